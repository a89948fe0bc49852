/*
 * Returns LoginRepository.logout unchanged; the Flow it gives back emits a String that may be
 * null.
 */
package com.Drarira.otstv.domain.useCases.login

import com.Drarira.otstv.domain.repository.auth.LoginRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class LogoutUseCase @Inject constructor(
    private val loginRepository: LoginRepository
) {
    operator fun invoke(): Flow<String?> = loginRepository.logout()
}
