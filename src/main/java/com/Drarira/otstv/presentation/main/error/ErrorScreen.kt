/*
 * Full-screen message with a retry button. The comment text is centred in white above the button,
 * and pressing the button calls onRetry.
 */
package com.Drarira.otstv.presentation.main.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import com.Drarira.otstv.presentation.custom.elements.TvButton

/**
 * Shows why the authorization check failed, with a button that runs the check again.
 */
@Composable
fun ErrorScreen(comment: String, onRetry: () -> Unit) {
    // fillMaxSize with centred arrangement and alignment places the text and the button in the
    // middle of the screen, both vertically and horizontally.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = comment,
            color = Color.White,
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center
        )
        // A fixed 40dp gap separates the message from the button. The button is 160dp wide
        // whatever the label's length.
        Spacer(modifier = Modifier.height(40.dp))
        TvButton(text = "Повторить", modifier = Modifier.width(160.dp), onClick = onRetry)
    }
}
