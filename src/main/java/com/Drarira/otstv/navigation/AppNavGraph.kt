/*
 * Builds the navigation host with the channel list as start destination and the player, both using
 * the fade transitions below. The player destination parses its ChannelEntity and GenreEntity back
 * from JSON path arguments written by Screen.Player.createRoute, then passes them to the injected
 * player content.
 */
package com.Drarira.otstv.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.GenreEntity
import com.google.gson.Gson

@Composable
fun AppNavGraph(
    navHostController: NavHostController,
    channelsScreenContent: @Composable () -> Unit,
    playerScreenContent: @Composable (ChannelEntity, GenreEntity) -> Unit
) {
    NavHost(
        navController = navHostController,
        startDestination = Screen.Channels.route
    ) {
        composable(
            route = Screen.Channels.route,
            enterTransition = { tabEnterTransition() },
            exitTransition = { tabExitTransition() }
        ) {
            channelsScreenContent()
        }

        composable(
            route = Screen.Player.route,
            enterTransition = { tabEnterTransition() },
            exitTransition = { tabExitTransition() }
        ) { backStackEntry ->
            val channelJson = backStackEntry.arguments?.getString(Screen.PLAYER_CHANNEL) ?: ""
            val channel = Gson().fromJson(channelJson, ChannelEntity::class.java)
            val genreJson = backStackEntry.arguments?.getString(Screen.PLAYER_GENRE) ?: ""
            val genre = Gson().fromJson(genreJson, GenreEntity::class.java)

            playerScreenContent(channel, genre)
        }
    }
}

/**
 * Fades out over half the duration with linear easing, so the default 500 ms gives a 250 ms fade.
 */
fun tabExitTransition(duration: Int = 500): ExitTransition = fadeOut(
    animationSpec = tween(durationMillis = duration / 2, easing = LinearEasing)
)

/**
 * The start delay is duration minus delay, not delay itself: with the defaults, delay is 150, so
 * the fade-in waits 350 ms, after the 250 ms exit fade ends, then runs 500 ms.
 */
fun tabEnterTransition(duration: Int = 500, delay: Int = duration - 350): EnterTransition = fadeIn(
    animationSpec = tween(durationMillis = duration, delayMillis = duration - delay)
)
