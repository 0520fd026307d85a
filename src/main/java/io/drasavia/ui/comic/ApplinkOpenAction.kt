/*
 * A no-argument callback that closes the content activity. Before closing, it opens any stored
 * applink web URL through the app's applinkoutbrowser scheme, e.g. "abc" becomes prefixScheme +
 * "://applinkoutbrowser/abc".
 */
package io.drasavia.ui.comic

import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.isNotNull
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.openScheme

internal class ApplinkOpenAction(private val activity: ContentActivity) : () -> Unit {
    override fun invoke() {
        if (AppPreference.applinkWebUrl.isNotNull() && AppPreference.applinkWebUrl?.isNotEmpty() == true) {
            activity.openScheme(StoreInfo.getInstance().prefixScheme + "://applinkoutbrowser/" + AppPreference.applinkWebUrl)
            // Cleared after opening, so a later call only finishes instead of opening the same URL
            // again.
            AppPreference.applinkWebUrl = ""
            activity.finish()
        } else {
            activity.finish()
        }
    }
}
