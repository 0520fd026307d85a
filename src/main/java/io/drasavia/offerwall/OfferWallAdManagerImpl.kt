/*
 * Singleton entry point for the offerwall providers, where each open call either asks a guest to
 * log in or starts server requests whose handlers continue the flow. On the Tapjoy path it shows a
 * timed loader, registers the entry with the server, sets the Tapjoy user ID and requests
 * placement content. TapjoyPlacementCallback hides the loader once content is ready or the request
 * fails, and this object receives the placement's video events.
 */
package io.drasavia.offerwall

import android.content.Intent
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy
import io.drasavia.R
import io.drasavia.core.StoreInfo
import io.drasavia.core.store.IOfferWallAdManager
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.showLoadingTimed
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.utils.openScheme
import java.net.URLEncoder
import java.util.Hashtable
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

class OfferWallAdManagerImpl : TJPlacementVideoListener, IOfferWallAdManager {
    companion object {
        @Volatile
        var instance: OfferWallAdManagerImpl? = null
            private set

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists. The
         * second null check inside synchronized stops two racing threads from each creating one.
         */
        @JvmName("getOrCreateInstance")
        fun getInstance(): OfferWallAdManagerImpl = instance ?: synchronized(this) {
            instance ?: OfferWallAdManagerImpl().also { instance = it }
        }
    }

    var placement: TJPlacement? = null

    /**
     * Video events from the placement only trace its name; nothing else reacts to them.
     */
    override fun onVideoComplete(tjPlacement: TJPlacement?) {
        trace("### Tapjoy.placement : ${tjPlacement?.name}")
    }

    override fun onVideoError(tjPlacement: TJPlacement?, errorMsg: String?) {
        trace("### Tapjoy.placement : ${tjPlacement?.name}")
    }

    override fun onVideoStart(tjPlacement: TJPlacement?) {
        trace("### Tapjoy.placement : ${tjPlacement?.name}")
    }

    override fun openAppdriver(requireLogin: Boolean) {

    }

    override fun openAppdriverHelp() {
        // Joins the user ID with the media and site values, separated by semicolons; this is then
        // prefixed with the ad type and hashed below.
        val timestamp = UserPreference.userId + ";" + "YOUR_MEDIA_ID" + ";" + "YOUR_SITE_KEY"
        val digestUtils = DigestUtils.sha256(
            "reward_push_images" + ";" + timestamp
        )
        // SHA-256 yields 32 bytes, which encodeHex turns into 64 lowercase hex characters, sent as
        // the digest parameter.
        val hex = Hex.encodeHex(digestUtils)
        val md5 = String(hex)
        val path = "https://appdriver.jp/5/v1/inquiry/YOUR_SITE_ID" + "?identifier=" + UserPreference.userId + "&media_id=" + "YOUR_MEDIA_ID" + "&apr_iddp_adow_type=" + "reward_push_images" + "&digest=" + md5
        // The whole inquiry URL is percent-encoded so it travels as one segment of the app's own
        // webview scheme. isReward is added after encoding, so it stays a query on the scheme URL,
        // not on the inquiry URL.
        val url: String = StoreInfo.instance.prefixScheme + "://webview/" + URLEncoder.encode(path, "UTF-8") + "?isReward=true"
        BaseActivity.topActivity?.openScheme(url)
    }

    override fun openOfferwall() {
        try {
            // Launches the popup activity in its offerwall list mode; if starting it fails, the
            // error is only printed.
            BaseActivity.topActivity?.run {
                val intent = Intent(this, ComposePopupActivity::class.java)
                intent.putExtra("intentPopupType", "offerwall_list")
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun openSkyflag(requireLogin: Boolean) {
        // When login is required, guests are asked first and no request is sent yet. Confirming
        // hands off to OpenSkyflagConfirm, and cancelling to OpenSkyflagCancel.
        if (requireLogin && UserPreference.isGuest()) {
            getGlobalContext(this)?.also { context ->
                CGDialog(context, false)
                    .set(
                        title = R.string.offerwall_guest_title.getToStringFromRes(),
                        content = R.string.offerwall_guest_message.getToStringFromRes(),
                        r1Label = R.string.ok_label.getToStringFromRes(),
                        r2Label = R.string.cancel_label.getToStringFromRes(),
                        r1Runnable = OpenSkyflagConfirm(this),
                        r2Runnable = OpenSkyflagCancel
                    ).show()
            }
        } else {
            val service = Api.service
            // The result of the entry post is not handled. The init call that follows routes its
            // outcome to the error or success handler.
            send(service.postOWSkyflagEntry())
            sendWithMessage(
                service.getOWSkyflagInit(),
                OpenSkyflagError,
                OpenSkyflagSuccess(this)
            )
        }
    }

    override fun openSkyflagHelp() {
        val service = Api.service
        send(service.postOWSkyflagEntry())
        // Sends the same requests as openSkyflag, but skips the guest check and uses help-specific
        // handlers.
        sendWithMessage(service.getOWSkyflagInit(), OpenSkyflagHelpError, OpenSkyflagHelpSuccess(this))
    }

    override fun openTapjoy(requireLogin: Boolean) {
        if (requireLogin && UserPreference.isGuest()) {
            getGlobalContext(this)?.also { context ->
                CGDialog(context, false)
                    .set(
                        title = R.string.offerwall_guest_title.getToStringFromRes(),
                        content = R.string.offerwall_guest_message.getToStringFromRes(),
                        r1Label = R.string.ok_label.getToStringFromRes(),
                        r2Label = R.string.cancel_label.getToStringFromRes(),
                        r1Runnable = OpenTapjoyConfirm(this),
                        r2Runnable = OpenTapjoyCancel
                    ).show()
            }
        } else {
            // The timeout is 7 × 1000 = 7000 ms; the placement callback hides the loader sooner on
            // ready or failure.
            BaseActivity.topActivity?.showLoadingTimed(type = 2, timeOut = 7 * 1000L)

            val service = Api.service
            sendWithMessage(
                service.postOfferwallEntry(),
                OpenTapjoyError,
                OpenTapjoySuccess(this)
            )

            Tapjoy.setUserID(UserPreference.userId, TapjoySetUserIdCallback())
            // Each call replaces the stored placement with a new one built around a fresh
            // OfferwallHelper, which the callback uses as the context for its failure dialog.
            placement = Tapjoy.getPlacement(StoreInfo.instance.tapjoyPlacement, TapjoyPlacementCallback(OfferwallHelper()))
            placement?.setVideoListener(this)
            placement?.requestContent()
        }
    }

    override fun readyTapjoy() {
        // Connects with no extra flags; TapjoyConnectCallback only traces and reports the outcome.
        val flags = Hashtable<String, Any>()
        Tapjoy.connect(
            getGlobalContext(this),
            StoreInfo.instance.tapjoySDKKey,
            flags, TapjoyConnectCallback(this)
        )
    }
}
