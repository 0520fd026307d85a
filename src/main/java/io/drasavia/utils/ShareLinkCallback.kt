/*
 * Receives the outcome of share-link generation. A success stores the link as an SNS event for the
 * current user, device, language and dbVer, the same keys selectSnsEvent reads, then opens the
 * app's share scheme on the top activity. A failure only shows an error toast.
 */
package io.drasavia.utils

import com.appsflyer.AppsFlyer2dXConversionCallback
import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.utils.database.entity.DrasaviaSnsEvent
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShareLinkCallback(
    private val tags: String?,
    private val text: String,
    private val dbVer: Int
) :
    AppsFlyer2dXConversionCallback() {

    override fun onResponse(eventUrl: String) {
        trace("Share invite link generateLink: $eventUrl")
        // Decoding only validates the values; the results are not used
        if (tags == null) {
            URLDecoder.decode(text, "UTF-8")
        } else {
            URLDecoder.decode(text, "UTF-8")
            URLDecoder.decode(tags, "UTF-8")
        }
        // The database write runs on the IO dispatcher and is not awaited, so the scheme below may
        // open before the row is saved.
        CoroutineScope(Dispatchers.IO).launch {
            val drasaviaEvent = DrasaviaSnsEvent(
                UserPreference.userId,
                AppPreference.deviceUid,
                eventUrl,
                AppPreference.languageCode,
                dbVer
            )

            DrasaviaApplication.appDataBase.DrasaviaSnsEventDao().insertOrUpdate(drasaviaEvent)
        }

        BaseActivity.topActivity?.let {
            // Only eventUrl is URL-encoded; text and tags go in as given, and a null tags value
            // appears as the text null.
            it.openScheme("${StoreInfo.instance.prefixScheme}://share?text=$text&url=${URLEncoder.encode(eventUrl, "UTF-8")}&tags=$tags")
        }
    }

    override fun onResponseError(s: String) {
        showToast(this, R.string.an_error_occurred.toStringFromRes())
        trace("onResponseError called")
    }
}
