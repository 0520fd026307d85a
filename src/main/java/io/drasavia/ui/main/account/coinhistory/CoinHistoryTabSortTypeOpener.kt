/*
 * Sets the shared showSortTypeDialog state to true when invoked; nothing here sets it back to
 * false.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.runtime.MutableState

class CoinHistoryTabSortTypeOpener(
    private val showSortTypeDialog: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        showSortTypeDialog.value = true
    }
}
