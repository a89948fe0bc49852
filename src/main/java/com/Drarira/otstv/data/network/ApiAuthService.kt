/*
 * Declares the sign-in and session endpoints as suspending Retrofit GETs on api.php, each chosen
 * by its call query value. Usernames, passwords, codes and keys all travel as URL query parameters
 * rather than in a body.
 */
package com.Drarira.otstv.data.network

import com.Drarira.otstv.data.model.Status
import com.Drarira.otstv.data.model.auth.AuthResponse
import com.Drarira.otstv.data.model.auth.DetectResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ApiAuthService {

    /**
     * @param key - Authorization Token
     */
    @Headers("Content-Type: application/json")
    @GET("api.php?call=check")
    suspend fun validateToken(@Query("key")key: String): AuthResponse

    /**
     * Unlike the other endpoints here, it sends no Content-Type header and returns only a Status.
     */
    @GET("api.php?call=logout")
    suspend fun logout(@Query("key")key: String): Status

    /**
     * The device and device_id fields sent here are the same ones sms2 sends, and both calls parse
     * into AuthResponse.
     */
    @Headers("Content-Type: application/json")
    @GET("api.php?call=auth")
    suspend fun auth(
        @Query("username")user: String,
        @Query("password")password: String,
        @Query("device")device: String,
        @Query("device_id")deviceId: String
    ): AuthResponse

    @Headers("Content-Type: application/json")
    @GET("api.php?call=detect_username")
    suspend fun detect(): DetectResponse

    /**
     * Takes only the username and returns a Status; sms2 then sends the code along with the device
     * fields.
     */
    @Headers("Content-Type: application/json")
    @GET("api.php?call=smsauth_step1")
    suspend fun sms1(@Query("username")user: String): Status

    @Headers("Content-Type: application/json")
    @GET("api.php?call=smsauth_step2")
    suspend fun sms2(
        @Query("username")user: String,
        @Query("code")code: String,
        @Query("device")device: String,
        @Query("device_id")deviceId: String
    ): AuthResponse
}
