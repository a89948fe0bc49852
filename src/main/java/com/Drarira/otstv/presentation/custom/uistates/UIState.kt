/*
 * Generic screen states: initial, loading, success with a payload, error message, or missing
 * token.
 */
package com.Drarira.otstv.presentation.custom.uistates

sealed class UIState{
    object Initial : UIState()
    object Loading : UIState()
    data class Success<T>(val data : T) : UIState()
    data class Error(val message : String) : UIState()
    object NullToken : UIState()
}

inline fun <reified T> UIState.Success<*>.castData(): T = this.data as T
