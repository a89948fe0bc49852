package com.Drarira.otstv.presentation.custom.elements

import androidx.compose.runtime.Composable

@Suppress("LocalVariableName", "NonAsciiCharacters")
internal object ComposableSingletonsTvTextFieldKt {

    /**
     * Fixed sample values with a change handler that does nothing.
     */
    internal val lambda_1 = @Composable {
        TvTextField(
            value = "hello",
            label = "Логин",
            false
        ) {}
    }
}
