/*
 * Returns LoginRepository.detectLogin unchanged; the result type allows null, though the
 * repository declares a non-null DetectedUser Flow.
 */
package com.Drarira.otstv.domain.useCases.login

import com.Drarira.otstv.domain.entity.DetectedUser
import com.Drarira.otstv.domain.repository.auth.LoginRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class DetectUserUseCase @Inject constructor(
    private val loginRepository: LoginRepository
) {
    operator fun invoke(): Flow<DetectedUser?> = loginRepository.detectLogin()
}
