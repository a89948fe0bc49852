/*
 * Shows the TV player screen: the view model comes from a component built for the given channel
 * and genre, one player instance is kept across recompositions, and the video is drawn with a
 * bottom menu or a side menu on top, chosen by the view model's menu state. Effects keyed on menu
 * state, EPG list, channel and player state move focus, scroll the EPG list to the programme at
 * the current position, and prepare the player with a live or archive stream. The player follows
 * the host lifecycle and is released when the screen leaves composition. Programme start times are
 * compared as strings against epoch seconds.
 */
package com.Drarira.otstv.presentation.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.foundation.lazy.list.TvLazyListState
import androidx.tv.foundation.lazy.list.rememberTvLazyListState

import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.EpgEntity
import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.helpers.Direction
import com.Drarira.otstv.player.PlayerFactory
import com.Drarira.otstv.presentation.getApplicationComponent
import com.Drarira.otstv.presentation.player.menu.bottom.BottomMenu
import com.Drarira.otstv.presentation.player.menu.side.SideMenu
import com.Drarira.otstv.presentation.player.player.PlayerViewWrapper
import com.Drarira.otstv.presentation.player.states.MenuState
import com.Drarira.otstv.presentation.player.states.PlayerState

import kotlinx.coroutines.delay

@Composable
fun PlayerScreen(
    channel: ChannelEntity,
    genre: GenreEntity,
) {
    val component = getApplicationComponent()
    // A new component is built on every recomposition, but viewModel returns the already stored
    // instance for this owner, so only the first factory is used.
    val playerScreenComponent = component.playerScreenComponentFactory.create(channel, genre)

    val vm: PlayerScreenViewModel = viewModel(factory = playerScreenComponent.viewModelFactory)

    val context = LocalContext.current

    val lifecycleOwner = LocalLifecycleOwner.current

    // No keys, so the same player survives recomposition; the dispose effect below releases it.
    val player = remember { PlayerFactory.create(context) }

    val channelsListState = rememberTvLazyListState()
    val epgListState = rememberTvLazyListState()
    val bottomMenuListState = rememberTvLazyListState()

    // Pause playback while the screen is in the background, until the screen leaves composition
    DisposableEffect(lifecycleOwner) {
        val observer = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                player.togglePlay(shouldPlay = false)

            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                player.togglePlay(shouldPlay = true)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Move focus to the element matching the opened menu once it is laid out
    LaunchedEffect (vm.menuState) {
        // Gives the newly shown menu time to compose and attach its focus requesters before focus
        // is requested.
        delay(100)
        when (vm.menuState) {
            is MenuState.Channels -> setChannelFocus(vm, channelsListState, vm.channelFocusRequesters)
            is MenuState.Genres -> {
                // Safe call skips a genre that has no registered requester.
                vm.genreFocusRequesters[vm.currentGenre.id]?.requestFocus()
            }
            is MenuState.Epg -> {
                // Nothing to focus while the EPG is empty or still the loading placeholder.
                if (vm.epgList.isEmpty()) return@LaunchedEffect
                if (vm.epgList == EpgEntity.loadingList()) return@LaunchedEffect
                setEpgFocus(vm, epgListState, vm.epgFocusRequesters)
            }
            is MenuState.Player -> {
                vm.mainFocus.requestFocus()
            }
            is MenuState.Bottom -> {
                vm.pauseButtonFocusRequester.requestFocus()
            }
        }
    }

    Box (modifier = Modifier
        .fillMaxSize()
        .background(Color.Black),
        contentAlignment = Alignment.BottomStart) {

        PlayerViewWrapper(
            player,
            vm.mainFocus,
            vm.setMenuBottom,
            vm.setMenuChannels,
            onListUp = { vm.listChannel.invoke(Direction.NEXT)},
            onListDown = { vm.listChannel.invoke(Direction.PREV)},
        )

        // Keyed on Unit, so it runs once and frees the player only when this screen leaves
        // composition.
        DisposableEffect(Unit) {
            onDispose {
                player.release()
            }
        }
        when (vm.menuState) {
            is MenuState.Player -> {}
            is MenuState.Bottom -> {
                BottomMenu(vm, bottomMenuListState)
            }
            else -> {
                Row (modifier = Modifier
                    .fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    SideMenu(vm, channelsListState, epgListState)
                }
            }
        }
    }

    // Advance the archive position once per second while archive is playing
    LaunchedEffect (vm.playerState) {
        // The loop re-checks the state each second, and a state change cancels and restarts the
        // effect anyway; the counter is in seconds, like the start values it is compared with.
        while (vm.playerState is PlayerState.Archive) {
            delay(1000)
            vm.currentArchiveTime++
        }
    }

    LaunchedEffect (vm.epgList) {
        // While the EPG menu is open, setEpgFocus does the scrolling instead.
        if (vm.menuState is MenuState.Epg) return@LaunchedEffect

        if (vm.showEpg.not()) return@LaunchedEffect
        if (vm.epgList.isEmpty()) return@LaunchedEffect
        // The placeholder list from EpgEntity.loadingList() is not empty, so it is checked by
        // equality as well.
        if (vm.epgList == EpgEntity.loadingList()) return@LaunchedEffect

        // For a list ordered by start, the last entry starting before the reference time is the
        // one running: starts "100", "200", "300" at time 250 give "200", index 1. If none match,
        // the first entry is used.
        val currentPosition = vm.epgList.findLast {
            when (val playerState = vm.playerState) {
                is PlayerState.OnAir -> it.start < (System.currentTimeMillis() / 1000).toString()
                is PlayerState.Archive -> it.start < (vm.currentArchiveTime).toString()
                is PlayerState.Paused -> it.start < playerState.pauseTime.toString()
        } } ?: vm.epgList[0]

        val index = vm.epgList.indexOf(currentPosition)
        epgListState.scrollToItem(index)
    }

    // Keyed on both values, so switching channel or entering or leaving archive re-prepares the
    // stream, while Paused only stops playback on the current one.
    LaunchedEffect (vm.currentChannel, vm.playerState) {
        val channel = vm.currentChannel
        when (val playerState = vm.playerState) {
            is PlayerState.OnAir -> {
                player.prepare(channel.getStream(), true)
            }
            is PlayerState.Archive -> {
                player.prepare(channel.getArchiveStream(playerState.start), true)

            }
            is PlayerState.Paused -> {
                player.togglePlay(false)
            }
        }
        player.addListener()
    }
}

private suspend fun setChannelFocus(vm: PlayerScreenViewModel, state: TvLazyListState, focusRequesters: MutableMap<String, FocusRequester>) {
    // Falls back to the first channel when the focused one is no longer listed; this needs a
    // non-empty channel list.
    val currentChannel = if (vm.channels.contains(vm.focusedChannel)) vm.focusedChannel else vm.channels[0]
    // Scrolls only when the target row is off screen, which avoids jumps and ensures its focus
    // requester is composed before focus is requested.
    if (state.layoutInfo.visibleItemsInfo.map { it.index } .contains(vm.channels.indexOf(currentChannel)).not()) {
        state.scrollToItem(vm.channels.indexOf(currentChannel))
    }
    focusRequesters.get(key = currentChannel.id)?.requestFocus()
}

private suspend fun setEpgFocus(vm: PlayerScreenViewModel, state: TvLazyListState, focusRequesters: MutableMap<String, FocusRequester>) {
    val channel = vm.focusedChannel
    // For the channel being played, the reference time follows the player state; for any other
    // channel it is the remembered position, or now if none is stored.
    val isPlaying = channel.id == vm.currentChannel.id
    val onAirTime =(System.currentTimeMillis() / 1000).toString()
    val playerState = vm.playerState
    val lastChannelPosition = vm.lastChannelPosition[channel.id]
    // Last programme that started before the current (or remembered) position
    val epg = vm.epgList.findLast {
        when (isPlaying) {
            true -> when (playerState) {
                is PlayerState.OnAir -> it.start < onAirTime
                is PlayerState.Paused -> it.start < playerState.pauseTime.toString()
                else -> it.start < (vm.currentArchiveTime).toString()
            }
            false -> {
                if (lastChannelPosition == null) it.start < onAirTime
                else it.start < lastChannelPosition.toString()
            }
        }
    } ?: vm.epgList.get(0)
    if (state.layoutInfo.visibleItemsInfo.map { it.index } .contains(vm.epgList.indexOf(epg)).not()) {
        val index = vm.epgList.indexOf(epg)
        state.scrollToItem(index)
    }
    // EPG focus requesters are keyed by the programme's start value.
    focusRequesters[epg.start]?.requestFocus()
}
