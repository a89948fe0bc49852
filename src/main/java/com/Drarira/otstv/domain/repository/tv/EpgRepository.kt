/*
 * Contract returning a Flow of EpgEntity lists for one channel id.
 */
package com.Drarira.otstv.domain.repository.tv

import com.Drarira.otstv.domain.entity.EpgEntity

import kotlinx.coroutines.flow.Flow

interface EpgRepository {
    fun getEpg(channelId: String): Flow<List<EpgEntity>>
}
