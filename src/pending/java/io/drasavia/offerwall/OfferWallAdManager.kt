/*
 * A lazily created singleton that connects Tapjoy and opens its offer-wall placement for the
 * current user. ready() connects the SDK with the store's key and must have run before open()
 * relies on Tapjoy. open() shows a loading indicator and posts an entry request to the server. It
 * then sets the Tapjoy user ID, fetches and requests the placement, and registers this manager as
 * its video listener. The video callbacks only trace the placement name. PlacementRequestListener
 * hides the indicator on dismiss or error; on error it also posts work carrying a store-specific
 * message to the main thread.
 */
package io.drasavia.offerwall

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.exoplayer2.b.z_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy
import io.drasavia.R
import io.drasavia.core.StoreInfo
import io.drasavia.core.store.IOfferWallAdManager
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.model.StaticJsonModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.LoadingIndicator
import java.util.Hashtable
import kotlin.jvm.internal.Ref
import tapjoy.ConnectListener
import tapjoy.PlacementListener
import tapjoy.RequestListener
import tapjoy.SetUserIdListener

class OfferWallAdManager : TJPlacementVideoListener, IOfferWallAdManager {
    companion object {
        @Volatile
        private var instance: OfferWallAdManager? = null

        /**
         * Double-checked locking: the volatile field together with the synchronized block ensures
         * that concurrent first calls create only one instance.
         */
        @JvmStatic
        fun getInstance(): OfferWallAdManager = instance ?: synchronized(this) {
            instance ?: OfferWallAdManager().also { instance = it }
        }
    }

    override fun ready() {
        // An empty table, so Tapjoy connects with no extra options.
        val connectFlags = Hashtable<String, Any>()
        Tapjoy.connect(
            getGlobalContext(),
            StoreInfo.instance.tapjoySDKKey,
            connectFlags,
            ConnectListener(this)
        )
    }

    /**
     * Holds the most recently requested placement; each call to open() replaces it.
     */
    private var placement: TJPlacement? = null

    override fun open(activity: Activity?) {
        BaseActivity.topActivity?.let {
            // Shown only when some activity is on top; otherwise open() proceeds without an
            // indicator.
            LoadingIndicator.show(it, 7000L)
        }
        // This request runs independently of the Tapjoy request below. Its success callback does
        // nothing; only a failure hides the indicator and toasts the message when it is non-empty.
        sendWithMessage(Api.service.postOfferwallEntry(), {
        }, { _, _, errorMessage ->
            BaseActivity.topActivity?.let {
                LoadingIndicator.hide()
            }
            if (errorMessage.isNotEmpty()) showToast(errorMessage)
        })

        val placementListener = PlacementRequestListener()
        // The user ID is set before the placement is fetched and its content requested.
        Tapjoy.setUserID(UserPreference.getUserId(), SetUserIdListener())
        placement =
            Tapjoy.getPlacement(StoreInfo.instance.tapjoyPlacement, PlacementListener(placementListener))
        // Registering this singleton as the video listener routes the callbacks below to it.
        placement?.let { it.setVideoListener(this) }
        placement?.requestContent()
    }

    /* Tapjoy video listener callbacks */
    override fun onVideoStart(placement: TJPlacement?) {
        // All three video callbacks only trace the placement name. onVideoError does not log its
        // error text.
        trace("### Tapjoy.placement : ${placement?.name}")
    }

    override fun onVideoComplete(placement: TJPlacement?) {
        trace("### Tapjoy.placement : ${placement?.name}")
    }

    override fun onVideoError(placement: TJPlacement?, error: String?) {
        trace("### Tapjoy.placement : ${placement?.name}")
    }

    /**
     * A nested class that is not inner, so it holds no reference to the manager and reacts only to
     * the outcome of the request.
     */
    class PlacementRequestListener : RequestListener {
        override fun onError(error: TJError) {
            try {
                var errorMsg: String
                // The choice between the two error strings depends only on StoreInfo's
                // isPocketComics flag.
                if (StoreInfo.instance.isPocketComics) {
                    errorMsg = io.drasavia.library.extensions.getToStringFromRes(R.string.offer_wall_ad_error_connect_pocket)
                } else {
                    errorMsg = io.drasavia.library.extensions.getToStringFromRes(R.string.offer_wall_ad_error_connect)
                }
                // The message is wrapped in a Ref.ObjectRef and passed to z_2 together with this
                // listener and 16. The result is posted to the main looper.
                Handler(Looper.getMainLooper()).post(
                    z_2(this, Ref.ObjectRef<String>().apply { element = errorMsg }, 16)
                )
            } catch (e: Exception) {
                // Crash reporting is gated by StaticJsonModel.fbRecordException, while the stack
                // trace is printed either way.
                if (StaticJsonModel.fbRecordException)
                    FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
            // Runs after the try/catch, so the indicator is hidden even if building or posting the
            // message failed.
            BaseActivity.topActivity?.let {
                LoadingIndicator.hide()
            }
        }

        /**
         * A dismissal also clears the indicator when an activity is on top.
         */
        override fun onDismiss() {
            BaseActivity.topActivity?.let {
                LoadingIndicator.hide()
            }
        }
    }
}
