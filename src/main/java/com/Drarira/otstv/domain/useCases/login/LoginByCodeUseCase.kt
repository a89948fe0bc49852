/*
 * Passes username and code unchanged to LoginRepository.sms2, the step after sms1 requests the
 * code, and returns its String Flow.
 */
package com.Drarira.otstv.domain.useCases.login

import com.Drarira.otstv.domain.repository.auth.LoginRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class LoginByCodeUseCase @Inject constructor(
    private val loginRepository: LoginRepository
) {
    operator fun invoke(username: String, code: String): Flow<String> =
        loginRepository.sms2(username, code)
}
