/*
 * Renders the TV home screen from a view model built with the application component's factory. It
 * shows a loader while loading, defers to handleNullToken when the token is missing, and draws the
 * content on success; error and other states draw nothing. The content is a genre tab row above an
 * 8-column grid of the selected genre's channels, and clicking a channel opens the player with
 * that channel and genre. Focus is restored through a map of FocusRequesters keyed by channel id,
 * plus the last focused id kept in the view model.
 */
package com.Drarira.otstv.presentation.home

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyGridState
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import androidx.tv.foundation.lazy.grid.rememberTvLazyGridState
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.navigation.NavigationState
import com.Drarira.otstv.navigation.rememberNavigationState
import com.Drarira.otstv.presentation.getApplicationComponent
import com.Drarira.otstv.presentation.custom.error.handleNullToken
import com.Drarira.otstv.presentation.custom.uistates.UIState
import com.Drarira.otstv.presentation.home.subview.EmptyView
import com.Drarira.otstv.presentation.home.subview.LoadingView
import com.Drarira.otstv.presentation.home.subview.channel.ChannelView
import com.Drarira.otstv.presentation.home.subview.channel.ChannelViewContent
import com.Drarira.otstv.presentation.home.subview.genres.GenresTabRow

import kotlinx.coroutines.delay

@Composable
fun HomeScreenView( navState: NavigationState) {
    val factory = getApplicationComponent().viewModelFactory

    val vm = viewModel<HomeScreenViewModel>(factory = factory)
    // collectAsState recomposes on each new state; the Success payload is never read, because the
    // content takes its data straight from the view model.
    val screen = vm.screenState.collectAsState().value
    when(screen){
        is UIState.Loading -> LoadingView()
        is UIState.Error -> {}
        is UIState.NullToken -> handleNullToken()
        is UIState.Success<*> -> HomeScreenContent(vm, navState)
        else -> {}
    }
}

@Composable
fun HomeScreenContent(vm: HomeScreenViewModel, navState: NavigationState){

    val nav_toPlayer = { it: ChannelEntity, g: GenreEntity ->
        navState.navigateToPlayer(it, g)
    }

    // The early return happens before any remember call, so when there are no channels at all the
    // grid, the focus map and the focus-restoring effect are never created.
    if (vm.allChannels.isEmpty()) {
        EmptyView()
        return
    }


    // Таблица фокуса
    val focusRequesters = remember {
        // The map survives recomposition; each composed item writes its requester under its
        // channel id, overwriting the previous entry for that id.
        mutableMapOf<String, FocusRequester>()
    }

    val state: TvLazyGridState = rememberTvLazyGridState()


    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // vm.setGenre is the tab row's callback; the selected genre decides what vm.channels holds
        // below.
        GenresTabRow(vm.genreList, vm.selectedGenre, vm.setGenre)

        // This case is reached only when allChannels has items but the current genre has none; the
        // empty grid is still composed under the message.
        if (vm.channels.isEmpty()){
            Text(
                text = "В этой категории нет доступных каналов",
                modifier = Modifier.padding(16.dp),
                color = Color.White.copy(alpha = 0.4f),
                fontStyle = MaterialTheme.typography.displaySmall.fontStyle,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.displaySmall,
            )
        }

        TvLazyVerticalGrid(
            columns = TvGridCells.Fixed(8),
            modifier = Modifier
                .graphicsLayer {
                    // Offscreen compositing keeps the DstOut blend below limited to the grid's own
                    // pixels instead of punching through to what lies behind it.
                    compositingStrategy = CompositingStrategy.Offscreen
                }
                .drawWithContent {
                    drawContent()
                    // DstOut erases content wherever the brush is opaque, so the
                    // black-to-transparent gradient over the top 8dp fades the grid's upper edge.
                    drawRect(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color.Black,
                                Color.Transparent
                            ),
                            startY = 0f,
                            endY = 8.dp.toPx()
                        ),
                        blendMode = BlendMode.DstOut
                    )
                },
            state = state
        ) {
            // Using channel.id as the item key ties each item's remembered requester and
            // interaction source to its channel when the list changes.
            vm.channels.forEach { channel ->

                item(key = channel.id) {

                    val focusRequester = remember { FocusRequester() }
                    val interactionSource = remember { MutableInteractionSource() }
                    // isFocused drives the focused look drawn by ChannelViewContent.
                    val isFocused by interactionSource.collectIsFocusedAsState()

                    // Добавляем в таблицу
                    focusRequesters[channel.id] = focusRequester

                    ChannelView(
                        modifier = Modifier
                            .padding(8.dp)
                            .focusRequester(focusRequester)
                            .onFocusChanged {
                                // hasFocus is also true when a child of the item holds focus.
                                if (it.hasFocus) {
                                    // Storing the id in the view model lets it outlive this
                                    // composition for as long as the view model does.
                                    vm.lastFocusedItemId = channel.id
                                }
                            },
                        interactionSource = interactionSource,
                        onClick = { nav_toPlayer(channel, vm.selectedGenre) },
                        onLongClick = { },
                    ){
                        ChannelViewContent(channel, isFocused)
                    }

                }
            }
        }
    }


    //Возвращение фокуса
    LaunchedEffect(Unit) {
        // The delay gives the grid time to compose its items and attach their requesters before
        // focus is requested.
        delay(100)

        // With no stored id and channels [a, b], the target is a; with no stored id and no
        // channels, the effect ends here.
        val targetId = vm.lastFocusedItemId ?: vm.channels.firstOrNull()?.id ?: return@LaunchedEffect
        // An id that is not in the current genre's list gives -1, and the scroll is then skipped.
        val index = vm.channels.indexOfFirst { it.id == targetId }

        if (index >= 0) {
            // Scrolling first brings an off-screen target into composition, so its requester gets
            // registered and attached.
            state.scrollToItem(index)
        }
        // The safe call skips focusing when no requester is registered for the target id.
        focusRequesters[targetId]?.requestFocus()
    }
}

@Preview
@Composable
fun HomeScreenViewPreview() {
    HomeScreenView(rememberNavigationState())
}
