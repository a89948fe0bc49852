/*
 * Passes a channel id straight to EpgRepository.getEpg and returns its Flow of EpgEntity lists;
 * the id is not checked or trimmed here.
 */
package com.Drarira.otstv.domain.useCases.epg

import com.Drarira.otstv.domain.entity.EpgEntity
import com.Drarira.otstv.domain.repository.tv.EpgRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetEpgUseCase @Inject constructor(
    private val repository: EpgRepository
) {
    operator fun invoke(channelId: String): Flow<List<EpgEntity>> {
        return repository.getEpg(channelId)
    }
}
