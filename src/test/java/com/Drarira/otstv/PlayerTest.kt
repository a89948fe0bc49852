/*
 * Robolectric tests that drive the app's player with TV remote keys through the Tv rule. Each test
 * checks the texts Tv.screen reads from the semantics tree and the lines the Isp server logs for
 * API calls and stream requests. Every test begins with start, which signs in and waits for home
 * with Первый канал focused, or with play, which also opens that channel. Server lines are drained
 * into log and taken one at a time by expect. A test must therefore drop earlier lines whenever an
 * older request for the same URL could be taken in place of the one it waits for.
 */
package com.Drarira.otstv

import android.view.KeyEvent.KEYCODE_CHANNEL_DOWN
import android.view.KeyEvent.KEYCODE_CHANNEL_UP
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_MENU
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule
    val tv = Tv()

    /**
     * Holds server lines that have been drained but not yet matched. expect removes only the line
     * it matches, so earlier lines stay for later expects and for none.
     */
    private val log = ArrayList<String>()
    /**
     * Group 1 is the archive start in epoch seconds, which tests compare with now() or format as a
     * clock time.
     */
    private val archive = Regex("stream GET /perviy/archive-(\\d+)-10800\\.m3u8")

    /** Signs in; home focuses its first channel, Первый канал. */
    private fun start() {
        // The token is saved before the app's auth check, which runs about 3 s after launch, so
        // home opens instead of the login prompt.
        tv.signIn(); tv.wait(3.0); tv.until("Все каналы")
        tv.wait(0.2); tv.until("> Первый канал")
        // Discards the API lines of the launch so they cannot satisfy a later expect or none.
        drop()
    }

    /** Enter on home's Первый канал (HLS, archive): the player asks for its live stream. */
    private fun play() {
        start()
        tv.press(KEYCODE_DPAD_CENTER)
        expect("stream GET /perviy/video.m3u8")
        expect("api channels: ok"); tv.settle() // the player's own channel list, which the keys walk
    }

    /** Forgets what the stand-in has logged so far. */
    private fun drop() { tv.settle(); Isp.lines(); log.clear() }

    /** Waits up to 10 s of real time for the stand-in to log a line matching [line], and takes it. */
    private fun expect(line: Regex): MatchResult {
        // Each round drains new lines and looks for the first full match. If there is none, it
        // lets the main looper and Compose idle with one short sleep, and it fails after 100
        // rounds.
        repeat(100) {
            log += Isp.lines()
            val i = log.indexOfFirst { line.matches(it) }
            // Removing the line keeps a second expect of the same text from taking it again. The
            // !! cannot fire, since matches already held for this line.
            if (i >= 0) return line.matchEntire(log.removeAt(i))!!
            tv.settle(1)
        }
        throw AssertionError("no \"$line\" in $log")
    }

    private fun expect(line: String) = expect(Regex.fromLiteral(line))

    /**
     * Also counts lines an earlier expect left in the buffer. A prefix such as "stream GET
     * /perviy/archive" therefore rules out every start time.
     */
    private fun none(prefix: String) {
        tv.settle(); log += Isp.lines()
        assertEquals(emptyList<String>(), log.filter { it.startsWith(prefix) })
    }

    private fun now() = System.currentTimeMillis() / 1000

    /** The width of the focused timeline, in pixels: its marker plus half the thumb. */
    private fun marker() = tv.focused().fetchSemanticsNode().boundsInRoot.width

    /** The programme boxes under the bottom menu's buttons. */
    private fun guide() = tv.screen().substringAfter("Закрыть\n").lines().filter { it.isNotBlank() }

    @Test
    fun j7_enterOnADashChannelAsksForItsManifest() { // HLS: play(), in every other test
        start()
        tv.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT); tv.until("> Мир 24")
        tv.press(KEYCODE_DPAD_CENTER)
        // A DASH channel asks for index.mpd, where HLS channels ask for video.m3u8.
        expect("stream GET /mir24/index.mpd")
    }

    @Test
    fun j7_aChannelOpenedWhileTheServerCannotBeReachedKeepsThePlayerUp() {
        start()
        Isp.down {
            tv.press(KEYCODE_DPAD_CENTER); tv.until("Все каналы", shown = false) // channels, genres and guide fail
            // A second Enter opens the bottom menu on Пауза, so the player still answers keys.
            tv.wait(0.2); tv.press(KEYCODE_DPAD_CENTER); tv.wait(0.2); tv.until("> Пауза")
        }
    }

    @Test
    fun j8_channelKeysGoRoundTheGenreEnterAndMenuOpenTheMenus() {
        play()
        tv.press(KEYCODE_MENU); tv.wait(0.2)
        tv.until("> Первый канал").let { assertTrue(it, "Россия 24" in it) } // the side menu's channels
        tv.press(KEYCODE_DPAD_LEFT); tv.wait(0.2); tv.press(KEYCODE_DPAD_DOWN); tv.until("> Новости")
        tv.press(KEYCODE_DPAD_RIGHT); tv.wait(0.2); tv.until("> Первый канал")
        tv.press(KEYCODE_DPAD_CENTER); tv.until("Новости", shown = false) // the playing channel: menu closes
        tv.wait(0.2)
        // Новости: Первый канал, Россия 24, Мир 24
        tv.press(KEYCODE_CHANNEL_DOWN); expect("stream GET /mir24/index.mpd")
        tv.press(KEYCODE_CHANNEL_UP); expect("stream GET /perviy/video.m3u8")
        // Up and Down on the bare player step through the list as channel up and down do.
        tv.press(KEYCODE_DPAD_UP); expect("stream GET /rossiya24/video.m3u8")
        tv.press(KEYCODE_DPAD_DOWN); expect("stream GET /perviy/video.m3u8")
        tv.press(KEYCODE_DPAD_CENTER); tv.wait(0.2)
        assertEquals("> Пауза\n  Прямой эфир\n  Каналы\n  Закрыть\n", tv.until("> Пауза").lines().take(4).joinToString("") { it + "\n" })
    }

    @Test
    fun j8_aChannelComesBackInArchiveOrLiveAsItWasLeft() {
        play()
        tv.press(KEYCODE_MENU); tv.wait(0.2); tv.press(KEYCODE_DPAD_RIGHT); tv.wait(0.2)
        tv.press(KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER) // the programme before the current one
        val start = expect(archive).groupValues[1].toLong()
        // Left returns to the channel list and Menu closes the side menu. The 2 s that follow are
        // 20 clock steps, which the next check expects as archive position.
        tv.press(KEYCODE_DPAD_LEFT); tv.wait(0.2); tv.press(KEYCODE_MENU); tv.wait(2.0) // 2 s into the archive
        tv.press(KEYCODE_CHANNEL_UP); expect("stream GET /rossiya24/video.m3u8")
        // On coming back, the channel resumes its archive 2 s past the programme's start.
        tv.press(KEYCODE_CHANNEL_DOWN); expect("stream GET /perviy/archive-${start + 2}-10800.m3u8")
        tv.press(KEYCODE_DPAD_CENTER); tv.wait(0.2); drop()
        tv.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER); expect("stream GET /perviy/video.m3u8")
        tv.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER); tv.wait(0.2) // Закрыть
        tv.press(KEYCODE_CHANNEL_UP); expect("stream GET /rossiya24/video.m3u8")
        // drop discards the live request made by Прямой эфир, so only the request made on coming
        // back can match.
        drop(); tv.press(KEYCODE_CHANNEL_DOWN); expect("stream GET /perviy/video.m3u8")
    }

    @Test
    fun j9_theFocusedChannelsGuideItsProgrammesAndArchive() {
        val about = mapOf(
            "Вести" to "Оперативные новости каждый час.", "Вести. Экономика" to "Рынки, курсы валют, компании.",
            "Мнение" to "Гость студии отвечает на вопросы ведущего.", "Погода" to "Прогноз погоды на завтра.",
        )
        val programme = Regex("> (?:\\d\\d\\.\\d\\d, )?(\\d\\d:\\d\\d) {2}(.+)")
        play()
        tv.press(KEYCODE_MENU); tv.wait(0.2); drop()
        tv.press(KEYCODE_DPAD_DOWN); tv.until("> Россия 24")
        // Focus resting 0.4 s on a channel asks for no guide, but by 0.5 s it has asked, so guide
        // requests wait for focus to settle.
        tv.wait(0.4); none("api programmes")
        tv.wait(0.1); expect("api programmes: ok"); tv.settle()
        tv.press(KEYCODE_DPAD_RIGHT); tv.wait(0.2) // Россия 24's programme now on air
        tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER); none("stream GET /rossiya24/archive") // a future one
        tv.press(KEYCODE_DPAD_UP, KEYCODE_DPAD_UP) // the one before the current
        val (time, title) = programme.find(tv.screen())!!.destructured
        tv.screen().let { assertTrue(it, it.endsWith("\n  ${about[title]}\n")) } // the description pane
        tv.press(KEYCODE_DPAD_CENTER)
        val start = expect(Regex("stream GET /rossiya24/archive-(\\d+)-10800\\.m3u8")).groupValues[1].toLong()
        // The archive starts at the programme's listed time, formatted in the JVM's default time
        // zone.
        assertEquals(time, SimpleDateFormat("HH:mm").format(Date(start * 1000)))
        tv.press(KEYCODE_DPAD_LEFT); tv.wait(0.2); tv.until("> Россия 24")
        tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER); expect("stream GET /mir24/index.mpd")
    }

    @Test
    fun j9_aGuideThatCannotBeLoadedShowsAsUnavailable() {
        play()
        tv.press(KEYCODE_MENU); tv.wait(0.2)
        Isp.down {
            tv.press(KEYCODE_DPAD_DOWN); tv.until("> Россия 24")
            // Waiting 0.6 s passes that guide delay, so the failed request is made before Right
            // opens the guide.
            tv.wait(0.6); tv.press(KEYCODE_DPAD_RIGHT)
            tv.until("Электронный гид для этого канала недоступен")
        }
    }

    @Test
    fun j9_genresFilterTheChannelsAndAChannelWithoutGuide() {
        play()
        tv.press(KEYCODE_MENU); tv.wait(0.2); tv.press(KEYCODE_DPAD_LEFT); tv.wait(0.2); tv.until("> Все каналы")
        tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN)
        val sport = tv.until("> Спорт")
        assertTrue(sport, "Матч ТВ" in sport && "Футбол 1" in sport && "Первый канал" !in sport && "Дом кино" !in sport)
        tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN); tv.until("> Детские"); tv.until("Нет каналов")
        tv.press(KEYCODE_DPAD_UP); tv.until("> Кино")
        tv.press(KEYCODE_DPAD_RIGHT); tv.wait(0.2); tv.until("> Дом кино")
        tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN); tv.until("> Киносерия")
        // The server answers ok with an empty list for a channel without programmes, and the app
        // shows that as unavailable as well.
        tv.wait(0.5); expect("api programmes: ok"); tv.settle()
        tv.press(KEYCODE_DPAD_RIGHT); tv.until("Электронный гид для этого канала недоступен")
    }

    @Test
    fun j10_pauseResumeLiveAndChannels() {
        play()
        tv.press(KEYCODE_DPAD_CENTER); tv.wait(0.2); tv.until("> Пауза")
        val paused = System.currentTimeMillis() / 1000
        tv.press(KEYCODE_DPAD_CENTER); tv.until("> Продолжить"); none("stream GET /perviy/archive")
        // resuming plays the archive from the moment of the pause
        tv.press(KEYCODE_DPAD_CENTER); tv.until("> Пауза")
        // The range 0..2 allows for real time passing between reading paused and the request.
        assertTrue(expect(archive).groupValues[1].toLong() - paused in 0..2)
        drop(); tv.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER); expect("stream GET /perviy/video.m3u8")
        tv.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER); tv.wait(0.2); tv.until("> Первый канал")
    }

    @Test
    fun j10_closeAndTheSevenSecondTimeout() {
        play()
        tv.press(KEYCODE_DPAD_CENTER); tv.wait(0.2); tv.until("> Пауза")
        tv.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT); tv.until("> Закрыть")
        tv.press(KEYCODE_DPAD_CENTER); tv.until("Закрыть", shown = false)
        tv.wait(0.2); tv.press(KEYCODE_DPAD_CENTER); tv.until("Закрыть")
        // The menu hides 7 s after the last key: it is still shown at 6.8 s and gone by 7.0 s.
        tv.wait(6.8); tv.until("Закрыть")
        tv.wait(0.2); tv.until("Закрыть", shown = false)
    }

    @Test
    fun j10_timelineSeekAppliesOnEnterOrAfterASecondAndAHalf() {
        play()
        tv.press(KEYCODE_DPAD_CENTER); tv.wait(0.2); tv.until("> Пауза")
        tv.press(KEYCODE_DPAD_DOWN); tv.until("> Пауза", shown = false) // the scale, which has no text
        val before = now()
        // Three steps back and one forward net 2 steps of 12 s, so the target lies 24 s before
        // now.
        tv.press(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_RIGHT) // 12 s a step
        val after = now()
        tv.press(KEYCODE_DPAD_CENTER)
        val start = expect(archive).groupValues[1].toLong()
        assertTrue("$before..$after - 24 ∌ $start", start + 24 in before..after)
        // A step without Enter applies nothing at once. After 1.5 s it is applied, 12 s before the
        // previous start.
        tv.press(KEYCODE_DPAD_LEFT); none("stream GET /perviy/archive-${start - 12}")
        tv.wait(1.5); expect("stream GET /perviy/archive-${start - 12}-10800.m3u8")
    }

    @Test
    fun j10_theTimelineOfAChannelWithoutGuideDoesNotSeekBack() {
        start()
        tv.press(KEYCODE_DPAD_UP, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT); tv.until("> Кино")
        tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT); tv.until("> Киносерия")
        tv.press(KEYCODE_DPAD_CENTER); expect("stream GET /kinoseriya/video.m3u8")
        tv.press(KEYCODE_DPAD_CENTER); tv.wait(0.2); tv.until("> Пауза")
        tv.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT)
        // Two steps back plus the 1.5 s apply delay bring no archive request for this channel.
        tv.wait(1.5); none("stream GET /kinoseriya/archive")
        tv.press(KEYCODE_DPAD_UP); tv.until("> Прямой эфир")
        tv.press(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER); tv.until("> Продолжить")
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun j10_theMarkerMovesOnADpEveryTwelveSecondsAlsoAfterASeek() {
        // The composition's clock, which drives the ticks, moves 112 ms a 100 ms step of tv.wait.
        play()
        tv.press(KEYCODE_DPAD_CENTER); tv.wait(0.2); tv.press(KEYCODE_DPAD_DOWN) // the scale
        tv.wait(5.0); tv.press(KEYCODE_DPAD_CENTER) // Enter with no target only keeps the menu open
        // The 5.0 s and 4.8 s waits are 98 steps, about 11 s of composition time. Right therefore
        // sets its target just before the 12 s tick, and the 1.6 s wait runs past both the tick
        // and the 1.5 s apply.
        tv.wait(4.8); tv.press(KEYCODE_DPAD_RIGHT) // a target still pending at the first tick, at 12 s
        tv.wait(1.6); expect(archive)
        val seeked = marker()
        tv.wait(4.4); tv.press(KEYCODE_DPAD_CENTER)
        tv.wait(6.0) // past the second tick
        // Under xhdpi 1 dp is 2 px. The 98 + 16 + 44 + 60 = 218 steps, about 24.4 s, pass the 24 s
        // tick, which adds exactly 1 dp to the seeked width.
        assertEquals(seeked + with(tv.rule.density) { 1.dp.toPx() }, marker(), 0.01f)
    }

    @Test
    fun j10_theGuideStaysWhenTheMarkerTicksPastTheEdge() {
        play()
        tv.press(KEYCODE_DPAD_CENTER); tv.wait(0.2); tv.press(KEYCODE_DPAD_DOWN)
        repeat(40) { tv.press(KEYCODE_DPAD_LEFT) } // 8 min back: the guide scrolls under the marker
        repeat(25) { tv.press(KEYCODE_DPAD_RIGHT) } // 5 min on: the marker stops at the right edge
        tv.press(KEYCODE_DPAD_CENTER); expect(archive)
        val shown = guide()
        tv.wait(6.0); tv.press(KEYCODE_DPAD_CENTER)
        tv.wait(6.5) // the 12 s tick takes the marker past the edge, with no target pending
        // At least one programme box seen before the tick is still shown after it, so the guide
        // neither empties nor jumps away.
        assertTrue("$shown / ${guide()}", guide().intersect(shown.toSet()).isNotEmpty())
    }
}
