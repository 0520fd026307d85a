/*
 * Holds a fixed list of three sign-up description entries, each with an icon, a title and a
 * description. The list is built once in init, when the view model is created, and the strings are
 * resolved from resources at that time.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.ui.compose.activity.UiResultViewModel

class SignUpViewModel : UiResultViewModel() {
    var descriptionModelList: MutableList<SignUpDescriptionModel> = ArrayList()

    init {
        descriptionModelList.add(
            SignUpDescriptionModel(
                R.drawable.signup_icon_01,
                title = R.string.LIB_SIGNUP_ICON_TITLE_01.getToStringFromRes(),
                description = R.string.LIB_SIGNUP_ICON_DESC_01.getToStringFromRes()
            )
        )
        descriptionModelList.add(
            SignUpDescriptionModel(
                R.drawable.signup_icon_02,
                title = R.string.LIB_SIGNUP_ICON_TITLE_02.getToStringFromRes(),
                description = R.string.LIB_SIGNUP_ICON_DESC_02.getToStringFromRes()
            )
        )
        // The third entry pairs signup_icon_03 with the _05 title and description strings.
        descriptionModelList.add(
            SignUpDescriptionModel(
                R.drawable.signup_icon_03,
                title = R.string.LIB_SIGNUP_ICON_TITLE_05.getToStringFromRes(),
                description = R.string.LIB_SIGNUP_ICON_DESC_05.getToStringFromRes()
            )
        )
    }
}
