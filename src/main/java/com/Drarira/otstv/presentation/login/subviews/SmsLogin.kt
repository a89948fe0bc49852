/*
 * Lays out the SMS login step's controls: a 320dp-wide column with a top gap and a row of two
 * equal buttons, one calling back and one calling login. The composable keeps no state; the caller
 * owns both actions and decides what each does.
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
import androidx.compose.ui.unit.dp

import com.Drarira.otstv.presentation.custom.elements.TvButton

@Composable
fun SMSLogin(login: () -> Unit, back: () -> Unit) {
    Column(
        modifier = Modifier
            .width(320.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Leaves a 40dp gap above the button row.
        Spacer(modifier = Modifier.height(40.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons use weight 0.5f, so they split the row width evenly, each keeping 10dp
            // of horizontal padding.
            TvButton(
                text = "НАЗАД",
                modifier = Modifier
                    .weight(0.5f)
                    .padding(horizontal = 10.dp, vertical = 0.dp),
                onClick = back
            )
            // Only invokes the login callback; no input is read or passed here.
            TvButton(
                text = "ОТПРАВИТЬ",
                modifier = Modifier
                    .weight(0.5f)
                    .padding(horizontal = 10.dp, vertical = 0.dp),
                onClick = login
            )
        }
    }
}
