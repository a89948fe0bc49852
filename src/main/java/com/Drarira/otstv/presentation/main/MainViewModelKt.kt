@file:JvmName("MainViewModelKt")

package com.Drarira.otstv.presentation.main

import androidx.compose.runtime.compositionLocalOf

/**
 * There is no default; reading it outside a provider throws IllegalStateException.
 */
val UserState = compositionLocalOf<MainViewModel> { error("No MainViewModel provided") }
