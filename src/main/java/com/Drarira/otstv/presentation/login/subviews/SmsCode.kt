/*
 * Renders the SMS confirmation step of a TV login: a prompt with the phone digits, a six-cell code
 * entry, and Back and Confirm buttons. The caller owns the code string. InputTextField passes each
 * accepted edit up through onTextChange, and the new code comes back down as a parameter, so the
 * digits are not stored here. CharView draws one cell per position from that string.
 */
package com.Drarira.otstv.presentation.login.subviews

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.Drarira.otstv.presentation.custom.elements.TvButton
import com.Drarira.otstv.ui.theme.OtsTvTheme
import com.Drarira.otstv.ui.theme.GreyLight

/**
 * onConfirm fires at any code length, so a caller that needs a full code must keep track of the
 * Boolean passed to onTextChange.
 */
@Composable
fun SmsCodeInput(
    phone: String,
    code: String,
    onTextChange: (String, Boolean) -> Unit,
    onBack: () -> Unit,
    onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier.width(320.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Введите код подтверждения с номера", style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        // The caller's phone string follows a fixed masked prefix and is shown exactly as passed.
        Text("+7 (xxx) xx - $phone", style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(20.dp))
        InputTextField(code, onTextChange)
        Spacer(modifier = Modifier.height(40.dp))
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons take a weight of 0.5, so they share the row's width equally.
            TvButton("Назад", modifier = Modifier.weight(0.5f).padding(horizontal = 8.dp), onClick = onBack)
            TvButton("Подтвердить", modifier = Modifier.weight(0.5f).padding(horizontal = 8.dp), onClick = onConfirm)
        }
    }
}






@Composable
private fun InputTextField(
    code: String,
    onTextChange: (String, Boolean) -> Unit,
    source: MutableInteractionSource = remember {
        MutableInteractionSource()
    },
    transformation: VisualTransformation = VisualTransformation.None,
) {
    val stringLength = 6
    // This value is rebuilt from code on every recomposition with the cursor at the end, so typed
    // digits always append.
    val value = TextFieldValue(code, selection = TextRange(code.length))

    val options = KeyboardOptions(
        keyboardType = KeyboardType.Decimal,
    )

    BasicTextField(
        value = value,
        onValueChange = {
            if (it.text.length <= stringLength) {
                // An edit longer than six characters is dropped with no callback. The flag is true
                // only at exactly six, e.g. "12345" plus "6" reports ("123456", true).
                onTextChange(it.text, it.text.length == stringLength)
            }
        },
        modifier = Modifier,
        keyboardOptions = options,
        visualTransformation = transformation,
        interactionSource = source,
        decorationBox = { innerTextField ->
            Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                // innerTextField is never placed, so the field's own text is not drawn and only
                // these six cells show the code.
                repeat(stringLength) { index ->
                    CharView(index = index, text = code)
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        },
    )
}

@Composable
private fun CharView(
    index: Int,
    text: String
) {
    // The cell at index equal to the code length is where the next digit goes. For "12", cell 2 is
    // highlighted, cells 0 and 1 show digits, and 3 to 5 are blank. A full six-digit code
    // highlights no cell.
    val isFocused = text.length == index
    val char = when {
        index == text.length -> ""
        index > text.length -> ""
        else -> text[index].toString()
    }
    Text(
        modifier = Modifier
            .width(40.dp)
            .border(
                width = 1.dp,
                color = if (isFocused) MaterialTheme.colorScheme.secondary else GreyLight,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(2.dp),
        text = char,
        color = MaterialTheme.colorScheme.primary,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineLarge
    )
}

@Composable
@Preview(device = "id:tv_1080p")
fun SmsCodeInputScreenPreview() {
    // The theme wraps empty content, so this preview renders nothing from this file.
    OtsTvTheme {
    }
}
