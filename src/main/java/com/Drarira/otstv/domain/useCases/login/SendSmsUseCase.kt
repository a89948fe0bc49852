/*
 * Passes the user string unchanged to LoginRepository.sms1 and returns the Boolean Flow that call
 * produces.
 */
package com.Drarira.otstv.domain.useCases.login

import com.Drarira.otstv.domain.repository.auth.LoginRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class SendSmsUseCase @Inject constructor(
    private val loginRepository: LoginRepository
) {
    operator fun invoke(user: String): Flow<Boolean> = loginRepository.sms1(user)
}
