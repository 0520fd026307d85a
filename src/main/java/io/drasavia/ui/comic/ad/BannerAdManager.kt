package io.drasavia.ui.comic.ad

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.trace

class BannerAdManager private constructor() : MaxAdViewAdListener {

    @get:JvmName("bannerAdView")
    var bannerAdView: MaxAdView? = null

    var comicId: Int? = null
    var chapterId: Int? = null
    var contentType: String? = null

    private val adMRECId: String = StoreInfo.getInstance().maxMRECKey

    fun getBannerAdView(): MaxAdView? = bannerAdView

    fun createAdViewAd(
        format: MaxAdFormat,
        activity: Activity,
        contentId: Int,
        chapterId: Int,
        contentType: String? = null,
    ) {
        comicId = contentId
        this.chapterId = chapterId
        this.contentType = contentType
        bannerAdView?.destroy()
        bannerAdView = MaxAdView(adMRECId, format, activity).apply {
            setListener(this@BannerAdManager)
            loadAd()
        }
    }

    fun destroy() {
        bannerAdView?.destroy()
        bannerAdView = null
    }

    override fun onAdLoaded(ad: MaxAd) {
        trace("#### BannerAd onAdLoaded : ${ad.networkName}")
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
        trace("#### BannerAd onAdClicked : ${ad.networkName}")
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        trace("#### BannerAd onAdLoadFailed : ${error.code} ${error.message}")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        trace("#### BannerAd onAdDisplayFailed : ${error.code} ${error.message}")
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    companion object {
        @get:JvmName("instance")
        val instance: BannerAdManager by lazy { BannerAdManager() }

        @JvmStatic
        fun getInstance(): BannerAdManager = instance
    }
}
