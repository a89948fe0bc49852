/*
 * Holds a composable lambda that renders TvTextField with sample text "hello", a login label and
 * false as the third argument.
 */
package com.Drarira.otstv.presentation.custom.elements

import androidx.compose.runtime.Composable

@Suppress("LocalVariableName", "NonAsciiCharacters")
internal object TvTextFieldPreviews {

    internal val loginField = @Composable {
        TvTextField(
            value = "hello",
            label = "Логин",
            false
        ) {}
    }
}
