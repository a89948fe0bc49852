/*
 * Contract exposing the current AuthState as a StateFlow, plus a suspending check.
 */
package com.Drarira.otstv.domain.repository.auth

import com.Drarira.otstv.data.AuthState

import kotlinx.coroutines.flow.StateFlow

interface AuthRepository {
    val authStateFlow: StateFlow<AuthState>
    suspend fun checkAuthState()
}
