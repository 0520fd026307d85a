/*
 * Shows a coin-loss warning dialog with a coins image to a user who holds coins. Its first
 * callback opens a web page about that loss in EmptyActivity as a new task, and its second
 * callback closes the dialog.
 */
package io.drasavia.ui.main.account.myaccount

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.compose.AlertNoticeDialogForImage
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference

@Composable
fun MyAccountImageDialog() {
    // remember keeps the first evaluation, so coins gained or lost later neither show nor hide the
    // dialog; with 0 coins it never appears.
    var showDialog by remember { mutableStateOf(if (UserPreference.getTotalCoins() > 0) true else false) }
    if (showDialog) {
        AlertNoticeDialogForImage(
            stringResource(id = R.string.common_coins_loss_title),
            stringResource(id = R.string.common_coins_loss_desc),
            stringResource(id = R.string.common_ok),
            stringResource(id = R.string.common_cancel),
            painterResource(id = R.drawable.coins),
            true,
            {
                val context = BaseActivity.topActivity
                // If getBundle returns null, an empty Bundle is used in its place and still
                // carries the fragment class name.
                val bundle = WebViewFragment.getBundle(
                    Config.aboutLossGuestWhenChangeAccount,
                    getToStringFromRes(R.string.about_loss_guest_when_link),
                    true
                ) ?: Bundle()
                // WebViewFragment's class name is stored under the FRAGMENT key of the intent
                // extras.
                bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
                val weakRef = WeakReference(getContext(context))
                val intent = Intent(weakRef.get(), EmptyActivity::class.java)
                intent.putExtras(bundle)
                // NEW_TASK lets startActivity work even when the resolved context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // If the context has already been cleared, no activity starts; this callback does
                // not change showDialog.
                weakRef.get()?.startActivity(intent)
            },
            { showDialog = false }
        )
    }
}
