/*
 * Shows a short, dismissible snackbar at the bottom center of the enclosing Box when first
 * composed.
 */
package com.Drarira.otstv.presentation.custom.notifications

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun BoxScope.ShowSnackBar(text: String){
    // Remembered so the same host state survives recomposition and stays paired with the host
    // below.
    val state = remember { SnackbarHostState() }
    SnackbarHost(
        hostState = state,
        modifier = Modifier.align(Alignment.BottomCenter)
    )
    // The Unit key runs this once, so later text changes show no new snackbar.
    LaunchedEffect(Unit) {
        state.showSnackbar(
            message = text,
            withDismissAction = true,
            duration = SnackbarDuration.Short,
        )
    }
}
