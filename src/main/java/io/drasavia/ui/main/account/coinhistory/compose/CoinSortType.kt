/*
 * Three coin history list choices, each holding the string resource id of its label.
 */
package io.drasavia.ui.main.account.coinhistory.compose

import androidx.annotation.StringRes
import io.drasavia.R

enum class CoinSortType(@StringRes val textResId: Int) {
    ALL(R.string.coinhistory_menu_all),
    PLUS(R.string.title_coin_add),
    MINUS(R.string.title_coin_minus)
}
