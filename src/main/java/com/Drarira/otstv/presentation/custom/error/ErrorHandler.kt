/*
 * Turns errors caught in data flows into UI states, mapping missing tokens, HTTP failures and
 * unreachable hosts to fixed cases, and offers a composable that re-checks authentication.
 */
package com.Drarira.otstv.presentation.custom.error

import androidx.compose.runtime.Composable

import com.Drarira.otstv.helpers.exceptions.NullTokenException
import com.Drarira.otstv.presentation.custom.uistates.UIState
import com.Drarira.otstv.presentation.main.UserState

import java.net.UnknownHostException

import retrofit2.HttpException

fun handleFlowError(error: Throwable): UIState {
    return when (error) {
        is NullTokenException -> UIState.NullToken

        is HttpException -> {
            // Every HTTP status, client or server, gets this same message.
            UIState.Error("Ошибка сервера")
        }

        is UnknownHostException ->
            UIState.Error(
                "Нет соединения с сервером",
            )

        else -> UIState.Error(error.message ?: "Неизвестная ошибка")

    }
}

@Composable
fun handleNullToken() {
    UserState.current.checkAuthentication()

}
