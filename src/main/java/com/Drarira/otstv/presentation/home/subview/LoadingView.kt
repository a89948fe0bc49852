/*
 * Fills all the space its parent allows and centres one fixed headline saying channels are
 * loading; it holds no state and does not animate.
 */
package com.Drarira.otstv.presentation.home.subview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

@Composable
fun LoadingView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "Загружаем каналы...",
            color = Color.White.copy(alpha = 0.4f),
            style = MaterialTheme.typography.headlineLarge
        )
    }
}
