/*
 * Wraps a TV Material3 clickable Surface as a full-width card for a channel entry, and leaves the
 * content to the caller. By default, focus scales the card to 1.05 and shows a 2dp border in the
 * surface color. The container and content colors are the same in both focused and unfocused
 * states, so the border and scale are the only visible focus cues. The caller must supply the
 * interaction source, the click and long-click handlers, and the content.
 */
package com.Drarira.otstv.presentation.home.subview.channel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Surface

/**
 * The opt-in is required because ClickableSurfaceDefaults and this Surface overload are marked
 * experimental. borderRadius reaches the border and shape only when the caller leaves those two
 * defaults in place.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun ChannelView(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource,
    borderRadius: Dp = 12.dp,
    scale : ClickableSurfaceScale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
    color : ClickableSurfaceColors = ClickableSurfaceDefaults.colors(
        containerColor =  MaterialTheme.colorScheme.onSurfaceVariant,
        focusedContainerColor =  MaterialTheme.colorScheme.onSurfaceVariant,
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        focusedContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
    ),
    border : ClickableSurfaceBorder = ClickableSurfaceDefaults.border(
        focusedBorder = Border(
            BorderStroke(2.dp,MaterialTheme.colorScheme.surface),
            shape = RoundedCornerShape(borderRadius),
        )
    ),
    shape : ClickableSurfaceShape = ClickableSurfaceDefaults.shape(
        focusedShape = RoundedCornerShape(borderRadius),
        shape = RoundedCornerShape(borderRadius),
    ),
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // fillMaxWidth is chained after the caller's modifier, so the caller's modifiers, such as
    // padding, apply first.
    return Surface(
        onClick = onClick,
        onLongClick = onLongClick,
        scale = scale,
        shape = shape,
        border = border,
        colors = color,
        content = { content() },
        modifier = modifier.fillMaxWidth(),
        interactionSource = interactionSource
    )
}
