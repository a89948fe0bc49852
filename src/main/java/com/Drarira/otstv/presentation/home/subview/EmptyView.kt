/*
 * Fills all the space its parent allows and centres one fixed headline saying no channels are
 * available; it takes no parameters and holds no state.
 */
package com.Drarira.otstv.presentation.home.subview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

@Composable
fun EmptyView() {
    // The centring only works because the box fills its parent; without fillMaxSize the box would
    // wrap the text.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "Нет доступных каналов",
            style = MaterialTheme.typography.headlineLarge,
        )
    }
}
