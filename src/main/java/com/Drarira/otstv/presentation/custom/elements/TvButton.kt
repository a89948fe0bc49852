/*
 * Clickable TV surface with a centred label, styled from the current MaterialTheme so it follows
 * the app's colour scheme and shapes.
 */
package com.Drarira.otstv.presentation.custom.elements

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

/**
 * Focusable TV button showing its text; Enter or DPAD_CENTER presses it. Focus swaps it to the
 * primary colours.
 */
@Composable
fun TvButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier goes on the surface, so any size or placement the caller sets, such as
    // a fixed width, applies to the whole focusable area. The theme's small shape rounds its
    // corners.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = ClickableSurfaceDefaults.shape(shape = MaterialTheme.shapes.small),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            focusedContainerColor = MaterialTheme.colorScheme.primary,
            focusedContentColor = MaterialTheme.colorScheme.onPrimary,
        )
    ) {
        // align is available because the surface content runs in a box scope. The 10dp vertical
        // padding sets the button's height around the text.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(vertical = 10.dp),
            textAlign = TextAlign.Center
        )
    }
}
