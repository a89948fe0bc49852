/*
 * String helpers for an MD5 hex digest, URI encoding, and formatting Unix-second timestamps as
 * clock times; the time helpers return an empty string when parsing fails.
 */
package com.Drarira.otstv.helpers.extensions

import android.net.Uri

import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

val String.md5: String
    get() {
        val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
        // Signum 1 keeps the value positive, and padding restores leading zeros dropped by
        // toString(16), so the result is always 32 hex characters.
        return BigInteger(1, bytes).toString(16).padStart(32, '0')
    }

val String.encode: String
    get() {
        return Uri.encode(this)
    }

val String.getTime: String
    get() {
        return try {
            // The string is read as Unix seconds; non-numeric text makes toLong throw, giving an
            // empty result.
            val expDate = Date(this.toLong().times(1000))
            val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            simpleDateFormat.format(expDate)
        } catch (e: Exception) {
            ""
        }
    }

val String.getEpgDate: String
    get() {
        return try {
            val expDate = Date(this.toLong().times(1000))
            val date = Date(System.currentTimeMillis())
            // Only the day of month is compared, so the date part is dropped whenever that number
            // matches today's.
            val sdf =
                SimpleDateFormat(if (expDate.date == date.date) "HH:mm" else "dd.MM, HH:mm", Locale.getDefault())
            sdf.format(expDate)
        } catch (e: Exception) {
            ""
        }
    }
