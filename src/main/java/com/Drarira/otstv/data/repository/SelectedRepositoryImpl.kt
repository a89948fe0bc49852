/*
 * Holds the selected channel and genre as two independent state flows, each null until first set.
 * Collectors get the latest value at once and then each change; setting a value equal to the
 * current one does not notify them again.
 */
package com.Drarira.otstv.data.repository

import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.domain.repository.selected.SelectedRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SelectedRepositoryImpl @Inject constructor() : SelectedRepository {
    private val _selectedChannelFlow = MutableStateFlow<ChannelEntity?>(null)

    override suspend fun setSelectedChannel(channel: ChannelEntity) {
        _selectedChannelFlow.emit(channel)
    }

    /**
     * Exposed as a plain Flow so callers can change the value only through setSelectedChannel.
     */
    override val selectedChannel: Flow<ChannelEntity?> get() = _selectedChannelFlow

    private val _selectedGenreFlow = MutableStateFlow<GenreEntity?>(null)
    override suspend fun setSelectedGenre(genre: GenreEntity) {
        _selectedGenreFlow.emit(genre)
    }

    override val selectedGenre: Flow<GenreEntity?> get() = _selectedGenreFlow
}
