/*
 * Pairs each unit type with a wire code, a string-resource label resolved at enum initialization,
 * and an episode flag.
 */
package io.drasavia.model

import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes

enum class ContentUnitType(val code: String, val label: String, val isEpisode: Boolean) {
    episodes("episode", getToStringFromRes(R.string.episode), true),
    volumes("volume", getToStringFromRes(R.string.volume), false)
}
