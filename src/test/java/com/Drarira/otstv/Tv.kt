package com.Drarira.otstv

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.InputDevice
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.Drarira.otstv.data.network.RetrofitClient
import com.Drarira.otstv.helpers.extensions.md5
import com.Drarira.otstv.presentation.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import stubs.isp.IspServer
import java.net.URI
import java.time.Duration

/** The ISP stand-in of this JVM; the app's address settings point at it. */
object Isp {
    var server = IspServer().also {
        System.setProperty("otstv.api.url", it.url)
        System.setProperty("otstv.stream.url", it.url)
        System.setProperty("otstv.icon.url", it.url + "static/epg/")
    }

    /** A token of the subscriber ivanov, as the app's own auth call gets it. */
    fun token(): String = runBlocking {
        RetrofitClient.apiAuthService.auth("ivanov", "tv2024".md5, "test", "test").key!!.value!!
    }

    /** Runs [block] with the stand-in down, as without a network, then starts it again on its port. */
    fun <T> down(block: (port: Int) -> T): T {
        val port = URI(server.url).port
        server.close()
        try {
            return block(port)
        } finally {
            server = IspServer(port = port)
        }
    }

    /** The lines the stand-in has logged since the last call. */
    fun lines(): List<String> = mutableListOf<String>().also { server.log.drainTo(it) }
}

/**
 * The app as its host runs it, for the tests and the start: MainActivity launched from the manifest
 * against the ISP stand-in, driven by the keys of a TV remote through the top window, as a device
 * delivers them.
 */
class Tv : TestRule {
    val rule = createAndroidComposeRule<MainActivity>()
    private val remote = InputDevice.Builder().setId(1).setName("remote").setSources(REMOTE).build()

    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            Isp.server.log.clear()
            val app = ApplicationProvider.getApplicationContext<Application>()
            // What a device has and Robolectric lacks: an ANDROID_ID, and the manifest's
            // android:enableOnBackInvokedCallback, whose flag Robolectric's manifest reader drops.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
            app.applicationInfo.privateFlagsExt =
                app.applicationInfo.privateFlagsExt or ApplicationInfo.PRIVATE_FLAG_EXT_ENABLE_ON_BACK_INVOKED_CALLBACK
            // An exception that nothing catches on the main thread ends the app on a device; here it
            // fails the step, where Robolectric's main thread would only print it.
            Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
            rule.apply(base, description).evaluate()
        }
    }

    fun press(vararg codes: Int) = codes.forEach { code ->
        val windows = WindowManagerGlobal.getInstance()
        val root = windows.getRootView(windows.viewRootNames.last()).viewRootImpl
        // the window manager gives the top window the focus that key events need
        if (!root.view.hasWindowFocus()) root.windowFocusChanged(true).also { settle(0) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val event = KeyEvent(time, time, action, code, 0, 0, remote.id, 0, 0, REMOTE)
            shadowOf(event).setDevice(remote)
            root.dispatchInputEvent(event)
        }
        settle(2)
    }

    fun type(text: String) {
        focused().performTextInput(text)
        settle(0)
    }

    /** Lets the clocks run: the main looper's and the composition's. */
    fun wait(seconds: Double) {
        repeat((seconds * 10).toInt()) {
            rule.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        settle(0)
    }

    /** Gives the stand-in's answers, which come on other threads, time to arrive. */
    fun settle(rounds: Int = 8) {
        repeat(rounds + 1) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()
            if (it < rounds) Thread.sleep(50)
        }
    }

    /** Waits up to ten seconds of real time for [text] to be on the screen, or with [shown] false, gone. */
    fun until(text: String, shown: Boolean = true): String {
        repeat(100) { if (screen().contains(text) == shown) return screen(); settle(1) }
        throw AssertionError("\"$text\" ${if (shown) "not" else "still"} on the screen:\n${screen()}")
    }

    /** Signs the app in before its check, as a token saved by an earlier login does. */
    fun signIn(token: String = Isp.token()) = token.also {
        rule.activity.getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("token", it).commit()
    }

    fun focused(): SemanticsNodeInteraction = rule.onAllNodes(isFocused(), useUnmergedTree = true).onLast()

    /** The texts on the screen, a node a line, the focused one marked with '>'. */
    fun screen(): String = rule.onAllNodes(isRoot()).fetchSemanticsNodes().joinToString("") { lines(it) }

    private fun lines(node: SemanticsNode): String {
        val c = node.config
        val words = listOfNotNull(
            c.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
            c.getOrNull(SemanticsProperties.EditableText)?.let { "[$it]" },
            c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        ).filter { it.isNotEmpty() }
        val mark = if (c.getOrNull(SemanticsProperties.Focused) == true) "> " else "  "
        return (if (words.isEmpty()) "" else mark + words.joinToString(" ") + "\n") +
            node.children.joinToString("") { lines(it) }
    }

    companion object {
        const val DEVICE_ID = "5a1e0f2b3c4d5e6f"
        const val REMOTE = InputDevice.SOURCE_DPAD or InputDevice.SOURCE_KEYBOARD
    }
}
