/*
 * Builds AppLovin MAX ad views and hosts them in Compose as 300 by 250 dp boxes.
 * MaxAdViewComposable creates, wires and loads its view inside remember, so this runs once per
 * composition instance, and it destroys the view when it leaves composition. The MaxAdView factory
 * builds an MREC view outside Compose from the store key and the top activity.
 * CustomMaxAdViewComposable only embeds such a prebuilt view, so its lifetime stays with the
 * caller. The JvmName annotation fixes the generated class name.
 */
@file:JvmName("MaxAdViewComposableViewModelKt")

package io.drasavia.ui.chapter.contentviewer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.trace
import io.drasavia.ui.base.BaseActivity

@Composable
fun MaxAdViewComposable(
    adUnitId:String,
    adFormat: MaxAdFormat,
    viewModel: MaxAdViewComposableViewModel,
) {
    val context = LocalContext.current

    // Without remember, each recomposition would build and load a new ad; adUnitId, adFormat and
    // context are read only on first composition, so later changes to them are not applied.
    val mAdView = remember {
        MaxAdView(adUnitId, adFormat, context).apply {
            // The listener is attached before loadAd so it receives the load result.
            setListener(viewModel.adListener)
            trace("### MagazineAdFragment loadAd")
            loadAd()
        }
    }

    // The factory only returns the remembered view, so AndroidView never creates one itself.
    AndroidView(
        factory = { mAdView },
        modifier = Modifier
            .width(300.dp)
            .height(250.dp)
            .background(Color.Black)
    )

    // The key is the remembered view, which never changes, so onDispose runs only when the
    // composable leaves composition.
    DisposableEffect(key1 = mAdView) {
        onDispose {
            mAdView.destroy()
        }
    }
}

/**
 * Same setup as the composable but usable outside Compose; nothing here destroys the returned
 * view.
 */
fun MaxAdView(
    viewModel: MaxAdViewComposableViewModel
) = com.applovin.mediation.ads.MaxAdView(
    StoreInfo.instance.maxMRECKey,
    MaxAdFormat.MREC,
    BaseActivity.topActivity
).apply {
    setListener(viewModel.adListener)
    trace("### MagazineAdFragment loadAd")
    loadAd()
}

/**
 * Has no remember or dispose effect, so loading and destroying the passed view are left to whoever
 * built it.
 */
@Composable
fun CustomMaxAdViewComposable(customAdView: MaxAdView) {
    val context = LocalContext.current
    trace("### MagazineAdFragment CustomMaxAdViewComposable")

    AndroidView(
        factory = { customAdView },
        modifier = Modifier
            .width(300.dp)
            .height(250.dp)
            .background(colorResource(id = io.drasavia.R.color.light_blue_900))
    )
}
