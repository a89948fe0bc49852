/*
 * Adds Compose modifiers that intercept remote and D-pad keys before focused children see them and
 * route each key code to an optional callback. dPadHandler maps many navigation keys and runs the
 * callback on key up. dPadOnDownHandler handles only left and right: it fires the direction
 * callbacks on key down and onRelease on key up. Both use the private helpers at the end to run a
 * callback only for the matching key action.
 */
package com.Drarira.otstv.helpers.extensions.modifiers

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onPreviewKeyEvent

/**
 * Every code listed here has a branch in the when inside dPadHandler. Any other key returns false
 * right away and passes through unconsumed.
 */
private val DPadEventsKeyCodes = listOf(
    KeyEvent.KEYCODE_DPAD_LEFT,
    KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT,
    KeyEvent.KEYCODE_DPAD_RIGHT,
    KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT,
    KeyEvent.KEYCODE_DPAD_CENTER,
    KeyEvent.KEYCODE_ENTER,
    KeyEvent.KEYCODE_NUMPAD_ENTER,
    KeyEvent.KEYCODE_NAVIGATE_PREVIOUS,
    KeyEvent.KEYCODE_BACK,
    KeyEvent.KEYCODE_CHANNEL_UP,
    KeyEvent.KEYCODE_DPAD_UP,
    KeyEvent.KEYCODE_CHANNEL_DOWN,
    KeyEvent.KEYCODE_DPAD_DOWN,
    KeyEvent.KEYCODE_MENU
)

// Consumes both down and up of a handled key, but fires the callback only on key up.
fun Modifier.dPadHandler(
    onMenu: (() -> Unit)? = null,
    onEnter: (() -> Unit)? = null,
    onLeft: (() -> Unit)? = null,
    onRight: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onListUp: (() -> Unit)? = null,
    onListDown: (() -> Unit)? = null,
): Modifier {
    // Returning true from a preview handler stops the event from reaching focused children.
    return onPreviewKeyEvent {
        val event = it.nativeKeyEvent
        if (!DPadEventsKeyCodes.contains(event.keyCode)) return@onPreviewKeyEvent false

        // A missing callback returns false, so that key keeps its normal handling. For example,
        // with only onEnter set, BACK still reaches the system.
        val function = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT -> onLeft
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> onRight
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> onEnter
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_NAVIGATE_PREVIOUS -> onBack
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> onListDown
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> onListUp
            KeyEvent.KEYCODE_MENU -> onMenu
            else -> null
        } ?: return@onPreviewKeyEvent false

        // Key down also returns true, so children never see the press. Repeated downs while a key
        // is held are consumed without firing.
        event.onActionUp(function)
        true
    }
}

/**
 * onLeft and onRight fire on every key down, including repeats while the key is held. The system
 * navigation left and right keys are not handled here.
 */
fun Modifier.dPadOnDownHandler(
    onLeft: (() -> Unit)? = null,
    onRight: (() -> Unit)? = null,
    onRelease: (() -> Unit)? = null,
): Modifier {
    return onPreviewKeyEvent {
        val event = it.nativeKeyEvent
        when(event.keyCode){
            KeyEvent.KEYCODE_DPAD_LEFT -> when(event.action){
                // Each half of the key event is consumed only if its own callback exists. For
                // example, with onRelease null, the up event passes through.
                KeyEvent.ACTION_DOWN -> onLeft?.let { f -> event.onActionDown(f); true } ?: false
                KeyEvent.ACTION_UP -> onRelease?.let { f -> event.onActionUp(f); true } ?: false
                else -> false
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> when(event.action){
                KeyEvent.ACTION_DOWN -> onRight?.let { f -> event.onActionDown(f); true } ?: false
                KeyEvent.ACTION_UP -> onRelease?.let { f -> event.onActionUp(f); true } ?: false
                else -> false
            }
            else -> false
        }
    }
}

/**
 * Runs the callback only when the event is a key down.
 */
private fun KeyEvent.onActionDown(function: () -> Unit) {
    if (this.action == KeyEvent.ACTION_DOWN) function()
}

/**
 * Runs the callback only when the event is a key up.
 */
private fun KeyEvent.onActionUp(function: () -> Unit) {
    if (this.action == KeyEvent.ACTION_UP) function()
}
