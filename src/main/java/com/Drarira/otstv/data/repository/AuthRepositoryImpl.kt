/*
 * Exposes authentication status as a StateFlow that re-checks the stored token with the server
 * each time a signal arrives on the trigger flow. checkAuthState sends that signal. The state flow
 * starts on first collection and begins at AuthState.Initial.
 */
package com.Drarira.otstv.data.repository

import com.Drarira.otstv.data.AuthState
import com.Drarira.otstv.data.network.ApiAuthService
import com.Drarira.otstv.domain.repository.auth.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class AuthRepositoryImpl @Inject constructor(
    private val apiAuthService: ApiAuthService,
    private val tokenStorage: TokenStorageRepositoryImpl,
) : AuthRepository {

    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * Carries no data, only a request to revalidate. Replay of one lets a signal sent before
     * collection still reach the collector.
     */
    private val _authState = MutableSharedFlow<Unit>(replay = 1)
    override val authStateFlow: StateFlow<AuthState> = flow {
        // Seeds one signal so the first collector validates at once without waiting for
        // checkAuthState.
        _authState.emit(Unit)
        _authState.collect {
            // A missing token is sent as an empty string, leaving the server to reject it.
            val token = tokenStorage.getToken().orEmpty()
            try {
                val currentState = apiAuthService.validateToken(token)
                // Any status other than "ok" clears the stored token before reporting
                // NotAuthenticated.
                if (currentState.status != "ok") {
                    tokenStorage.deleteToken()
                    emit(AuthState.NotAuthenticated)
                } else {
                    emit(AuthState.Authenticated)
                }
            } catch (e: Exception) {
                // Failures become an Error state instead of ending the flow. A null message turns
                // into the text "null".
                emit(AuthState.Error("${e.message}"))
            }
        }
    }.stateIn(
        coroutineScope,
        SharingStarted.Lazily,
        AuthState.Initial
    )

    override suspend fun checkAuthState() {
        _authState.emit(Unit)
    }
}
