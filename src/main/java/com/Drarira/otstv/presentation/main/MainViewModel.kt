/*
 * Exposes the authentication state as a StateFlow taken from GetAuthStateUseCase. It lets the UI
 * re-run the check through CheckAuthStateUseCase inside viewModelScope. Results reach the UI only
 * through authState.
 */
package com.Drarira.otstv.presentation.main

import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Drarira.otstv.data.AuthState
import com.Drarira.otstv.domain.useCases.auth.CheckAuthStateUseCase
import com.Drarira.otstv.domain.useCases.auth.GetAuthStateUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val checkAuthStateUseCase: CheckAuthStateUseCase,
    getAuthStateUseCase: GetAuthStateUseCase
) : ViewModel() {
    /**
     * Taken once at construction; the use case supplies the flow.
     */
    val authState: StateFlow<AuthState> = getAuthStateUseCase()

    fun checkAuthentication() {
        viewModelScope.launch {
            checkAuthStateUseCase()
        }
    }
}

/**
 * No default view model: reading this without a provider throws IllegalStateException.
 */
val UserState = compositionLocalOf<MainViewModel> { error("No MainViewModel provided") }
