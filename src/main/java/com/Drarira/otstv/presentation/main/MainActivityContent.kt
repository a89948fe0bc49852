package com.Drarira.otstv.presentation.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.Drarira.otstv.presentation.getApplicationComponent

internal object MainActivityContent {

    internal val launchScreen: @Composable () -> Unit = { LaunchScreen() }

    internal val appContent: @Composable () -> Unit = { AppContent() }

    internal val applicationSwitcher: @Composable () -> Unit = { ApplicationSwitcher() }

    /**
     * viewModel() returns the same MainViewModel across recompositions for the enclosing owner,
     * and only content inside ApplicationSwitcher can read it through UserState.
     */
    internal val applicationSwitcherWithUserState: @Composable () -> Unit = {
        // Take the ViewModelFactory from the application component
        val vmFactory = getApplicationComponent().viewModelFactory

        // Obtain a ViewModel tied to this composable
        val uiStateViewModel: MainViewModel = viewModel(factory = vmFactory)

        // Provide it to the application switcher
        CompositionLocalProvider(
            UserState provides uiStateViewModel,
            applicationSwitcher
        )
    }
}
