/*
 * Click handler with the same path as CoinHistoryClickAction: it opens EmptyActivity hosting
 * CoinHistoryFragment with the current CoinItem, but tags the bundle with code DEADLINE.
 */
package io.drasavia.ui.main.account

import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import io.drasavia.model.item.CoinItem
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.account.coinhistory.CoinHistoryFragment
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference

private class DeadlineClickAction(
    private val scope: ColumnScope,
    private val state: MutableState<CoinItem>
) : () -> Unit {
    override fun invoke() {
        // This code value is the only difference from the bundle built by CoinHistoryClickAction.
        val bundle = bundleOf("COIN_HISTORY_CODE" to "DEADLINE")
        // state.value is read on every click, so the latest CoinItem is passed.
        bundle.putParcelable("COIN_ITEM", state.value)
        bundle.putString("FRAGMENT", CoinHistoryFragment::class.java.canonicalName)
        // The context is held weakly; if it is gone, no activity is started.
        val reference = WeakReference(scope.getContext())
        val intent = Intent(reference.get(), EmptyActivity::class.java)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        reference.get()?.startActivity(intent)
    }
}
