/*
 * Walks the login screens by D-pad through the Tv rule. The screens include the detected-login
 * question, the password form with its login check, the refused and accepted password, the SMS
 * code path with Назад, and an SMS request while the server cannot be reached. detected() answers
 * the question, then waits for the form titled ВХОД. savedToken() reads the token straight from
 * the app's "token" preferences. The SMS code is taken from Isp.lines() rather than from the
 * screen.
 */
package com.Drarira.otstv

import android.content.Context
import android.os.Build
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import com.Drarira.otstv.data.network.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val tv = Tv()

    /** Answers the detected login: Да (true) or Нет. */
    private fun detected(approve: Boolean) {
        // Down moves to the answer buttons; with approve, right moves from Нет to Да.
        tv.wait(3.0)
        tv.until("Ваш логин - ivanov?")
        tv.press(KEYCODE_DPAD_DOWN)
        if (approve) tv.press(KEYCODE_DPAD_RIGHT)
        tv.press(KEYCODE_DPAD_CENTER)
        tv.until("ВХОД")
    }

    private fun savedToken() =
        tv.rule.activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("token", null)

    @Test
    fun j3_noClearsTheDetectedLogin() {
        detected(approve = false)
        assertTrue(tv.screen().contains("Логин []"))
        assertFalse(tv.screen().contains("ПО СМС"))
    }

    @Test
    fun j4_passwordLogin() {
        detected(approve = true)
        assertTrue(tv.screen().contains("Логин [ivanov]"))
        // a login with other characters than a-z, 0-9 and _ is marked as an error
        val loginError = hasText("Логин") and SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)
        tv.press(KEYCODE_DPAD_DOWN)
        // The hyphen is outside a-z, 0-9 and _, so the field gets an error.
        tv.type("-1")
        assertEquals(1, tv.rule.onAllNodes(loginError).fetchSemanticsNodes().size)
        tv.focused().performTextReplacement("ivanov")
        assertEquals(0, tv.rule.onAllNodes(loginError).fetchSemanticsNodes().size)
        // a refused login shows the server's comment
        tv.press(KEYCODE_DPAD_DOWN)
        tv.type("wrong")
        tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        tv.until("Неверный логин или пароль")
        // A refused login stores no token.
        assertEquals(null, savedToken())
        tv.press(KEYCODE_DPAD_UP)
        tv.focused().performTextReplacement("tv2024")
        tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        tv.until("Все каналы")
        // Asks the server about the saved token to read back the device model and device id it
        // recorded.
        val key = runBlocking { RetrofitClient.apiAuthService.validateToken(savedToken()!!) }.key!!
        assertEquals(Build.MODEL, key.device)
        assertEquals(Tv.DEVICE_ID, key.deviceId)
    }

    @Test
    fun j5_smsLogin() {
        detected(approve = true)
        // The fourth item down from the form starts the SMS login.
        tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        tv.until("Введите код подтверждения с номера")
        // The SMS goes to the phone number the server holds for ivanov.
        assertTrue(Isp.lines().any { it.startsWith("SMS to 5550123456 for ivanov: ") })
        // Назад returns to the form
        tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER)
        tv.until("ВХОД")
        tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        tv.until("Введите код подтверждения с номера")
        // Asking again sends a new SMS, so last picks the newest line, and the code is its last
        // word.
        val code = Isp.lines().last { it.startsWith("SMS to") }.substringAfterLast(' ')
        tv.press(KEYCODE_DPAD_DOWN)
        tv.type(code)
        tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        tv.until("Все каналы")
        assertTrue(savedToken()!!.isNotEmpty())
    }

    @Test
    fun j5_anSmsRequestThatCannotReachTheServerShowsTheError() {
        detected(approve = true)
        // While the block runs, connections to the given port fail and the error text names that
        // port.
        Isp.down { port ->
            tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
            tv.until("Failed to connect to /127.0.0.1:$port")
        }
        // After the block ends, pressing the same button again reaches the code screen.
        tv.press(KEYCODE_DPAD_CENTER)
        tv.until("Введите код подтверждения с номера")
    }
}
