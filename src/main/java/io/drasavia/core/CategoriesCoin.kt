package io.drasavia.core

import androidx.annotation.StringRes
import io.drasavia.R

/**
 * The coin history tabs in page order: the coin history itself, then the coins about to expire.
 */
enum class CategoriesCoin(@StringRes val label: Int) {
    COIN_HISTORY(R.string.coin_history_tab_history),
    DEADLINE(R.string.coin_history_tab_deadline);

    fun isCoinHistory(): Boolean = this == COIN_HISTORY
}
