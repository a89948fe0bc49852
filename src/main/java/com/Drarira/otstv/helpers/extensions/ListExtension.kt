/*
 * Second element of a list, or null when it has fewer than two.
 */
package com.Drarira.otstv.helpers.extensions

val <T> List<T>.secondOrNull: T?
    get() {
        return try {
            get(1)
        } catch (e: Exception) {
            null
        }
    }
