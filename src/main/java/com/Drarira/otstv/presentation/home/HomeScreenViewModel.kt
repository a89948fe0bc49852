/*
 * Holds the home screen's state as Compose state: the channel and genre lists, the selected genre
 * and the last focused channel id. A StateFlow alongside reports loading, success or error. On
 * creation it starts three collections in viewModelScope. One combines the channel and genre flows
 * and fills the lists, and the other two apply the stored selected channel and selected genre. The
 * visible channel list is derived from the full list and the selected genre, so changing either
 * one, through setGenre or a stored selection, refilters it automatically.
 */
package com.Drarira.otstv.presentation.home

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.domain.useCases.channels.GetChannelsUseCase
import com.Drarira.otstv.domain.useCases.channels.GetGenresUseCase
import com.Drarira.otstv.domain.useCases.selected.GetSelectedChannelUseCase
import com.Drarira.otstv.domain.useCases.selected.GetSelectedGenreUseCase
import com.Drarira.otstv.presentation.custom.error.handleFlowError
import com.Drarira.otstv.presentation.custom.uistates.UIState

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class HomeScreenViewModel @Inject constructor(
    private val getChannelsUseCase: GetChannelsUseCase,
    private val getGenresUseCase: GetGenresUseCase,
    private val getSelectedChannelUseCase: GetSelectedChannelUseCase,
    private val getSelectedGenreUseCase: GetSelectedGenreUseCase,
) : ViewModel() {

    private val _screenState: MutableStateFlow<UIState> = MutableStateFlow(UIState.Initial)
    val screenState: StateFlow<UIState> = _screenState.asStateFlow()

    var allChannels by mutableStateOf(emptyList<ChannelEntity>())
    /**
     * Recomputed whenever allChannels or selectedGenre changes. The entry whose id is ALL_ID
     * returns the whole list, and any other genre keeps only channels whose genre string equals
     * its genre.
     */
    val channels by derivedStateOf {
        if (selectedGenre.id == ALL_ID) allChannels
        else allChannels.filter { it.genre == selectedGenre.genre }
    }

    var lastFocusedItemId: String? by mutableStateOf(null)

    var genreList by mutableStateOf(emptyList<GenreEntity>())
    var selectedGenre by mutableStateOf(GenreEntity(ALL_ID, ALL))
    val setGenre: (GenreEntity) -> Unit = { genre -> selectedGenre = genre }

    init {
        getData()
        setSelectedChannel()
        setSelectedGenre()
    }

    private fun setSelectedChannel() {
        viewModelScope.launch {
            getSelectedChannelUseCase.invoke().collect {
                // A null stored channel clears the focus id.
                lastFocusedItemId = it?.id
            }
        }
    }

    private fun setSelectedGenre() {
        viewModelScope.launch {
            getSelectedGenreUseCase.invoke().collect {
                // A null stored genre leaves the current selection as it is, and that selection
                // starts as the all-channels entry.
                if (it != null) {
                    selectedGenre = it
                }
            }
        }
    }

    private fun getData() {
        viewModelScope.launch {
            // combine emits only after both flows have emitted once, and then again whenever
            // either one emits. onStart sets Loading before the first emission.
            combine(
                getChannelsUseCase.invoke(),
                getGenresUseCase.invoke()
            ) { channels, genres ->
                channels to genres
            }.map { UIState.Success(data = it) }
                .onStart { _screenState.value = UIState.Loading }
                .catch { _screenState.value = handleFlowError(it) }
                .collect {
                    // The state carries no data, because the lists go into the Compose fields
                    // below, and each new combined emission replaces both of them.
                    _screenState.value = UIState.Success(null)
                    allChannels = it.data.first
                    // The "all channels" entry ends up first, followed by the genres in their original order
                    val genres =
                        it.data.second.reversed() + GenreEntity(ALL_ID, ALL)
                    genreList = genres.reversed()
                }
        }
    }

    companion object {
        const val ALL_ID = "999"
        const val ALL = "Все каналы"
    }
}
