/*
 * Hosts a GCWebView inside a Compose screen and builds the header map sent with its loads.
 * Arguments packed by getBundle decide whether the fragment loads a URL or fetches document HTML
 * by API path, whether a URL load first signs in through the relay cookie flow, and whether the
 * top bar is shown. onCreateView creates the single GCWebView before any composition. ContentsMain
 * wraps that instance, and its listener updates the title in MainViewModel and hides the loading
 * indicator. Back, from the bar icon or the system, clears WebView cookies and finishes the
 * activity.
 */
package io.drasavia.ui.webview

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel

import dagger.hilt.android.AndroidEntryPoint

import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.main.MainViewModel
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon

import java.util.HashMap
import java.util.TimeZone

import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

/**
 * Top-level property that rebuilds the map on every read, so each use gets a current request time
 * and checksum; the JvmName avoids a JVM name clash with the getCustomHeaders function.
 */
val customHeaders: Map<String, String>
    @JvmName("customHeadersValue") get() = getCustomHeaders()

/**
 * Returns a new HashMap on each call, so callers may keep or change it; values are read from
 * preferences at call time.
 */
fun getCustomHeaders(): Map<String, String> {
    val customHeaders = HashMap<String, String>()
    // Whole seconds since the epoch; for example, 5999 ms gives 5.
    val times = (System.currentTimeMillis() / 1000L).toString()

    // Lowercase hex SHA-256 (64 chars) of hashKey + uuid + times + neoIdUid; the same times string
    // goes out as X-drasavia-request-time.
    val str = String(Hex.encodeHex(DigestUtils.sha256(AppPreference.getHashKey() + AppPreference.getUuid() + times + UserPreference.getNeoIdUid())))

    customHeaders["Content-Type"] = "application/x-www-form-urlencoded"
    customHeaders["Accept-Language"] = AppPreference.languageCode
    customHeaders["User-Agent"] = AppPreference.getDrasaviaUserAgent()
    customHeaders["X-drasavia-client-os"] = "aos"
    customHeaders["X-drasavia-client-version"] = "203"
    customHeaders["X-drasavia-neoid-uid"] = UserPreference.getNeoIdUid()
    customHeaders["X-drasavia-access-token"] = UserPreference.getAccessToken()
    customHeaders["X-drasavia-client-uid"] = AppPreference.getUuid()
    customHeaders["X-drasavia-client-platform"] = "app"
    customHeaders["X-drasavia-client-adid"] = AppPreference.getAdvertiginId()
    customHeaders["X-drasavia-client-immutable-uid"] = AppPreference.getDeviceUid()
    customHeaders["X-drasavia-client-store"] = StoreInfo.instance.storeLabel
    // The device-token and FCM-token headers carry the same value.
    customHeaders["X-drasavia-client-device-token"] = AppPreference.getDeviceToken()
    customHeaders["X-drasavia-client-fcm-token"] = AppPreference.getDeviceToken()
    customHeaders["X-drasavia-request-time"] = times
    customHeaders["X-drasavia-timezone-id"] = TimeZone.getDefault().id
    customHeaders["X-drasavia-check-sum"] = str
    return customHeaders
}

/**
 * WebViewを表示する
 */
@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment() {

    /**
     * The argument keys here must match those read in Container, ContentsMain and onCreateView.
     */
    companion object {
        @JvmStatic
        fun getBundle(
            url: String,
            title: String = "",
            isBackLeft: Boolean = false,
            isSignin: Boolean = false,
            htmlApiPath: String = "",
            isReward: Boolean = false
        ): Bundle {
            // The defaults give a plain URL screen: empty title, close icon, no sign-in, no API
            // path, and a visible top bar.
            return bundleOf(
                "URL" to url,
                "APPBAR_TITLE" to title,
                "BACKBUTTON" to isBackLeft,
                "isSignin" to isSignin,
                "API_PATH" to htmlApiPath,
                "IS_REWARD" to isReward
            )
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?) =
            WebViewFragment().apply {
                arguments = bundle
            }
    }

    @Composable
    fun Container(model: MainViewModel = hiltViewModel()) {
        // Reward screens have no top bar at all, and onCreateView also builds their WebView
        // without popup support.
        val isReward = arguments?.getBoolean("IS_REWARD", false) ?: false
        val title by model.screenTitle.observeAsState()
        val colorID = getToColorFromRes(R.color.background)
        Scaffold(
            topBar = {
                if (!isReward) {
                    // BACKBUTTON chooses a back arrow over a close icon; either way the click goes
                    // to the back dispatcher, which reaches the callback added in onAttach.
                    val navigation = navigationIcon(
                        painterResource(if (arguments?.getBoolean("BACKBUTTON") == true) R.drawable.ic_back_arrow else R.drawable.ic_clear_24dp),
                        onClick = {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    )
                    CenterTopAppBar(
                        title = title.orEmpty(),
                        navigationIcon = navigation,
                        isAlignStart = model.isAlignStart.value ?: false
                    )
                }
            },
            backgroundColor = Color(colorID), content = {
                ContentsMain(modifier = Modifier.padding(it)) { title -> model.setTitle(title) }
            }
        )
    }

    @Composable
    fun ContentsMain(modifier: Modifier = Modifier, setTitle: (String) -> Unit) {
        // Without arguments, nothing is composed.
        arguments?.let { args ->
            val url = args.getString("URL") ?: ""
            // This is a var because a relaySignin query flag can turn sign-in on for URLs whose
            // argument was false.
            var isSignin = args.getBoolean("isSignin", false)
            val htmlApiPath = args.getString("API_PATH") ?: ""
            val loaded = remember { mutableStateOf(false) }
            Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The factory runs when the view is first created, so loading and listener setup
                // happen there rather than on each recomposition; it returns the fragment's own
                // mGCWebView.
                AndroidView({
                    val webView = mGCWebView
                    if (!isSignin) {
                        val uri = Uri.parse(url)
                        // getBooleanQueryParameter returns false only when the parameter is
                        // missing, "false" or "0"; for example, ?relaySignin=1 enables the relay
                        // flow.
                        if (uri.path != null) {
                            isSignin = uri.getBooleanQueryParameter("relaySignin", false)
                        }
                    }
                    lcs(LCS.WEB, htmlApiPath = htmlApiPath)
                    // A non-empty API path wins over the URL: the title comes from the arguments
                    // and page titles are ignored.
                    if (htmlApiPath != "") {
                        webView.loadDataWithBaseURL(htmlApiPath, customHeaders)
                        val title = args.getString("APPBAR_TITLE", "")
                        setTitle(title)
                        webView.setOnListener(object : GCWebView.OnListener {
                            override fun onLoaded(title: String?) {
                                loaded.value = true
                            }
                        })
                    } else {
                        // A third argument of true makes GCWebView fetch the relay token and set
                        // cookies before loading.
                        webView.loadUrl(url, customHeaders, isSignin)
                        webView.setOnListener(object : GCWebView.OnListener {
                            override fun onLoaded(title: String?) {
                                title?.let { aTitle ->
                                    setTitle(
                                        if (aTitle.startsWith("http://") || aTitle.startsWith("https://"))
                                            "" else aTitle
                                    )
                                }
                                loaded.value = true
                            }
                        })
                    }
                    webView
                }) { }
                // The spinner covers the WebView until onLoaded first fires; loaded never goes
                // back to false.
                if (!loaded.value) {
                    LoadingIndicator()
                }
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This enabled callback is bound to the fragment's lifecycle, so it stops receiving back
        // presses once the fragment is destroyed.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                trace("###  WebViewFragment : handleOnBackPressed")
                mGCWebView.customDestroy()
                activity?.finish()
            }
        }
        callback?.let { requireActivity().onBackPressedDispatcher.addCallback(this, it) }
    }

    /**
     * Assigned in onCreateView before the ComposeView is returned; ContentsMain and the back
     * callback read it.
     */
    private lateinit var mGCWebView: GCWebView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val isReward = arguments?.getBoolean("IS_REWARD", false) ?: false
        // Created outside composition, so the same instance is kept across recompositions.
        mGCWebView = GCWebView(requireContext(), isReward).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return ComposeView(requireContext()).apply {
            setContent {
                Container()
            }
        }
    }

    /**
     * Only traces; the WebView is neither destroyed nor cleared here.
     */
    override fun onDestroyView() {
        trace("###  WebViewFragment : onDestroyView")
        super.onDestroyView()
    }
}
