/*
 * Wraps each login-related service call in a cold flow, so nothing is sent until a collector
 * starts and every collection repeats the request. A status other than "ok" ends the flow with an
 * exception carrying the server message; sms2 and auth emit the returned key value as the token.
 */
package com.Drarira.otstv.data.repository

import android.content.Context
import android.os.Build
import android.util.Log

import com.Drarira.otstv.data.AndroidIdGetter
import com.Drarira.otstv.data.mapper.mapToUser
import com.Drarira.otstv.data.network.ApiAuthService
import com.Drarira.otstv.domain.entity.DetectedUser
import com.Drarira.otstv.domain.repository.auth.LoginRepository
import com.Drarira.otstv.helpers.exceptions.NullTokenException
import com.Drarira.otstv.helpers.extensions.md5

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginRepositoryImpl @Inject constructor(
    private val apiAuthService: ApiAuthService,
    private val tokenValidator: TokenValidator,
    context: Context
) : LoginRepository {
    /**
     * These values are read once at construction and sent with both sms2 and auth.
     */
    private val device = Build.MODEL
    private val deviceId: String = AndroidIdGetter.getAndroidID(context)

    override fun detectLogin(): Flow<DetectedUser> = flow {
        val response = apiAuthService.detect()
        if (response.status != "ok") throw Exception(response.message)
        else emit(response.mapToUser())
    }

    override fun sms1(user: String): Flow<Boolean> = flow {
        Log.d("LoginRepositoryImpl", "sms1: $user")
        // The response is ignored, so true is emitted whenever the call returns without throwing.
        apiAuthService.sms1(user)
        emit(true)
    }

    override fun sms2(username: String, code: String): Flow<String> = flow {
        val response = apiAuthService.sms2(username, code, device, deviceId)
        if (response.status != "ok") throw Exception(response.message)
        else emit(response.key?.value ?: throw NullTokenException())
    }

    override fun auth(username: String, password: String): Flow<String> = flow {
        // Unlike sms2, the password goes out as its md5 form; a missing key fails with
        // NullTokenException even when the status is ok.
        val response = apiAuthService.auth(username, password.md5, device, deviceId)
        if (response.status != "ok") throw Exception(response.message)
        else emit(response.key?.value ?: throw NullTokenException())
    }

    override fun logout(): Flow<String> = flow {
        // If the stored token is missing or rejected, this throws before logout is called, and a
        // rejected token is already deleted.
        val token = tokenValidator.getAndValidateToken()
        val status = apiAuthService.logout(token)
        if (status.status != "ok") throw Exception(status.message)
        else emit(status.message ?: "")
    }
}
