/*
 * Fetches the programme guide for one channel as a cold flow and maps it to EpgEntity items. Every
 * collection repeats the request.
 */
package com.Drarira.otstv.data.repository

import com.Drarira.otstv.data.mapper.mapToEpgEntityList
import com.Drarira.otstv.data.model.tv.programme.ProgrammeResponse
import com.Drarira.otstv.data.network.ApiService
import com.Drarira.otstv.domain.entity.EpgEntity
import com.Drarira.otstv.domain.repository.tv.EpgRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EpgRepositoryImpl @Inject constructor(
    private val apiService: ApiService
) : EpgRepository {

    override fun getEpg(channelId: String): Flow<List<EpgEntity>> {
        return flow {
            val epgList: ProgrammeResponse = apiService.programmes(channelId)
            // Collectors get either one mapped list or an exception, never an empty fallback.
            if (epgList.status == "ok") {
                emit(epgList.programmes.mapToEpgEntityList())
            } else {
                throw Exception("Ошибка получения списка передач")
            }
        }
    }

}
