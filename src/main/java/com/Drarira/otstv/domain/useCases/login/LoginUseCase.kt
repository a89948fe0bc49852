/*
 * Passes username and password unchanged to LoginRepository.auth and returns its String Flow,
 * without checking either argument here.
 */
package com.Drarira.otstv.domain.useCases.login

import com.Drarira.otstv.domain.repository.auth.LoginRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class LoginUseCase @Inject constructor(
    private val loginRepository: LoginRepository
) {
    operator fun invoke(username: String, password: String): Flow<String> =
        loginRepository.auth(username, password)
}
