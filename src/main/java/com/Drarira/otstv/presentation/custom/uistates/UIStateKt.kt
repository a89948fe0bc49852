@file:JvmName("UIStateKt")

package com.Drarira.otstv.presentation.custom.uistates

/**
 * Checked against reified T; a mismatched data type throws ClassCastException.
 */
inline fun <reified T> UIState.Success<*>.castData(): T = this.data as T
