/*
 * Declares the TV data endpoints as suspending Retrofit GETs on api.php: channels, genres and
 * per-channel programmes. Only channels sends the key.
 */
package com.Drarira.otstv.data.network

import com.Drarira.otstv.data.model.tv.channel.ChannelResponse
import com.Drarira.otstv.data.model.tv.genre.GenreResponse
import com.Drarira.otstv.data.model.tv.programme.ProgrammeResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ApiService {

    @Headers("Content-Type: application/json")
    @GET("api.php?call=channels")
    suspend fun channels(@Query("key")key: String): ChannelResponse

    @Headers("Content-Type: application/json")
    @GET("api.php?call=genres")
    suspend fun genres(): GenreResponse

    /**
     * The channel string goes into the query unchanged, and the reply is parsed into
     * ProgrammeResponse.
     */
    @Headers("Content-Type: application/json")
    @GET("api.php?call=programmes")
    suspend fun programmes(@Query("channel") channel: String): ProgrammeResponse
}
