/*
 * Shows a short Android toast with the given message, using the context of the current
 * composition.
 */
package com.Drarira.otstv.presentation.custom.notifications

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun MakeToast(message: String,) {
    val context = LocalContext.current
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
