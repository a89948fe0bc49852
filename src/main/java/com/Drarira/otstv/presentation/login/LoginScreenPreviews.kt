package com.Drarira.otstv.presentation.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.Drarira.otstv.presentation.login.subviews.ApproveLogin
import com.Drarira.otstv.presentation.login.subviews.PasswordLogin
import com.Drarira.otstv.presentation.login.subviews.SMSSend
import com.Drarira.otstv.presentation.login.subviews.SmsCodeInput

/**
 * Each composableLambdaInstance result is cast to Function2<Composer, Int, Unit>; this suppression
 * covers those casts.
 */
@Suppress("UNCHECKED_CAST")
internal object LoginScreenPreviews {
    /**
     * The integer is this lambda's fixed key. With false, the instance does not track changes, and
     * these bodies capture nothing that changes.
     */
    internal val approveLogin: Function2<Composer, Int, Unit> = composableLambdaInstance(690592695, false, @Composable {
        ApproveLogin(username = "", callback = {})
    }) as Function2<Composer, Int, Unit>
    internal val passwordLogin: Function2<Composer, Int, Unit> = composableLambdaInstance(-1512086484, false, @Composable {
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
    }) as Function2<Composer, Int, Unit>
    internal val smsSend: Function2<Composer, Int, Unit> = composableLambdaInstance(953335671, false, @Composable {
        SMSSend(
            phone = "68",
            sendCode = {},
            back = {}
        )
    }) as Function2<Composer, Int, Unit>
    internal val smsCodeInput: Function2<Composer, Int, Unit> = composableLambdaInstance(1856741763, false, @Composable {
        var code by remember { mutableStateOf("") }
        // Only the first onTextChange argument is stored; the second is ignored.
        SmsCodeInput(
            code = code,
            phone = "68",
            onTextChange = { new, _ -> code = new },
            onConfirm = {},
            onBack = {}
        )
    }) as Function2<Composer, Int, Unit>
}
