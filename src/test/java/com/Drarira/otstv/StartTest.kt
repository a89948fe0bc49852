/*
 * Robolectric tests of the app's start and exit through the Tv rule. With no saved token the
 * launch screen stays blank until the auth check fails and the login prompt appears. A saved token
 * opens home, and a closed server gives an error screen that retries the check. Back on home asks
 * for confirmation before the activity finishes.
 */
package com.Drarira.otstv

import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val tv = Tv()

    @Test
    fun j1_launchScreenThenTheAuthCheckChoosesTheScreen() {
        // For 2.5 s nothing is shown and no API call has been made, and by 3 s the check has run
        // and failed.
        tv.wait(2.5)
        assertEquals("", tv.screen())
        assertTrue(Isp.lines().none { it.startsWith("api") })
        tv.wait(0.5)
        tv.until("Ваш логин - ivanov?")
        assertTrue(Isp.lines().contains("api check: error"))
    }

    @Test
    fun j1_aSavedTokenOpensHome() {
        tv.signIn()
        tv.wait(3.0)
        tv.until("Все каналы")
    }

    @Test
    fun j2_errorScreenRetriesTheCheck() {
        Isp.down {
            tv.wait(3.0)
            tv.until("Failed to connect")
            assertTrue(tv.screen().contains("Повторить"))
        }
        // Once the server is back, Down then Enter on Повторить retries the check.
        tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER)
        tv.until("Ваш логин - ivanov?")
    }

    @Test
    fun j13_backOnHomeAsksBeforeClosing() {
        tv.signIn()
        tv.wait(3.0)
        tv.until("Все каналы")
        tv.press(KEYCODE_BACK)
        tv.until("Вы действительно хотите закрыть приложение?")
        tv.press(KEYCODE_DPAD_CENTER)
        tv.until("закрыть приложение", shown = false)
        assertFalse(tv.rule.activity.isFinishing)
        tv.press(KEYCODE_BACK)
        tv.until("закрыть приложение")
        tv.press(KEYCODE_BACK)
        tv.until("закрыть приложение", shown = false)
        tv.press(KEYCODE_BACK)
        tv.until("закрыть приложение")
        // The second button confirms and finishes the activity, while Enter on the first or Back
        // only dismisses the dialog.
        tv.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        assertTrue(tv.rule.activity.isFinishing)
    }
}
