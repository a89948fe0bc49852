/*
 * UI error state: either an initial no-error value or an error carrying a message.
 */
package com.Drarira.otstv.presentation.custom.uistates

sealed class UIErrorState{
    object Initial : UIErrorState()
    data class Error(val message : String): UIErrorState()
}
