/*
 * Stores one token string in a private preferences file named "token", under a key with that same
 * name. Writes use apply, so they are queued asynchronously; getToken returns null if nothing was
 * saved or after deleteToken.
 */
package com.Drarira.otstv.data.repository

import android.content.Context
import android.util.Log

import com.Drarira.otstv.domain.repository.auth.TokenStorageRepository

class TokenStorageRepositoryImpl(context: Context) : TokenStorageRepository {
    private val sharedPreferences = context.getSharedPreferences("token", Context.MODE_PRIVATE)
    override fun getToken(): String? {
        Log.d("TokenStorageRepositoryImpl", "getToken: ${if (sharedPreferences.contains("token")) "present" else "null"}")
        return sharedPreferences.getString("token", null)
    }


    override fun saveToken(token: String) {
        sharedPreferences.edit().putString("token", token).apply()
    }

    override fun deleteToken() {
        sharedPreferences.edit().remove("token").apply()
    }
}
