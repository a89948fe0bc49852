/*
 * Holds composable list-item content for the channel side menu. noChannels is a lambda with a
 * TvLazyListItemScope receiver, so it can be handed straight to a TV lazy list item builder.
 */
package com.Drarira.otstv.presentation.player.menu.side.channels

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

/**
 * The placeholder takes only the font size and style from titleLarge, not the whole text style,
 * and is drawn in white at 40% alpha.
 */
object ChannelsListItems {
    // Placeholder item shown when the channel list is empty.
    internal val noChannels: @Composable TvLazyListItemScope.() -> Unit = {
        Text(
            text = "Нет каналов",
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            color = Color.White.copy(alpha = 0.4f),
            fontSize = MaterialTheme.typography.titleLarge.fontSize,
            fontStyle = MaterialTheme.typography.titleLarge.fontStyle
        )
    }
}
