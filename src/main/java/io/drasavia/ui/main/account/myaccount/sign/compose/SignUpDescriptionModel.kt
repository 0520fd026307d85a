package io.drasavia.ui.main.account.myaccount.sign.compose

import androidx.annotation.DrawableRes

data class SignUpDescriptionModel(
    @DrawableRes
    val painterId: Int,
    val title: String,
    val description: String
)
