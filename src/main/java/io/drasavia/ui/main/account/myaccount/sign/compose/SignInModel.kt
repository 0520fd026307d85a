package io.drasavia.ui.main.account.myaccount.sign.compose

data class SignInModel(
    var email: String,
    var password: String,
    var message: String,
    var isFromErrorScreen: Boolean = false
)
