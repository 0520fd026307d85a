/*
 * Two answer choices, each with a localized label and a position index: 0 for the first and 1 for
 * the second.
 */
package io.drasavia.ui.main.onboarding.compose

import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes

enum class LiveInCaliforniaAsking(
    var label: String,
    var index: Int
) {
    YSE(
        label = R.string.yes.getToStringFromRes(),
        index = 0
    ),
    NO(
        label = R.string.no.getToStringFromRes(),
        index = 1
    )
}
