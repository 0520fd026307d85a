package io.drasavia.ui.main.account.myaccount.sign.idp

enum class IdpProcessType {
    SIGNIN,
    SIGNUP,
    MAPPING,
    DELETE
}
