package com.Drarira.otstv.presentation.login.subviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

// Sample content showing the SMS code input with a locally held code
@JvmField
var smsCodeInputPreview: @Composable () -> Unit = {
        var code by remember { mutableStateOf("") }
        SmsCodeInput(
            "68",
            code,
            { value: String, _: Boolean ->
                code = value
            },
            {

            },
            {

            }
        )
    }
