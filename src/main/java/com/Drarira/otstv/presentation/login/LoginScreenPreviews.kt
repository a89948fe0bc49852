/*
 * Preview content for the login subviews, each held as a lambda on an object and given fixed
 * sample values and actions that do nothing. The password and SMS code previews keep their text in
 * remembered state, so typing updates the shown fields. The other previews are static.
 */
package com.Drarira.otstv.presentation.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.Drarira.otstv.presentation.login.subviews.ApproveLogin
import com.Drarira.otstv.presentation.login.subviews.PasswordLogin
import com.Drarira.otstv.presentation.login.subviews.SMSSend
import com.Drarira.otstv.presentation.login.subviews.SmsCodeInput

internal object LoginScreenPreviews {
    /**
     * An empty username and a callback that does nothing show the approval view with no user
     * filled in.
     */
    internal val approveLogin: @Composable () -> Unit = {
        ApproveLogin(username = "", callback = {})
    }
    /**
     * Starts with a sample username and an empty password; login and sms do nothing, so only text
     * entry has an effect.
     */
    internal val passwordLogin: @Composable () -> Unit = {
        // remember keeps both fields across recompositions, so text written by the change
        // callbacks below survives.
        var username by remember { mutableStateOf("1kain") }
        var password by remember { mutableStateOf("") }
        PasswordLogin(
            username = username,
            password = password,
            phone = "68",
            onUsernameChange = { username = it },
            onPasswordChange = { password = it },
            login = {},
            sms = {}
        )
    }
    /**
     * Uses the same sample phone as the other previews, and both actions do nothing.
     */
    internal val smsSend: @Composable () -> Unit = {
        SMSSend(
            phone = "68",
            sendCode = {},
            back = {}
        )
    }
    internal val smsCodeInput: @Composable () -> Unit = {
        var code by remember { mutableStateOf("") }
        // Only the first onTextChange argument is stored; the second is ignored.
        SmsCodeInput(
            code = code,
            phone = "68",
            onTextChange = { new, _ -> code = new },
            onConfirm = {},
            onBack = {}
        )
    }
}
