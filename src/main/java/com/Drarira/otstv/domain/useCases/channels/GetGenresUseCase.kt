/*
 * Returns the genres Flow of ChannelsRepository unchanged, with no filtering or mapping; it reads
 * the property on every invoke.
 */
package com.Drarira.otstv.domain.useCases.channels

import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.domain.repository.tv.ChannelsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetGenresUseCase @Inject constructor(private val repository: ChannelsRepository) {
    operator fun invoke(): Flow<List<GenreEntity>> = repository.genres
}
