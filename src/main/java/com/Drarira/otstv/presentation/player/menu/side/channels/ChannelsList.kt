/*
 * Draws a scrollable TV list of channels in which every row shows the title and a one-line EPG
 * text, and sends focus, selection and key events back to the caller through callbacks. Each row
 * puts its FocusRequester into the caller's shared map under the channel id, so outside code can
 * move focus to a given channel. A row's background comes from three states in a fixed order: real
 * focus, being the current channel, and being the caller's stored focused channel. ChannelWrapper
 * wraps each row in a transparent, focusable Surface that grows when focused.
 */
package com.Drarira.otstv.presentation.player.menu.side.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.TvLazyListState
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.helpers.extensions.modifiers.dPadHandler

@Composable
fun ChannelsList(
    modifier: Modifier,
    state: TvLazyListState,
    focusRequesters: MutableMap<String, FocusRequester>,
    channels: List<ChannelEntity>,
    currentChannel: ChannelEntity,
    focusedChannel: ChannelEntity,
    setChannel: (channel: ChannelEntity) -> Unit,
    focusChannel: (channel: ChannelEntity) -> Unit,
    onGenres: () -> Unit,
    onEpg: () -> Unit,
    onMenu: () -> Unit,
    onBack: () -> Unit
) {
    TvLazyColumn(
        modifier = modifier,
        state = state,
    ) {
        // An empty list gets a single placeholder item, and the loop below then adds no rows.
        if (channels.isEmpty()) item(content = ChannelsListItems.noChannels)
        channels.forEach { channel ->
            item(key = channel.id){
                // remember keeps the same requester across recompositions of this item, so the map
                // entry is replaced with the same object each time, not with a new one.
                val focusRequester = remember { FocusRequester() }
                focusRequesters[channel.id] = focusRequester
                val interactionSource = remember { MutableInteractionSource() }
                val isCurrent = currentChannel.id == channel.id
                // isFocused is live focus, read from the interaction source that the Surface also
                // uses; isFocusedChannel is the caller's stored value and can stay true while
                // focus is in another panel.
                val isFocused = interactionSource.collectIsFocusedAsState().value
                val isFocusedChannel = focusedChannel.id == channel.id

                // Order matters: a current row that also has focus gets LightGray, a current row
                // without focus gets DarkGray, and a stored but unfocused row gets LightGray at
                // 0.8 alpha.
                val color = when {
                    isFocused -> Color.LightGray
                    isCurrent -> Color.DarkGray
                    isFocusedChannel -> Color.LightGray.copy(alpha = 0.8f)
                    else -> Color.Transparent
                }

                ChannelWrapper(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .onFocusChanged {
                            // Keeps the caller's focusedChannel in step with real focus, which
                            // makes the dimmer isFocusedChannel highlight possible once focus
                            // leaves the list.
                            if (it.isFocused) focusChannel(channel)
                        }
                        .dPadHandler(
                            onMenu = onMenu,
                            onEnter = { setChannel(channel) },
                            onLeft = onGenres,
                            onRight = onEpg,
                            onBack = onBack,
                        )
                        .background(color),
                    interactionSource = interactionSource
                ) {
                    Column(
                        modifier = Modifier
                            .padding(8.dp)
                            .padding(start = 8.dp)
                    ) {
                        Text(
                            text = channel.title,
                            color = when {
                                // Black stays readable on the two light-gray backgrounds, while
                                // the DarkGray current row uses the theme's onSurface.
                                isFocused -> Color.Black
                                isFocusedChannel -> Color.Black
                                else -> MaterialTheme.colorScheme.onSurface
                            }
                        )
                        Text(
                            text = channel.epg,
                            color = (if (isFocused) Color.Black else Color.White).copy(alpha = 0.4f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ChannelWrapper(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit
){
    // The empty onClick makes the Surface focusable and gives the 1.1 focus scale; choosing a
    // channel goes through the onEnter passed to dPadHandler instead.
    Surface(
        onClick = {},
        modifier.fillMaxSize(),
        scale = ClickableSurfaceDefaults.scale(
            focusedScale = 1.1f,
        ),
        shape = ClickableSurfaceDefaults.shape(shape = RectangleShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = Color.Transparent
        ),
        interactionSource = interactionSource
    ){
        content()
    }
}
