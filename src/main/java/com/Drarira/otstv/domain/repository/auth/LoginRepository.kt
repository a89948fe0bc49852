package com.Drarira.otstv.domain.repository.auth

import com.Drarira.otstv.domain.entity.DetectedUser

import kotlinx.coroutines.flow.Flow

interface LoginRepository {
    // Requests an SMS code for the user
    fun sms1(user: String): Flow<Boolean>
    // Logs in with the code received by SMS
    fun sms2(username: String, code: String): Flow<String>
    /**
     * Emits a non-null user; DetectUserUseCase widens this to nullable.
     */
    fun detectLogin(): Flow<DetectedUser>
    fun auth(username: String, password: String): Flow<String>
    /**
     * Unlike sms2 and auth, the emitted string here may be null.
     */
    fun logout(): Flow<String?>
}
