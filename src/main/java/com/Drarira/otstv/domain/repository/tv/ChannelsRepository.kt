/*
 * Contract exposing the channel list and the genre list as two separate Flows.
 */
package com.Drarira.otstv.domain.repository.tv

import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.GenreEntity

import kotlinx.coroutines.flow.Flow

interface ChannelsRepository {
    val channels: Flow<List<ChannelEntity>>
    val genres: Flow<List<GenreEntity>>
}
