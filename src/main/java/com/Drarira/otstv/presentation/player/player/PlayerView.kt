/*
 * Puts the player's Android view into Compose and makes that full-screen surface the focus target
 * for remote-control keys. PlayerViewWrapper builds the modifier chain of size, focus and D-pad
 * callbacks, then hands it to PlayerView. PlayerView applies that chain to a Box and hosts
 * player.view inside it.
 */
package com.Drarira.otstv.presentation.player.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.viewinterop.AndroidView
import com.Drarira.otstv.helpers.extensions.modifiers.dPadHandler
import com.Drarira.otstv.player.PlayerInterface

@Composable
fun PlayerViewWrapper(
    player: PlayerInterface,
    fr: FocusRequester,
    onEnter:()->Unit,
    onMenu:()->Unit,
    onListUp:()->Unit,
    onListDown:()->Unit
) {
    PlayerView(player,
        Modifier.fillMaxSize()
            .focusRequester(fr)
            .focusTarget()
            .dPadHandler(
                onMenu = onMenu,
                onEnter = onEnter,
                onListUp = onListUp,
                onListDown = onListDown,
            )
    )
}


@Composable
fun PlayerView(player: PlayerInterface, modifier: Modifier) {
    Box(modifier,contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = {
                player.view
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
