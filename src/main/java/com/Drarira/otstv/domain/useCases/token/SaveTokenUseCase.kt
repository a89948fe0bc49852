/*
 * Injectable use case that hands a token string straight to the injected token storage.
 */
package com.Drarira.otstv.domain.useCases.token

import com.Drarira.otstv.domain.repository.auth.TokenStorageRepository

import javax.inject.Inject

class SaveTokenUseCase @Inject constructor(
    private val tokenStorage: TokenStorageRepository
) {
    operator fun invoke(token: String) {
        tokenStorage.saveToken(token)
    }
}
