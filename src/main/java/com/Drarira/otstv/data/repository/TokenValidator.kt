/*
 * Returns the stored token only after the server answers "ok" for it. A missing token, or any
 * other answer, raises NullTokenException; a rejected token is deleted first, so later calls fail
 * without a network request.
 */
package com.Drarira.otstv.data.repository

import com.Drarira.otstv.data.network.ApiAuthService
import com.Drarira.otstv.helpers.exceptions.NullTokenException

import javax.inject.Inject

class TokenValidator @Inject constructor(
    private val apiAuthService: ApiAuthService,
    private val storage: TokenStorageRepositoryImpl
) {
    suspend fun getAndValidateToken(): String {
        val token = storage.getToken() ?: throw NullTokenException()
        val response = apiAuthService.validateToken(token)
        if (response.status != "ok") {
            storage.deleteToken()
            throw NullTokenException()
        }
        return token
    }
}
