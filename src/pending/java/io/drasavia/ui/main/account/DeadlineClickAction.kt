package io.drasavia.ui.main.account

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import com.mbridge.msdk.activity.a_2
import io.drasavia.model.item.CoinItem
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.account.coinhistory.CoinHistoryFragment
import io.drasavia.utils.getContext
import shared.BundleHelpers
import java.lang.ref.WeakReference

private class DeadlineClickAction(
    private val scope: ColumnScope,
    private val state: MutableState<CoinItem>
) : () -> Unit {
    override fun invoke() {
        // Only this code value differs from CoinHistoryClickAction; both open CoinHistoryFragment
        // inside EmptyActivity.
        val bundle = BundleHelpers.bundleWithString("COIN_HISTORY_CODE", "DEADLINE")
        // state.value is read at click time, so the current coin item is sent.
        bundle.putParcelable("COIN_ITEM", state.value)
        bundle.putString("FRAGMENT", CoinHistoryFragment::class.java.canonicalName)
        // The context is held weakly; if a_2.j yields null, no activity is started.
        val reference = WeakReference(scope.getContext())
        val intent = Intent(reference.get(), EmptyActivity::class.java)
        val context = a_2.j(intent, bundle, Intent.FLAG_ACTIVITY_NEW_TASK, reference) as Context?
        context?.startActivity(intent)
    }
}
