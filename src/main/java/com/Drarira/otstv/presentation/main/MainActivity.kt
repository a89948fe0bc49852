package com.Drarira.otstv.presentation.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.Drarira.otstv.data.AuthState
import com.Drarira.otstv.presentation.login.LoginScreen
import com.Drarira.otstv.presentation.main.error.ErrorScreen
import com.Drarira.otstv.ui.theme.OtsTvTheme
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Set once in onCreate; reading it before that throws UninitializedPropertyAccessException.
 */
private lateinit var analytics : FirebaseAnalytics
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = Firebase.analytics
        // This is the first content; the second setContent replaces it entirely.
        setContent { LaunchScreen() }
        // Show the launch screen for three seconds, then switch to the app content.
        CoroutineScope(Dispatchers.Main).launch {
                delay(3000)
                setContent { AppContent() }
        }


    }
}

@Composable
private fun AppContent() {
    OtsTvTheme {
        ApplicationSwitcher()
    }
}

@Composable
private fun ApplicationSwitcher() {
    val mainViewModel: MainViewModel = UserState.current
    val authState by mainViewModel.authState.collectAsState(AuthState.Initial)
    // Initial, and any state not listed, renders nothing, leaving the screen blank until another
    // state arrives.
    when (val state = authState) {
        is AuthState.Authenticated -> { RootScreen() }
        is AuthState.NotAuthenticated -> { LoginScreen() }
        is AuthState.Error -> ErrorScreen(state.comment) {
            // Retry only restarts the check; the screen changes when authState emits a new state.
            mainViewModel.checkAuthentication()
        }
        else -> {}
    }
}
