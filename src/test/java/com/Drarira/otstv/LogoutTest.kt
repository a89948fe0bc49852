/*
 * Checks that logout ends the token on the server. The Isp server is touched before RetrofitClient
 * is first used, and a token from Isp.token() is stored. LogoutUseCase is invoked over
 * LoginRepositoryImpl and its flow collected once. The same token is then validated again, and the
 * server answers "error".
 */
package com.Drarira.otstv

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.Drarira.otstv.data.network.RetrofitClient
import com.Drarira.otstv.data.repository.LoginRepositoryImpl
import com.Drarira.otstv.data.repository.TokenStorageRepositoryImpl
import com.Drarira.otstv.data.repository.TokenValidator
import com.Drarira.otstv.domain.useCases.login.LogoutUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Test
    fun j14_logoutEndsTheToken() = runBlocking {
        Isp.server
        val context: Context = ApplicationProvider.getApplicationContext()
        // Fixes ANDROID_ID so the repository reads a known device id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, Tv.DEVICE_ID)
        val storage = TokenStorageRepositoryImpl(context)
        val api = RetrofitClient.apiAuthService
        val token = Isp.token().also(storage::saveToken)
        // Invoking the use case only builds the flow; first() runs the logout.
        LogoutUseCase(LoginRepositoryImpl(api, TokenValidator(api, storage), context))().first()
        assertEquals("error", api.validateToken(token).status)
    }
}
