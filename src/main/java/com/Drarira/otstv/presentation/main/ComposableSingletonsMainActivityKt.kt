package com.Drarira.otstv.presentation.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.Drarira.otstv.presentation.getApplicationComponent

internal object `ComposableSingletons$MainActivityKt` {

    internal val lambda_1: @Composable () -> Unit = { LaunchScreen() }

    internal val lambda_2: @Composable () -> Unit = { AppContent() }

    internal val lambda_3: @Composable () -> Unit = { ApplicationSwitcher() }

    /**
     * viewModel() returns the same MainViewModel across recompositions for the enclosing owner,
     * and only content inside ApplicationSwitcher can read it through userState.
     */
    internal val lambda_4: @Composable () -> Unit = {
        // 1) Take the ViewModelFactory from the application component
        val vmFactory = getApplicationComponent().viewModelFactory

        // 2) Obtain a ViewModel tied to this composable
        val uiStateViewModel: MainViewModel = viewModel(factory = vmFactory)

        // 3) Provide it to the application switcher
        CompositionLocalProvider(
            UserState provides uiStateViewModel,
            lambda_3
        )
    }
}
