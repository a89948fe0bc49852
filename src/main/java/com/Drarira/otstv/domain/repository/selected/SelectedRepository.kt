/*
 * Exposes the selected channel and genre as nullable Flows, each changed through a suspending
 * setter that takes a non-null value.
 */
package com.Drarira.otstv.domain.repository.selected

import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.GenreEntity

import kotlinx.coroutines.flow.Flow

interface SelectedRepository {

    val selectedChannel: Flow<ChannelEntity?>
    val selectedGenre: Flow<GenreEntity?>

    suspend fun setSelectedChannel(channel: ChannelEntity)
    suspend fun setSelectedGenre(genre: GenreEntity)
}
