/*
 * Runs the login screen. On creation it looks up a detected user to offer for approval. The user
 * can then log in with a password, or request an SMS code and log in with that. Screen mode and
 * errors are exposed as StateFlows, while field values are Compose state that the UI reads and
 * writes. Each action collects its use case flow in viewModelScope and saves the token before the
 * screen state moves to LoggedIn.
 */
package com.Drarira.otstv.presentation.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Drarira.otstv.domain.useCases.login.DetectUserUseCase
import com.Drarira.otstv.domain.useCases.login.LoginByCodeUseCase
import com.Drarira.otstv.domain.useCases.login.LoginUseCase
import com.Drarira.otstv.domain.useCases.login.SendSmsUseCase
import com.Drarira.otstv.domain.useCases.token.SaveTokenUseCase
import com.Drarira.otstv.presentation.custom.uistates.UIErrorState
import com.Drarira.otstv.presentation.custom.uistates.UILoginState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class LoginScreenViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val loginByCodeUseCase: LoginByCodeUseCase,
    private val detectUserUseCase: DetectUserUseCase,
    private val sendSmsUseCase: SendSmsUseCase,
    private val saveTokenUseCase: SaveTokenUseCase,
) : ViewModel() {

    /**
     * Starts on the password form; detectUser may replace this with DetectedUser.
     */
    private val _screenState = MutableStateFlow<UILoginState>(UILoginState.ByLogin)
    val screenState = _screenState.asStateFlow()

    /**
     * Initial means no error to show. Only the two login calls reset it, and sendSms leaves an
     * older error in place.
     */
    private val _errorState = MutableStateFlow<UIErrorState>(UIErrorState.Initial)
    val errorState = _errorState.asStateFlow()

    var error by mutableStateOf("")
    var username by mutableStateOf("")
    var password by mutableStateOf("")
    /**
     * Kept private so that approveLogin copies it into username only when the user accepts.
     */
    private var detectedUsername by mutableStateOf("")
    var detectedNumber by mutableStateOf("")
    var code by mutableStateOf("")

    init {
        // Detection runs once, when the ViewModel is constructed.
        detectUser()
    }

    /**
     * Only the mode changes here; any typed code and the error state stay as they are.
     */
    fun cancelSms() {
        _screenState.value = UILoginState.ByLogin

    }

    // Applies or discards the detected user, then returns to the login form
    val approveLogin: (wasApproved: Boolean) -> Unit = {
        username = if (it) detectedUsername else ""
        detectedNumber = if (it) detectedNumber else ""
        _screenState.value = UILoginState.ByLogin
    }

    private fun detectUser() {
        viewModelScope.launch {
            // catch only sees failures from the use case or map, not from collect, and falls back
            // to the password form.
            detectUserUseCase.invoke()
                .map {
                    UILoginState.DetectedUser(it)
                }.catch {
                    _screenState.value = UILoginState.ByLogin
                }
                .collect { user ->
                    detectedUsername = user.data?.username ?: ""
                    // A missing user or field becomes an empty string.
                    detectedNumber = user.data?.phone ?: ""
                    _screenState.value = user
                }
        }
    }

    fun sendSms() {
        viewModelScope.launch {
            // Sends to whatever username holds, whether typed in or taken from approval.
            sendSmsUseCase.invoke(username)
                .catch { e ->
                    _errorState.value = UIErrorState.Error(e.message.toString())
                }
                .collect {
                    // The switch to ByCode happens on each emission, so a flow that emits nothing
                    // leaves the screen unchanged.
                    _screenState.value = UILoginState.ByCode
                }
        }
    }

    fun performLogin() {
        viewModelScope.launch {
            loginUseCase.invoke(username, password)
                .map { UILoginState.LoggedIn(it) }
                .onStart {
                    // Clearing the error before the request stops an old message showing during a
                    // new attempt.
                    _errorState.value = UIErrorState.Initial
                }
                .catch { e ->
                    _errorState.value = UIErrorState.Error(e.message.toString())
                }
                .collect {
                    // The token is saved first, so observers of LoggedIn react after the save
                    // call.
                    saveTokenUseCase.invoke(it.data)
                    _screenState.value = it
                }
        }
    }

    fun performLoginByCode() {
        viewModelScope.launch {
            // Uses the current username with the code typed into the SMS form.
            loginByCodeUseCase.invoke(username, code)
                .map { UILoginState.LoggedIn(it) }
                .onStart {
                    _errorState.value = UIErrorState.Initial
                }
                .catch { e ->
                    _errorState.value = UIErrorState.Error(e.message.toString())
                }
                .collect {
                    saveTokenUseCase.invoke(it.data)
                    _screenState.value = it
                }
        }
    }
}
