/*
 * Returns AuthRepository's authStateFlow unchanged; as a StateFlow it always holds a value, so
 * collectors receive the latest AuthState immediately.
 */
package com.Drarira.otstv.domain.useCases.auth

import com.Drarira.otstv.data.AuthState
import com.Drarira.otstv.domain.repository.auth.AuthRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

class GetAuthStateUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    operator fun invoke(): StateFlow<AuthState> {
        return authRepository.authStateFlow
    }
}
