package io.drasavia.ui.comic.ad

import android.app.Activity
import com.applovin.sdk.AppLovinSdk
import io.drasavia.library.extensions.trace

fun initMaxAds(activity: Activity) {
    AppLovinSdk.initializeSdk(activity) { configuration ->
        trace("### initMaxAds : ${configuration.consentFlowUserGeography}")
    }
}
