/*
 * Tests the data layer over the Isp server, which is touched before RetrofitClient so the app's
 * clients reach it. Tokens go straight into the "token" preferences, so each case controls what
 * the repositories read. The AuthRepositoryImpl cases run its check and wait for the first state
 * past Initial. The channel cases collect ChannelsRepositoryImpl.channels through a
 * TokenValidator. The remaining cases map one channel JSON answer and check what
 * LoginRepositoryImpl sends and raises. Two cases wrap a real service in Kotlin interface
 * delegation, so one call can be recorded or preceded by a logout while every other member is
 * forwarded unchanged.
 */
package com.Drarira.otstv

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.Drarira.otstv.data.AuthState
import com.Drarira.otstv.data.mapper.mapToChannelEntity
import com.Drarira.otstv.data.model.tv.channel.ChannelDTO
import com.Drarira.otstv.data.network.ApiAuthService
import com.Drarira.otstv.data.network.ApiService
import com.Drarira.otstv.data.network.RetrofitClient
import com.Drarira.otstv.data.repository.AuthRepositoryImpl
import com.Drarira.otstv.data.repository.ChannelsRepositoryImpl
import com.Drarira.otstv.data.repository.LoginRepositoryImpl
import com.Drarira.otstv.data.repository.TokenStorageRepositoryImpl
import com.Drarira.otstv.data.repository.TokenValidator
import com.Drarira.otstv.helpers.exceptions.NullTokenException
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import java.util.concurrent.CopyOnWriteArrayList

/** The data layer against the ISP stand-in: the token rules, the channel answers and the login call. */
@RunWith(RobolectricTestRunner::class)
class DataTest {
    /**
     * Property initializers run top to bottom, so this line must stay above auth, which is the
     * first to read RetrofitClient.
     */
    private val server = Isp.server // before the app's RetrofitClient is first used
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("token", Context.MODE_PRIVATE)
    private val storage = TokenStorageRepositoryImpl(context)
    private val auth = RetrofitClient.apiAuthService
    private val validator = TokenValidator(auth, storage)

    /**
     * Writes the "token" key of the same file that storage reads, bypassing it; commit() returns
     * only after the write, so a repository built next already sees the value.
     */
    private fun save(token: String) = prefs.edit().putString("token", token).commit()

    /**
     * Waits up to 30 s for the first state other than Initial; if none comes, withTimeout throws
     * and the test fails.
     */
    private fun firstState(repository: AuthRepositoryImpl) =
        runBlocking { withTimeout(30_000) { repository.authStateFlow.first { it != AuthState.Initial } } }

    @Test
    fun authCheck_dropsARefusedTokenSoTheNextCheckSendsNone() = runBlocking {
        // A copy-on-write list, because validateToken may append from another coroutine while the
        // test polls its size.
        val sent = CopyOnWriteArrayList<String>()
        val recording = object : ApiAuthService by auth {
            // Records each key before forwarding it, so the list shows the order in which keys
            // reached the server.
            override suspend fun validateToken(key: String) = auth.validateToken(key.also { sent += it })
        }
        save("refused")
        val repository = AuthRepositoryImpl(recording, storage)
        // Building the repository runs the first check with "refused"; the refusal yields
        // NotAuthenticated and removes the stored token.
        assertEquals(AuthState.NotAuthenticated, firstState(repository))
        assertFalse(prefs.contains("token"))
        repository.checkAuthState()
        // Polls every 20 ms until the second check has sent its key, giving up after 30 s.
        withTimeout(30_000) { while (sent.size < 2) delay(20) }
        // The second check sends "" because the refusal left no token to send.
        assertEquals(listOf("refused", ""), sent)
    }

    @Test
    fun authCheck_anUnreachableServerGivesItsErrorAndKeepsTheToken() {
        val token = Isp.token().also { save(it) }
        // The lambda gets the port that cannot be reached and returns it with the state seen while
        // it is down.
        val (port, state) = Isp.down { it to firstState(AuthRepositoryImpl(auth, storage)) }
        // The error state carries the connection failure's text, port included, and the token is
        // kept because the server never refused it.
        assertEquals(AuthState.Error("Failed to connect to /127.0.0.1:$port"), state)
        assertEquals(token, prefs.getString("token", null))
    }

    @Test
    fun channelsNeedAValidToken() = runBlocking {
        // Each first() below collects this flow again, so each one repeats the token check with
        // whatever is stored then.
        val channels = ChannelsRepositoryImpl(RetrofitClient.apiService, validator).channels
        // Its result is discarded, so the check below covers only lines written after this call.
        Isp.lines()
        // With no token stored, the channels flow raises NullTokenException.
        assertThrows(NullTokenException::class.java) { runBlocking { channels.first() } }
        save("refused")
        // A refused token also ends in NullTokenException, removes the token, and no channels
        // request is made.
        assertThrows(NullTokenException::class.java) { runBlocking { channels.first() } }
        assertFalse(prefs.contains("token"))
        assertTrue(Isp.lines().none { it.startsWith("api channels") })
        save(Isp.token())
        // With a token the server accepts, the first channel of the answer is Первый канал.
        assertEquals("Первый канал", channels.first().first().title)
    }

    @Test
    fun channelsFailOnAnAnswerOtherThanOk() = runBlocking {
        save(Isp.token())
        // the token ends between the check and the request: the stand-in answers "error"
        val revoking = object : ApiService by RetrofitClient.apiService {
            // The logout's answer is dropped by let; only the later channels answer is returned,
            // after the validator has already passed the token.
            override suspend fun channels(key: String) = auth.logout(key).let { RetrofitClient.apiService.channels(key) }
        }
        val failure = assertThrows(Exception::class.java) {
            runBlocking { ChannelsRepositoryImpl(revoking, validator).channels.first() }
        }
        // The answer other than "ok" surfaces as an exception whose message is Ошибка запроса.
        assertEquals("Ошибка запроса", failure.message)
    }

    @Test
    fun aChannelAnswerWithoutProgrammeMapsToAnEmptyOne() {
        // The answer has no programme field, which is the case under test.
        val json = """{"number": "1", "title": "Первый канал", "stream_id": "perviy", "genre_ru": "Новости", "genre_en": "News",
            "adult": "0", "epgid": "1tv", "icon": "perviy.png", "mpeg2": false, "dash": false, "archive": true}"""
        assertEquals("", Gson().fromJson(json, ChannelDTO::class.java).mapToChannelEntity().epg)
    }

    @Test
    fun loginSendsTheHashTheModelAndTheAndroidId_aRefusalRaisesTheComment() = runBlocking {
        // Fixes ANDROID_ID and the model, so the key the server records can be compared with known
        // values.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, Tv.DEVICE_ID)
        ShadowBuild.setModel("Bravia 4K")
        val login = LoginRepositoryImpl(auth, validator, context)
        // Logs in with the accepted password, then asks the server about the returned token to
        // read the device and device id it stored.
        val key = auth.validateToken(login.auth("ivanov", "tv2024").first()).key!!
        assertEquals("Bravia 4K" to Tv.DEVICE_ID, key.device to key.deviceId)
        // A wrong password makes the flow fail with the server's comment as its message.
        val refusal = assertThrows(Exception::class.java) { runBlocking { login.auth("ivanov", "tv2025").first() } }
        assertEquals("Неверный логин или пароль", refusal.message)
    }
}
