/*
 * Renders a single-line Material3 outlined text field styled for the TV screens, with the label
 * always white and the text, cursor, focused border and focused label in the theme's surface
 * color. The value is hoisted: the field shows only what the caller passes, so typing appears only
 * when onValueChange feeds the new text back into value. The preview draws one sample inside the
 * app theme.
 */
package com.Drarira.otstv.presentation.custom.elements

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview

import com.Drarira.otstv.ui.theme.OtsTvTheme

@Composable
fun TvTextField(
    value: String,
    label: String,
    isError: Boolean = false,
    mutableInteractionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit,
) {
    // Only these five color slots are overridden; the unfocused border, error and disabled colors
    // keep the Material defaults.
    val colors = OutlinedTextFieldDefaults.colors(
        unfocusedTextColor = MaterialTheme.colorScheme.surface,
        focusedTextColor = MaterialTheme.colorScheme.surface,
        cursorColor = MaterialTheme.colorScheme.surface,
        focusedBorderColor = MaterialTheme.colorScheme.surface,
        focusedLabelColor = MaterialTheme.colorScheme.surface,
    )

    // Passing in the caller's interaction source lets it observe focus and presses, while the
    // modifier is fixed, so the size comes from the field's defaults.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier,
        textStyle = MaterialTheme.typography.bodyLarge,
        label = { Text(text = label, color = Color.White) },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        interactionSource = mutableInteractionSource,
        colors = colors
    )
}

@Preview(showBackground = true
)
@Composable
fun PreviewTvTextField() {
    OtsTvTheme {
        TvTextField(
            value = "sdlkfjlsdkfjls",
            label = " fdsf sdfsf d sdf",
            onValueChange = {

            }
        )
    }

}
