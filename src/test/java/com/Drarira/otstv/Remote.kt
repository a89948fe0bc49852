package com.Drarira.otstv

import android.view.KeyEvent
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.system.exitProcess

/**
 * The start: `mvn -q test-compile exec:java`. Robolectric launches MainActivity against the ISP
 * stand-in; each line of standard input is a press on the remote (up, down, left, right, enter, back,
 * menu, chup, chdown), `type TEXT` into the focused field, `wait SECONDS`, or quit. After each the
 * screen's texts are printed, the focused one marked with '>'.
 */
fun main() {
    val result = JUnitCore.runClasses(Remote::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
class Remote {
    @get:Rule
    val tv = Tv()

    private val keys = mapOf(
        "up" to KeyEvent.KEYCODE_DPAD_UP, "down" to KeyEvent.KEYCODE_DPAD_DOWN,
        "left" to KeyEvent.KEYCODE_DPAD_LEFT, "right" to KeyEvent.KEYCODE_DPAD_RIGHT,
        "enter" to KeyEvent.KEYCODE_DPAD_CENTER, "back" to KeyEvent.KEYCODE_BACK, "menu" to KeyEvent.KEYCODE_MENU,
        "chup" to KeyEvent.KEYCODE_CHANNEL_UP, "chdown" to KeyEvent.KEYCODE_CHANNEL_DOWN,
    )

    @Test
    fun run() {
        println(tv.screen())
        while (true) {
            val line = readlnOrNull()?.trim() ?: break
            val (word, rest) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when {
                word == "quit" -> break
                word == "type" -> tv.type(rest)
                word == "wait" -> tv.wait(rest.toDouble())
                word in keys -> tv.press(keys.getValue(word))
                else -> { println("? $line"); continue }
            }
            tv.settle()
            println("--- $line\n${tv.screen()}")
            if (tv.rule.activity.isFinishing) break
        }
    }
}
