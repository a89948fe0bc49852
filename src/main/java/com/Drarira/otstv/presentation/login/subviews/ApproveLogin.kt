/*
 * Asks the user to confirm a username and reports the answer through one callback: false from the
 * left button, true from the right. The caller decides what happens after either answer.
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
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import com.Drarira.otstv.presentation.custom.elements.TvButton

@Composable
fun ApproveLogin(
    username: String,
    callback: (isApproved: Boolean) -> Unit
) {
    Column(
        modifier = Modifier.width(320.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The username is inserted as given, so an empty string still shows the question with an
        // empty name slot.
        Text(
            text = "Ваш логин - $username?",
            style = MaterialTheme.typography.headlineMedium,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(40.dp))
        // Each button has weight 0.5, so the two split the row's width equally before their 10 dp
        // padding.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Each press calls the callback again because nothing here disables the buttons after
            // an answer, so the caller must handle repeated calls.
            TvButton(
                text = "Нет",
                modifier = Modifier
                    .weight(.5f)
                    .padding(10.dp),
                onClick = {
                    callback(false)
                }
            )
            TvButton(
                text = "Да",
                modifier = Modifier
                    .weight(.5f)
                    .padding(10.dp)
                ,
                onClick = {
                    callback(true)
                })
        }
    }
}
