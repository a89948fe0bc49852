/*
 * Builds the player's side menu as a horizontal row of panels, all driven by
 * PlayerScreenViewModel. The row holds the genre panel or a list icon, then the channel panel,
 * then one of three things: a play icon with a spacer, an empty or loading EPG placeholder, or the
 * EPG panel. Each panel reads its data, focus requesters and callbacks straight from the view
 * model. Those callbacks change view model state, and the row is laid out again from that state on
 * recomposition. Row weights set the widths: genres 0.2, channels 0.25, EPG 0.75.
 */
package com.Drarira.otstv.presentation.player.menu.side

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.twotone.List
import androidx.compose.material.icons.twotone.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.tv.foundation.lazy.list.TvLazyListState

import com.Drarira.otstv.domain.entity.EpgEntity
import com.Drarira.otstv.presentation.custom.elements.Divider
import com.Drarira.otstv.presentation.player.PlayerScreenViewModel
import com.Drarira.otstv.presentation.player.menu.side.channels.ChannelsList
import com.Drarira.otstv.presentation.player.menu.side.channels.GenresList
import com.Drarira.otstv.presentation.player.menu.side.epg.EmptyEpg
import com.Drarira.otstv.presentation.player.menu.side.epg.EpgList

/**
 * Сайд меню плеере
 */
@Composable
fun RowScope.SideMenu(
    vm: PlayerScreenViewModel,
    channelsListState: TvLazyListState,
    epgListState: TvLazyListState,
) {

    // When genres are hidden, a list icon takes their place, so the channel panel always starts
    // the row after a genre marker.
    if (vm.showGenres) {
        GenresSection(vm)
        Divider()
    } else {
        DisplayIcon(Icons.AutoMirrored.TwoTone.List)
    }

    ChannelsSection(
        vm,
        channelsListState
    )

    // The branches are checked in order: a hidden EPG wins even if the list is empty or loading.
    when {
        !vm.showEpg -> {
            DisplayIcon(Icons.TwoTone.PlayArrow)
            // The spacer takes weight 0.55 of the row in place of the EPG panel's 0.75.
            Spacer(modifier = Modifier.weight(0.55f))
        }

        vm.epgList.isEmpty() -> {
            EmptyEpg()
            // The early return leaves out the closing Divider, so the placeholder ends the row
            // with no separator.
            return
        }

        // Reached only with a non-empty list, because the isEmpty branch above is checked first.
        // The list is compared by equality with EpgEntity.loadingList() and gets EmptyEpg(true)
        // rather than plain EmptyEpg().
        vm.epgList == EpgEntity.loadingList() -> {
            EmptyEpg(true)
            return
        }

        else -> {
            Divider()
            EpgSection(vm, epgListState)
        }
    }

    // Reached only from the hidden-EPG branch and the full EPG branch.
    Divider()
}

@Composable
private fun RowScope.GenresSection(
    vm: PlayerScreenViewModel,
) {
    // Passing setMenuChannels as focusChannel hands focus from a genre to the channel panel.
    GenresList(
        modifier = Modifier
            .weight(0.2f)
            .fillMaxHeight()
            .background(
                Color.Black.copy(0.6f)
            ),
        focusRequesters = vm.genreFocusRequesters,
        genreList = vm.genreList,
        currentGenre = vm.currentGenre,
        setGenre = vm.setGenre,
        focusChannel = vm.setMenuChannels,
        onBack = vm.setMenuPlayer,
    )
}

@Composable
private fun RowScope.ChannelsSection(
    vm: PlayerScreenViewModel,
    state: TvLazyListState
) {
    // onMenu and onBack both get setMenuPlayer, so either key returns to the player menu state.
    ChannelsList(
        modifier = Modifier
            .weight(0.25f)
            .fillMaxHeight()
            .background(
                Color.Black.copy(0.6f)
            ),
        state = state,
        focusRequesters = vm.channelFocusRequesters,
        channels = vm.channels,
        currentChannel = vm.currentChannel,
        focusedChannel = vm.focusedChannel,
        setChannel = vm.setChannel,
        focusChannel = vm.focusChannel,
        onGenres = vm.setMenuGenres,
        onEpg = vm.setMenuEpg,
        onMenu = vm.setMenuPlayer,
        onBack = vm.setMenuPlayer
    )
}


@Composable
private fun RowScope.EpgSection(
    vm: PlayerScreenViewModel,
    state: TvLazyListState
) {
    // Archive availability comes from the focused channel, not the playing one, because the EPG
    // shown belongs to the focused channel.
    EpgList(
        modifier = Modifier
            .weight(0.75f)
            .fillMaxHeight()
            .background(
                Color.Black.copy(0.6f)
            ),
        focusRequesters = vm.epgFocusRequesters,
        state = state,
        epgList = vm.epgList,
        archiveAvailable = vm.focusedChannel.archive,
        setArchive = vm.setArchiveAndChannel,
        onChannels = vm.setMenuChannels,
        onBack = vm.setMenuPlayer,
    )
}

@Composable
private fun DisplayIcon(icon: ImageVector) {
    // With a null contentDescription the icon is decorative, and it uses the same translucent
    // black background as the panels.
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier
            .fillMaxHeight()
            .background(
                Color.Black.copy(0.6f)
            ),
        tint = Color.White
    )
}
