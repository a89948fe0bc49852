/*
 * Drives the home screen by D-pad through the Tv rule: genre tabs filter the channel grid, and
 * Back from the player restores the last channel and genre. A token revoked on the server while
 * browsing leads back to login. Screen text marks the focused item with a leading "> " and others
 * with two spaces, and the helpers below rely on that form. After sign-in, home() waits for the
 * genre list and for the first channel to take focus.
 */
package com.Drarira.otstv

import android.content.Context
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_CHANNEL_UP
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import com.Drarira.otstv.data.AuthState
import com.Drarira.otstv.data.network.RetrofitClient
import com.Drarira.otstv.presentation.OTSTVApplication
import com.Drarira.otstv.presentation.main.MainViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val tv = Tv()

    private fun home() {
        tv.signIn()
        tv.wait(3.0)
        tv.until("Все каналы")
        // the grid focuses its first channel 100 ms after it shows
        tv.wait(0.2)
        tv.until("> Первый канал")
    }

    /** Moves focus up into the genre tabs and right until [genre] is focused. */
    private fun genre(genre: String) {
        val genres = listOf("Все каналы", "Новости", "Спорт", "Кино", "Детские")
        // Presses up at most three times, and only while no genre tab carries the focus mark.
        repeat(3) { if (genres.none { tv.screen().contains("> $it\n") }) tv.press(KEYCODE_DPAD_UP) }
        // Presses right at most five times, one per tab, stopping once the wanted genre is
        // focused.
        repeat(5) { if (!tv.screen().contains("> $genre\n")) tv.press(KEYCODE_DPAD_RIGHT) }
        tv.until("> $genre\n")
    }

    private fun selected(genre: String) =
        tv.rule.onAllNodes(hasText(genre) and isSelected()).fetchSemanticsNodes().size == 1

    /** The sport channel that D-pad down from the genre tabs focused. */
    private fun focusedSport() = Regex("> (Матч ТВ|Футбол 1)").find(tv.screen())!!.groupValues[1]

    @Test
    fun j6_genreTabsFilterTheChannelGrid() {
        home()
        // The five genre tabs come first on the screen, none of them focused yet.
        assertTrue(tv.screen().startsWith("  Все каналы\n  Новости\n  Спорт\n  Кино\n  Детские\n"))
        // a channel whose icon fails shows its title
        tv.until("  Кинопоказ")
        genre("Спорт")
        assertTrue(selected("Спорт"))
        // Кинопоказ is not a sport channel, so it leaves the grid under Спорт.
        assertFalse(tv.screen().contains("Кинопоказ"))
        tv.press(KEYCODE_DPAD_DOWN)
        focusedSport()
        genre("Кино")
        tv.until("  Кинопоказ")
        genre("Детские")
        tv.until("В этой категории нет доступных каналов")
    }

    @Test
    fun j11_backFromThePlayerKeepsTheLastChannelAndGenre() {
        home()
        genre("Спорт")
        tv.press(KEYCODE_DPAD_DOWN)
        // Whichever sport channel gets focus, the other is the one expected after the channel
        // switch.
        val other = if (focusedSport() == "Матч ТВ") "Футбол 1" else "Матч ТВ"
        tv.press(KEYCODE_DPAD_CENTER)
        // Opening the channel hides the home screen.
        tv.until("Все каналы", shown = false)
        tv.wait(0.5)
        // the next channel of the two in the genre, whichever was opened
        tv.press(KEYCODE_CHANNEL_UP)
        tv.press(KEYCODE_BACK)
        tv.until("Все каналы")
        tv.wait(0.5)
        // Back returns to home with the channel reached in the player focused, and Спорт still
        // selected.
        tv.until("> $other")
        assertTrue(selected("Спорт"))
    }

    @Test
    fun j12_aTokenRefusedWhileBrowsingLeadsToLogin() {
        val token = tv.signIn()
        // the check passes, then the server stops accepting the token before the channels load
        val component = (tv.rule.activity.application as OTSTVApplication).component
        // Builds a MainViewModel from the app's own component to see when the auth check has
        // passed.
        val main = component.viewModelFactory.create(MainViewModel::class.java)
        runBlocking { withTimeout(10_000) { main.authState.first { it == AuthState.Authenticated } } }
        // Revokes the token on the server only after Authenticated, so the refusal comes from the
        // later channel load.
        assertEquals("ok", runBlocking { RetrofitClient.apiAuthService.logout(token) }.status)
        tv.wait(3.0)
        tv.until("Ваш логин - ivanov?")
        // The refused token has been removed from storage.
        assertNull(tv.rule.activity.getSharedPreferences("token", Context.MODE_PRIVATE).getString("token", null))
    }
}
