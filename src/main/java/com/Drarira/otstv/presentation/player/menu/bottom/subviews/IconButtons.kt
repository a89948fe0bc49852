/*
 * Row of circular icon buttons for the player's bottom menu, laid out with 8dp gaps. Each button
 * is a clickable TV surface that turns white with a black icon when focused. Only the first button
 * carries the focus requester, so requesting focus lands on pause or resume, and that button's
 * icon and label flip with isPaused.
 */
package com.Drarira.otstv.presentation.player.menu.bottom.subviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface

/**
 * The bottom menu's buttons: pause or resume (it carries focusRequester), live, channel list and
 * close.
 */
@Composable
fun IconButtons(
    modifier: Modifier,
    focusRequester: FocusRequester,
    isPaused: Boolean,
    menuChannels: () -> Unit,
    menuOnline: () -> Unit,
    menuPaused: () -> Unit,
    menuPlayer: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When isPaused is true the button shows play with the resume label, and when false it
        // shows pause. The same menuPaused callback runs in both cases, so the icon changes only
        // when the caller passes a new isPaused.
        IconButton(
            if (isPaused) Icons.Filled.PlayArrow else Icons.Filled.Pause,
            if (isPaused) "Продолжить" else "Пауза",
            Modifier.focusRequester(focusRequester),
            menuPaused
        )
        IconButton(Icons.Filled.LiveTv, "Прямой эфир", Modifier, menuOnline)
        IconButton(Icons.AutoMirrored.Filled.List, "Каналы", Modifier, menuChannels)
        IconButton(Icons.Filled.Close, "Закрыть", Modifier, menuPlayer)
    }
}

/**
 * The description becomes the icon's content description for accessibility services. The modifier
 * is applied to the surface, so a focus requester attaches to the focusable element itself.
 */
@Composable
private fun IconButton(icon: ImageVector, description: String, modifier: Modifier, onClick: () -> Unit) {
    // White on the dark menu, black on the light focused button.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            contentColor = Color.White,
            focusedContainerColor = Color.White,
            focusedContentColor = Color.Black
        )
    ) {
        // 8dp of padding around a 24dp icon makes a 40dp circle.
        Icon(
            imageVector = icon,
            contentDescription = description,
            modifier = Modifier.padding(8.dp).size(24.dp)
        )
    }
}
