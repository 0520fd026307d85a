package io.drasavia.ui.main.account.myaccount.sign.idp

interface Interaction {
    fun onAppleEmailSuccess(token: String)

    fun onAppleEmailFailed(sub: String)

    fun onTwitterAuthorizeSuccess(token: String)

    fun onTwitterAuthorizeFailed(token: String)
}
