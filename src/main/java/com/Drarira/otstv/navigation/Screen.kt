/*
 * Defines route strings, where the player route has two placeholders that createRoute fills with
 * channel and genre JSON.
 */
package com.Drarira.otstv.navigation

import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.helpers.extensions.encode
import com.google.gson.Gson

sealed class Screen(val route: String) {
    object Channels : Screen(CHANNELS)

    object Player : Screen(PLAYER_ROUTE) {
        fun createRoute(channel: ChannelEntity, genre: GenreEntity) : String {
            val channel = Gson().toJson(channel)
            val genre = Gson().toJson(genre)
            // Each JSON string passes through encode before becoming a path segment, and
            // AppNavGraph parses these segments back.
            return "$PLAYER/${channel.encode}/${genre.encode}"
        }
    }

    companion object {
        const val CHANNELS = "channels"
        const val PLAYER = "player"
        const val PLAYER_CHANNEL = "player_channel"
        const val PLAYER_GENRE = "player_genre"
        const val PLAYER_ROUTE = "$PLAYER/{$PLAYER_CHANNEL}/{$PLAYER_GENRE}"
    }
}
