/*
 * Login flow states for the UI; DetectedUser and LoggedIn carry a generic payload.
 */
package com.Drarira.otstv.presentation.custom.uistates

sealed class UILoginState {
    object Initial : UILoginState()
    object Progress : UILoginState()
    object Error : UILoginState()
    object ByCode : UILoginState()
    data class DetectedUser<T>(val data : T) : UILoginState()
    object ByLogin : UILoginState()
    data class LoggedIn<T>(val data: T) : UILoginState()
    object SendCode : UILoginState()
}

/**
 * With reified T the cast is checked, so a mismatched payload throws ClassCastException.
 */
inline fun <reified T> UILoginState.DetectedUser<*>.castData(): T = this.data as T
