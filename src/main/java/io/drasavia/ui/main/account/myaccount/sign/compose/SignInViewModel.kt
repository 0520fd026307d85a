/*
 * Drives email sign-in. signInProcess stores the model and validates it locally, then either
 * publishes LoginUiState.Error with the collected messages or requests a login session key. With
 * that key, emailSignin encrypts the credentials, calls memberSignin and reports the result as
 * UiSuccess or UiError through setCurrentUiState, and a successful sign-in then requests the
 * member profile. A separate boolean flow shows or hides an alert dialog. Server results go
 * through the inherited result state, while uiState only carries validation failures.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.model.SessionKeyModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.compose.activity.UiError
import io.drasavia.ui.compose.activity.UiResultViewModel
import io.drasavia.ui.compose.activity.UiSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SignInViewModel : UiResultViewModel() {
    /**
     * Starts as Loading; in this class it changes only to Error, after validation fails.
     */
    private val _uiState = MutableStateFlow<LoginUiState>(LoginUiState.Loading)
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    private val _showDialog = MutableStateFlow(false)
    val showDialog: StateFlow<Boolean> = _showDialog

    fun dismissAlert() {
        _showDialog.value = false
    }

    fun showAlert() {
        _showDialog.value = true
    }

    /**
     * signInProcess sets this before calling getSessionKey, and getSessionKey does nothing while
     * it is null.
     */
    var model: SignInModel? = null

    fun getSessionKey() {
        model?.let {
            io.drasavia.library.extensions.trace("CustomGradientButtonWithIcon : call getSessionKey")
            Api.id.getSessionKey(Api.ApiService.SessionType.LOGIN).send({ response ->
                emailSignin(it, response)
            })
        }
    }

    private fun emailSignin(
        model: SignInModel,
        response: SessionKeyModel,
    ) {
        // The email, password, session key and the RSA modulus and exponent from the response go
        // into encrypted. Its result is what reaches memberSignin, which never receives the plain
        // password.
        val ecPwd = response.encrypted(
            model.email,
            model.password,
            response.data.rsa.sessionKey,
            response.data.rsa.publicKeyModulus,
            response.data.rsa.publicKeyExponent
        )

        sendWithMessage(
            Api.id.memberSignin(
                model.email,
                response.data.rsa.sessionKey,
                ecPwd
            ),
            { member ->
                io.drasavia.library.extensions.trace("CustomGradientButtonWithIcon : call Success memberSignin")
                setCurrentUiState(UiSuccess(member))
                // The profile request is sent only after a successful sign-in, and no callback is
                // passed here.
                send(Api.id.getMemberProfile())
            },
            { _: String, code: Int, message: String ->
                io.drasavia.library.extensions.trace("CustomGradientButtonWithIcon : call error memberSignin")
                setCurrentUiState(UiError(code, message))
                nclick(NClick.SIGNIN_ERROR, null, null, message)
            }
        )

    }

    fun signInProcess(
        signInModel: SignInModel
    ) {
        this.model = signInModel
        // Any exception thrown while validating or starting the request is printed and not
        // rethrown, so the UI state stays as it was.
        try {
            if (checkSign(signInModel)) {
                getSessionKey()
            } else {
                viewModelScope.launch {
                    _uiState.value = LoginUiState.Error(signInModel)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkSign(signInModel: SignInModel): Boolean {
        var valid = true
        // 이메일, 비밀번호 체크(없으면 알림 표시만)
        if (TextUtils.isEmpty(signInModel.email)) {
            valid = false
            signInModel.message += DrasaviaApplication.instance?.resources?.getString(R.string.LIBT_SIG_INPUT_EMAIL_MSG)!!
        }

        if (TextUtils.isEmpty(signInModel.password)) {
            valid = false
            if (signInModel.message.isNotEmpty()) {
                signInModel.message += "\n"
            }
            signInModel.message += DrasaviaApplication.instance?.resources?.getString(R.string.LIBT_SIG_INPUT_PW_ALRT_MSG)!!
        }

        if (valid) {
            if (!Patterns.EMAIL_ADDRESS.matcher(signInModel.email).matches()) {
                valid = false
                if (signInModel.message.isNotEmpty()) {
                    signInModel.message += "\n"
                }
                signInModel.message += DrasaviaApplication.instance?.resources?.getString(R.string.all_line_261)!!
            }
            // Accepts 8 to 32 characters inclusive, so 7 and 33 both fail.
            if (signInModel.password.length < 8 || signInModel.password.length > 32) {
                valid = false
                if (signInModel.message.isNotEmpty()) {
                    signInModel.message += "\n"
                }
                signInModel.message += DrasaviaApplication.instance?.resources?.getString(R.string.LIBT_LOGIN_FR_MSG_4)!!
            }
        }
        return valid
    }


}
