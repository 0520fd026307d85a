package io.drasavia.ui.common.compose

import androidx.annotation.StringRes
import io.drasavia.R

enum class OnBoardingLink(@StringRes val title: Int) {
    TERMS_OF_USE(R.string.terms_of_use),
    PRIVACY_POLICY(R.string.privacy_policy)
}
