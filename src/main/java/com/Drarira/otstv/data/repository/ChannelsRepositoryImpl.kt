/*
 * Loads the channel and genre lists from the API as cold flows and maps the response DTOs to
 * domain entities. Channels need a token from TokenValidator, while genres are fetched without
 * one. A status other than "ok" throws to the collector.
 */
package com.Drarira.otstv.data.repository

import com.Drarira.otstv.data.mapper.mapToChannelEntityList
import com.Drarira.otstv.data.mapper.mapToGenreEntityList
import com.Drarira.otstv.data.model.tv.channel.ChannelResponse
import com.Drarira.otstv.data.model.tv.genre.GenreResponse
import com.Drarira.otstv.data.network.ApiService
import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.domain.repository.tv.ChannelsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChannelsRepositoryImpl @Inject constructor(
    private val apiService: ApiService,
    private val tokenValidator: TokenValidator,
) : ChannelsRepository {

    /**
     * A new cold flow is built on every access, and each collection issues its own request.
     */
    override val channels: Flow<List<ChannelEntity>> get() {
        return flow {
            // The token is fetched inside the flow, so this happens on each collection and any
            // exception it throws reaches the collector.
            val token = tokenValidator.getAndValidateToken()
            val channelsListDto: ChannelResponse = apiService.channels(token)
            if (channelsListDto.status == "ok") {
                emit(channelsListDto.channels.mapToChannelEntityList())
            } else {
                // A failed status ends the flow with an exception rather than emitting an empty
                // list.
                throw Exception("Ошибка запроса")
            }
        }
    }


    override val genres: Flow<List<GenreEntity>> get() {
        return flow {
            val listGenreDto: GenreResponse = apiService.genres()
            if (listGenreDto.status == "ok") {
                emit(listGenreDto.genres.mapToGenreEntityList())
            } else {
                throw Exception("Ошибка запроса")
            }
        }
    }

}
