/*
 * Hosts the TV app. onCreate sets up analytics and the back handler, shows the launch screen, then
 * swaps in the themed app content three seconds later. ApplicationSwitcher chooses the login, root
 * or error screen from the view model's auth state. It also overlays the exit dialog while the
 * activity's openExitDialog is true. That flag is the one piece of state shared between the back
 * handler and the composition.
 */
package com.Drarira.otstv.presentation.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.lifecycleScope
import com.Drarira.otstv.data.AuthState
import com.Drarira.otstv.helpers.extensions.registerOnBackPress
import com.Drarira.otstv.presentation.login.LoginScreen
import com.Drarira.otstv.presentation.main.error.ErrorScreen
import com.Drarira.otstv.presentation.main.exit.ExitDialog
import com.Drarira.otstv.ui.theme.OtsTvTheme
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Top-level and private to this file; it is assigned in onCreate, so reading it any earlier throws
 * UninitializedPropertyAccessException.
 */
private lateinit var analytics : FirebaseAnalytics
class MainActivity : ComponentActivity() {
    /**
     * Back with nothing left to pop sets it; ApplicationSwitcher then asks before the app closes.
     */
    val openExitDialog = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = Firebase.analytics
        // Registered before any content is set, so a back press during the launch delay also
        // raises the flag.
        registerOnBackPress { openExitDialog.value = true }
        setContent(content = MainActivityContent.launchScreen)
        // Show the launch screen for three seconds, then switch to the app content, unless the
        // activity is destroyed before.
        lifecycleScope.launch {
                delay(3000)
                // Replaces the whole composition, so the launch screen leaves no state behind.
                setContent(content = MainActivityContent.appContent)
        }


    }
}

@Composable
internal fun AppContent() {
    OtsTvTheme(content = MainActivityContent.applicationSwitcherWithUserState)
}

@Composable
internal fun ApplicationSwitcher() {
    // A MainViewModel must be provided through UserState above this point, or the local's default
    // throws.
    val mainViewModel: MainViewModel = UserState.current
    // Until the flow is collected, this shows AuthState.Initial, which falls to the empty branch
    // and draws nothing.
    val authState by mainViewModel.authState.collectAsState(AuthState.Initial)
    when (val state = authState) {
        is AuthState.Authenticated -> { RootScreen() }
        is AuthState.NotAuthenticated -> { LoginScreen() }
        is AuthState.Error -> ErrorScreen(state.comment) {
            // Retrying only starts a new check; the screen changes when that check pushes a new
            // value into authState.
            mainViewModel.checkAuthentication()
        }
        else -> {}
    }
    // The cast throws if this is composed under any context other than MainActivity.
    val activity = LocalContext.current as MainActivity
    // Drawn after the chosen screen so it sits on top. It receives the flag itself and a callback
    // that closes the activity.
    if (activity.openExitDialog.value) ExitDialog(activity.openExitDialog) { activity.finish() }
}
