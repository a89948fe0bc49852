/*
 * Shows a TV programme guide as a focusable list with a description pane beside it. EpgList builds
 * one row per EpgEntity, keyed by its start value, and puts each row's FocusRequester in the
 * caller's map so the caller can move focus to a given programme. A focused row writes its
 * description into local state, which the right-hand pane reads. On each row, D-pad Enter calls
 * setArchive only for choosable programmes, Left calls onChannels and Back calls onBack.
 * EpgListWrapper wraps each row in a Surface that shares the row's interaction source, so scaling
 * and focus colouring react to the same focus state.
 */
package com.Drarira.otstv.presentation.player.menu.side.epg

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.TvLazyListState
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import com.Drarira.otstv.domain.entity.EpgEntity
import com.Drarira.otstv.helpers.extensions.getEpgDate
import com.Drarira.otstv.helpers.extensions.modifiers.dPadHandler
import com.Drarira.otstv.presentation.custom.elements.Divider
import kotlin.time.Duration.Companion.days

@Composable
fun EpgList(
    modifier: Modifier,
    focusRequesters: MutableMap<String, FocusRequester>,
    state: TvLazyListState,
    epgList: List<EpgEntity>,
    archiveAvailable: Boolean,
    setArchive: (EpgEntity) -> Unit,
    onChannels: () -> Unit,
    onBack: () -> Unit
) {
    // Holds the description of the most recently focused row; it starts empty, so the right pane
    // stays blank until a row gains focus.
    val epgDescr = remember { mutableStateOf("") }

    // Unix time in seconds, matched against epg.start; it is read on each recomposition, so which
    // rows are choosable only changes when EpgList recomposes.
    val currentTime = System.currentTimeMillis() / 1000

    Box(modifier = modifier) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The list takes 0.7 of the row width and the description pane takes the other 0.3.
            TvLazyColumn(
                modifier = Modifier.weight(
                    0.7f
                ),
                state = state
            ) {
                epgList.forEach { epg ->
                    run {
                        // Start values must be unique within epgList, because lazy lists require
                        // distinct item keys.
                        item(key = epg.start) {
                            val focusRequester = remember { FocusRequester() }
                            // A row gets an entry in the caller's map once it is composed, and
                            // recomposition overwrites it with the same remembered requester.
                            focusRequesters[epg.start] = focusRequester
                            val interactionSource = remember { MutableInteractionSource() }
                            val isFocused by interactionSource.collectIsFocusedAsState()
                            // Archive is playable only for programmes started within the last day
                            val canChoose =
                                currentTime - epg.start.toLong() in 0..1.days.inWholeSeconds && archiveAvailable

                            // For example, with currentTime 100000 and start "50000" the
                            // difference of 50000 falls within 0..86400, so Enter calls
                            // setArchive; a programme that has not started yet gives a negative
                            // difference and Enter does nothing.
                            EpgListWrapper(
                                modifier = Modifier
                                    .focusRequester(focusRequester)
                                    .dPadHandler(onEnter = {
                                        if (canChoose) setArchive(epg)
                                    }, onLeft = onChannels, onRight = {}, onBack = onBack)
                                    .background(if (isFocused) Color.LightGray else Color.Transparent)
                                    .onFocusChanged { focusState ->
                                        if (focusState.hasFocus) {
                                            // Only gaining focus updates the pane, so the last
                                            // focused description remains after focus leaves the
                                            // list.
                                            epgDescr.value = epg.description
                                        }
                                    },
                                interactionSource = interactionSource
                            ) {
                                Row(
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .padding(start = 22.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The play icon appears only on rows where Enter would start
                                    // archive playback.
                                    if (canChoose) Icon(
                                        imageVector = Icons.Filled.PlayArrow,
                                        contentDescription = null,
                                        tint = if (isFocused) Color.Black else MaterialTheme.colorScheme.onSurface,
                                        modifier = Modifier.padding(end = 4.dp)
                                    )

                                    // The focused row uses black on the light-gray background;
                                    // other rows use onSurface when choosable and 40% white when
                                    // not.
                                    Text(
                                        text = epg.start.getEpgDate + "  " + epg.title,
                                        color = if (isFocused) Color.Black
                                        else if (canChoose) MaterialTheme.colorScheme.onSurface
                                        else Color.White.copy(alpha = 0.4f),

                                        )
                                }

                            }
                        }

                    }
                }
            }
            // The pane to the right of the divider shows the description of the last focused
            // programme.
            Divider()
            Box(modifier = Modifier
                .weight(0.3f)
                .fillMaxHeight()) {
                Text(
                    text = epgDescr.value,
                    modifier = Modifier.padding(8.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp
                )
            }
        }
    }
}

/**
 * Clicks go through dPadHandler, so the Surface's onClick does nothing; its transparent containers
 * let the caller's background modifier show, and it scales to 1.1 when focused.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun EpgListWrapper(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit
) {
    Surface(
        onClick = {},
        modifier = modifier.fillMaxSize(),
        shape = ClickableSurfaceDefaults.shape(
            shape = RectangleShape,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = Color.Transparent
        ),
        interactionSource = interactionSource
    ) {
        // Content is drawn inside the Surface, so it scales with the focused row.
        content()
    }
}
