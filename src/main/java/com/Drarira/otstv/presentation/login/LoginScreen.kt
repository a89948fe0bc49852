/*
 * Renders the TV login flow by reading the view model's login and error states and showing the
 * subview that fits the current login state. LoginScreen gets its view model from the application
 * component's factory, wraps view-model actions as callbacks, and passes current field values down
 * to the subviews, which write input back through setters on the view model. Each new state value
 * triggers recomposition, so the visible subview follows the view model's state. The error state
 * is read separately, so a snackbar can appear over any subview. The preview functions render
 * preset previews or the full screen inside the app theme.
 */
package com.Drarira.otstv.presentation.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.Drarira.otstv.domain.entity.DetectedUser
import com.Drarira.otstv.presentation.custom.error.handleNullToken
import com.Drarira.otstv.presentation.custom.notifications.ShowSnackBar
import com.Drarira.otstv.presentation.custom.uistates.UIErrorState
import com.Drarira.otstv.presentation.custom.uistates.UILoginState
import com.Drarira.otstv.presentation.getApplicationComponent
import com.Drarira.otstv.presentation.login.subviews.ApproveLogin
import com.Drarira.otstv.presentation.login.subviews.PasswordLogin
import com.Drarira.otstv.presentation.login.subviews.SmsCodeInput
import com.Drarira.otstv.presentation.login.subviews.SMSSend
import com.Drarira.otstv.ui.theme.OtsTvTheme

@Composable
fun LoginScreen(){
    val appComponent = getApplicationComponent()

    // viewModel() keeps one instance per owner, so the same view model and its fields survive
    // recomposition.
    val viewModel: LoginScreenViewModel = viewModel(factory = appComponent.viewModelFactory)

    val  screenState = viewModel.screenState.collectAsState()

    val errorState = viewModel.errorState.collectAsState()
    
    // approveLogin is handed over as it is, not wrapped in a lambda like the other callbacks.
    val onVerifyInput = viewModel.approveLogin

    val onLoginCallback = {viewModel.performLogin()}

    val onLoginByCodeCallback = {viewModel.performLoginByCode()}

    val onSendSmsCallback = {viewModel.sendSms()}

    val onUsernameChange:(String) -> Unit = {viewModel.username = it}

    val onPasswordChange: (String) -> Unit ={viewModel.password = it}

    val onCancelSms = {viewModel.cancelSms()}

    // The Boolean argument is ignored, and only the entered text is stored in code.
    val onSmsChange = {s:String,b: Boolean -> viewModel.code = s}

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {


        // The Initial, Progress and Error states draw nothing here. For DetectedUser, data must be
        // a DetectedUser, or the cast throws.
        when(val response =screenState.value){
            is UILoginState.DetectedUser<*> -> ApproveLogin((response.data as DetectedUser).username,onVerifyInput)
            is UILoginState.Initial -> {}
            is UILoginState.ByLogin -> PasswordLogin(viewModel.username,viewModel.password,viewModel.detectedNumber,onUsernameChange,onPasswordChange,onLoginCallback,onSendSmsCallback)
            is UILoginState.ByCode -> SmsCodeInput(viewModel.detectedNumber,viewModel.code,onSmsChange,onCancelSms,onLoginByCodeCallback)
            is UILoginState.SendCode -> SMSSend(viewModel.detectedNumber,onSendSmsCallback,onCancelSms)
            is UILoginState.Progress -> {}
            is UILoginState.LoggedIn<*> -> {

                handleNullToken()
            }
            is UILoginState.Error -> {}
        }

        // This check is independent of the login state above, so an error message can show
        // alongside any subview.
        when(val response = errorState.value){
            is UIErrorState.Initial->{}
            is UIErrorState.Error-> ShowSnackBar(response.message)
        }
    }
}

@Composable
@Preview(showBackground = true, apiLevel = 32)
fun ApproveLoginPreview(){
    OtsTvTheme(content = LoginScreenPreviews.approveLogin)
}

@Preview(showBackground = true, showSystemUi = true, apiLevel = 32, device = "spec:width=1280dp,height=800dp,dpi=240")
@Composable
fun LoginScreenPreview(){
    OtsTvTheme {
        LoginScreen()
    }
}


@Preview(showBackground = true, showSystemUi = true, apiLevel = 32, device = "spec:width=1280dp,height=800dp,dpi=240")
@Composable
fun SMSLoginScreenPreview(){
    OtsTvTheme(content = LoginScreenPreviews.passwordLogin)
}

@Preview(showBackground = true, showSystemUi = true, apiLevel = 32, device = "spec:width=1280dp,height=800dp,dpi=240")
@Composable
fun SmsCodeInputScreenPreview(){
    OtsTvTheme(content = LoginScreenPreviews.smsCodeInput)
}
