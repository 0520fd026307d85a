/*
 * Holds one AppLovin MAX ad listener inside a ViewModel, so the same listener object survives
 * recomposition and can be given to any ad view built for this screen. Every callback only writes
 * a trace line and changes no state, so load, display, click, expand and failure events have no
 * effect beyond logging.
 */
package io.drasavia.ui.chapter.contentviewer.compose

import androidx.lifecycle.ViewModel
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import io.drasavia.library.extensions.trace

class MaxAdViewComposableViewModel: ViewModel() {
    /**
     * Built once with the ViewModel; MaxAdViewComposable and the MaxAdView factory both pass this
     * same instance to setListener.
     */
    val adListener = object : MaxAdViewAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            // The loaded ad's creative id is the only ad detail any callback logs.
            trace("### MagazineAdFragment MaxAdViewAdListener　loadAd : ${ad.creativeId}")
        }

        override fun onAdDisplayed(ad: MaxAd) {
            trace("### MagazineAdFragment MaxAdViewAdListener　onAdDisplayed")
        }

        override fun onAdHidden(ad: MaxAd) {
            trace("### MagazineAdFragment MaxAdViewAdListener　onAdHidden")
        }

        override fun onAdClicked(ad: MaxAd) {
            trace("### MagazineAdFragment MaxAdViewAdListener　onAdClicked")
        }

        // A load failure carries the ad unit id rather than a MaxAd, because no ad object exists
        // yet.
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            trace("### MagazineAdFragment MaxAdViewAdListener　onAdLoadFailed")
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            trace("### MagazineAdFragment MaxAdViewAdListener　onAdDisplayFailed")
        }

        override fun onAdExpanded(ad: MaxAd) {
            trace("### MagazineAdFragment MaxAdViewAdListener　onAdExpanded")
        }

        override fun onAdCollapsed(ad: MaxAd) {
            trace("### MagazineAdFragment MaxAdViewAdListener　onAdCollapsed")
        }

    }
}
