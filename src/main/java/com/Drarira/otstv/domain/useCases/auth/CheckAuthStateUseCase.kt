/*
 * Use case that forwards to AuthRepository.checkAuthState; because it is a suspend function, it
 * must be called from a coroutine.
 */
package com.Drarira.otstv.domain.useCases.auth

import com.Drarira.otstv.domain.repository.auth.AuthRepository

import javax.inject.Inject

class CheckAuthStateUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    suspend operator fun invoke() {
        authRepository.checkAuthState()
    }
}
