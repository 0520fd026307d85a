/*
 * Shows a purchase page in a WebView and decides, for each navigation, whether the view loads the
 * URL itself. setData sets up settings and cookies, attaches PaycoWebViewClient and then loads the
 * URL with customHeaders. The client keeps http and https pages in the view and turns result paths
 * into cancel or complete events. It drops javascript: and about:blank loads, and passes other
 * schemes to the top activity as intents.
 */
package io.drasavia.purchase.payco

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import io.drasavia.ui.component.TimerHolder
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.library.extensions.util
import io.drasavia.purchase.payco.utils.ClientType
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.webview.customHeaders
import java.net.URISyntaxException
import java.util.Locale
import java.util.regex.Pattern

class PaycoWebview : WebView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setData(url: String) {
        // Clears the cache, disk files included, so each call starts the page without earlier
        // cached content.
        clearCache(true)
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY

        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.builtInZoomControls = true
        settings.setSupportZoom(true)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(this, true)

        webChromeClient = WebChromeClient()
        // Both clients are attached before loadUrl, so the very first page already goes through
        // PaycoWebViewClient's routing.
        webViewClient = PaycoWebViewClient()

        loadUrl(url, customHeaders)
    }

    class PaycoWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Stops TimerHolder every time a page finishes loading, not only the first time.
            TimerHolder.stop()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val clientType: ClientType = when {
                // The anchored pattern needs http or https, then ://, then a host character;
                // anything matching none of the checks, such as tel: or intent: URLs, becomes APP.
                Pattern.compile("^(https?):\\/\\/([^:\\/\\s]+)(/?)").matcher(url).find() -> {
                    ClientType.WEB
                }

                url.startsWith("javascript:") -> {
                    ClientType.JAVASCRIPT
                }

                url.startsWith("about:blank") -> {
                    ClientType.BLANK
                }

                else -> {
                    ClientType.APP
                }
            }

            var flag = true
            // Returning true tells the WebView not to load the URL, so these two kinds are simply
            // dropped.
            if (clientType == ClientType.BLANK || clientType == ClientType.JAVASCRIPT) {
                return true
            }

            if (clientType == ClientType.WEB) {
                val uri = Uri.parse(url)
                val path = uri.path
                if (path != null) {
                    when {
                        // The cancel path is tested first because it also contains
                        // /coinpurchase/result; in the other order a cancel would dispatch
                        // PAYCO_PURCHASE_COMPLETE.
                        path.contains("/coinpurchase/result/cancel") -> {
                            EventReceiver.dispatcherEvent(this, "PAYCO_PURCHASE_CANCEL")
                        }

                        path.contains("/coinpurchase/result") -> {
                            EventReceiver.dispatcherEvent(this, "PAYCO_PURCHASE_COMPLETE")
                        }
                    }
                }
                // web pages are loaded by the WebView itself
                return false
            }

            var isSuccess = false
            when {
                // Only the tel: check ignores case, so TEL:123 matches here while a URL starting
                // INTENT skips this branch and reaches the fallback below.
                url.lowercase(Locale.getDefault()).startsWith("tel:") -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    BaseActivity.topActivity?.startActivity(intent)
                    isSuccess = true
                }

                url.startsWith("intent") -> {
                    try {
                        // Adding the browsable category and clearing component and selector means
                        // the target is resolved from action, data and package, not named outright
                        // by the URL.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        try {
                            BaseActivity.topActivity?.startActivity(intent)
                            isSuccess = true
                        } catch (e: Exception) {
                            e.printStackTrace()

                            // When no activity takes the intent, opens the store page for the
                            // intent's package, but only if some app handles market: links.
                            val uri = Uri.parse("market://details?id=${intent.`package`}")
                            val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                                data = uri
                            }
                            if (marketIntent.resolveActivity(BaseActivity.topActivity!!.packageManager) != null) {
                                BaseActivity.topActivity?.startActivity(marketIntent)
                                isSuccess = true
                            }
                        }
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Reached when no launch succeeded, including when parseUri threw; the raw URL is then
            // opened as an ACTION_VIEW intent.
            if (!isSuccess) {
                if (url.startsWith("market")) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    BaseActivity.topActivity?.startActivity(intent)
                } else {
                    try {
                        BaseActivity.topActivity?.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        )
                    } catch (e: Exception) {
                        util.showToast(this, "앱을 설치해 주세요.")
                        // flag turns false only here; if topActivity is null no exception is
                        // thrown, and true is still returned.
                        flag = false
                    }
                }
            }
            return flag
        }
    }
}
