/*
 * Registers a back-press handler on an activity, using the platform back-invoked dispatcher on
 * Android 13 and later and the AndroidX back-pressed dispatcher on older versions.
 */
package com.Drarira.otstv.helpers.extensions

import android.os.Build
import android.window.OnBackInvokedDispatcher

import androidx.activity.ComponentActivity
import androidx.activity.addCallback

fun ComponentActivity.registerOnBackPress(
    onBackPress: () -> Unit
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT
        ) { onBackPress.invoke() }
    } else {
        // Passing the activity as lifecycle owner ties the callback to its lifecycle.
        onBackPressedDispatcher.addCallback(
            this
        ) { onBackPress.invoke() }
    }

}
