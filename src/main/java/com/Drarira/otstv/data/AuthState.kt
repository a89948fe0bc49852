/*
 * Closed set of authentication states; Error carries a text comment.
 */
package com.Drarira.otstv.data

sealed class AuthState {
    object Authenticated : AuthState()
    object NotAuthenticated : AuthState()

    object Initial : AuthState()

    data class Error(val comment: String) : AuthState()

}
