/*
 * Shows a TV login step in a 320 dp centered column that tells the user an SMS code will be sent
 * to a partly masked phone number, with a back and a send button. The screen keeps no state: each
 * button just calls the lambda the caller passed in, so the caller decides what happens next.
 */
package com.Drarira.otstv.presentation.login.subviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import com.Drarira.otstv.presentation.custom.elements.TvButton

@Composable
fun SMSSend(phone: String, sendCode: () -> Unit, back: () -> Unit) {
    Column(
        modifier = Modifier
            .width(320.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "Код будет отправлен через СМС на номер",
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center
        )

        // Only the fixed prefix is masked, so the phone value is printed unchanged after it; the
        // preview's "123456" shows as "+7 (XXX) - XX - 123456".
        Text("+7 (XXX) - XX - $phone", style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)

        Spacer(modifier = Modifier.height(40.dp))
        // Each button has weight 0.5f, so the two split the row's width equally, and each keeps 10
        // dp of padding on both sides.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            TvButton(
                "НАЗАД",
                modifier = Modifier
                    .weight(0.5f)
                    .padding(horizontal = 10.dp),
                onClick = back
            )

            TvButton("ОТПРАВИТЬ", modifier = Modifier
                .weight(0.5f)
                .padding(horizontal = 10.dp),
                onClick = sendCode)
        }
    }
}

@Composable
@Preview
fun SMSSendPreview() {
    // The preview passes empty callbacks, so pressing either button does nothing.
    SMSSend(phone = "123456", sendCode = { }, back = {})
}
