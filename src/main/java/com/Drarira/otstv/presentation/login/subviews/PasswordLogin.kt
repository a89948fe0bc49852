/*
 * Renders a stateless login form for a TV screen: a title, username and password fields, and one
 * or two buttons. The caller owns all values and receives edits and clicks through the callbacks.
 * The only logic kept here is the username check and whether to show the SMS button.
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import com.Drarira.otstv.presentation.custom.elements.TvButton
import com.Drarira.otstv.presentation.custom.elements.TvTextField

@Composable
fun PasswordLogin(
    username: String,
    password: String,
    phone: String,
    onUsernameChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    login: () -> Unit,
    sms: () -> Unit
) {
    // True when the username contains anything besides lowercase letters, digits and underscores
    val loginValidator by remember(username) {
        derivedStateOf {
            // For example, "john_doe1" has no match, so there is no error, while "John.Doe"
            // matches on "J", "." and "D". An empty username yields false, so no error shows.
            Regex("[^a-z_\\d]+").containsMatchIn(username)
        }
    }

    Column (
        modifier = Modifier.width(320.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "ВХОД",
            style = MaterialTheme.typography.headlineMedium
        )
        Spacer(Modifier.height(20.dp))
        // The error flag only changes how the field looks. The login button still calls login
        // whatever the username holds.
        TvTextField(
            value = username,
            label = "Логин",
            isError = loginValidator,
            onValueChange = onUsernameChange,
        )
        Spacer(Modifier.height(20.dp))
        // The text is masked on screen, but the raw password still goes to onPasswordChange.
        TvTextField(
            value = password,
            label = "Пароль",
            visualTransformation = PasswordVisualTransformation(),
            keyboardType = KeyboardType.Password,
            onValueChange = onPasswordChange
        )
        Spacer(Modifier.height(40.dp))
        Row (
            modifier = Modifier.padding(horizontal = 18.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A blank phone hides both the SMS button and its spacer. The login button is then the
            // only weighted child and takes the whole row width; otherwise the two buttons split
            // what is left after the 10dp gap.
            if (phone.isNotBlank()) {
                TvButton(
                    text = "ПО СМС",
                    modifier = Modifier.weight(0.5f),
                    onClick = sms
                )
                Spacer(Modifier.width(10.dp))
            }
            TvButton(
                text = "ВОЙТИ",
                modifier = Modifier.weight(0.5f),
                onClick = login
            )
        }
    }
}
