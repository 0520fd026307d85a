package io.drasavia.core

object AppConstants {
    const val STATE_SEARCH_HOME = 0
    const val STATE_SEARCH_HISTORY = 1
    const val STATE_SEARCH_AUTOCOMPLETE = 2
    const val STATE_SEARCH_RESULT = 3

    const val INTENT_KEYWORD = "keyword"
    const val INTENT_ADDITIONAL = "additional"
}
