/*
 * Contract to read, save and delete one token; getToken may return null.
 */
package com.Drarira.otstv.domain.repository.auth

interface TokenStorageRepository {
    fun getToken(): String?
    fun saveToken(token: String)
    fun deleteToken()
}
