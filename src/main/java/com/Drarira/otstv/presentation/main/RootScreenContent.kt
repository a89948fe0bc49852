/*
 * Holds the player screen content as a lambda that takes a channel and its genre, kept on an
 * object so callers share one instance.
 */
package com.Drarira.otstv.presentation.main

import androidx.compose.runtime.Composable
import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.presentation.player.PlayerScreen

internal object RootScreenContent {

    /**
     * Passes the selected channel and its genre unchanged to PlayerScreen.
     */
    internal val playerScreen: @Composable (ChannelEntity, GenreEntity) -> Unit = {
            channel: ChannelEntity,
            genre: GenreEntity ->
        PlayerScreen(
            channel = channel,
            genre = genre
        )
    }
}
