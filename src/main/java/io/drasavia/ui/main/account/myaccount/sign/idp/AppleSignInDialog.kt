/*
 * Shows a sign-in web page in a dialog and passes the token from the final page to interaction.
 * onCreate builds the WebView, loads url with customHeaders and installs a client that steers
 * navigation. URLs containing the Apple host load inside the WebView, URLs containing the store
 * domain are blocked, and others load normally. After every page load a script passes the text of
 * the first pre element to MyJavascriptInterface.getHtml, which reads data.token from it as JSON.
 * The dialog closes once a URL containing the callback path starts loading.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.trace
import io.drasavia.ui.webview.customHeaders
import org.json.JSONObject

class AppleSignInDialog(
    context: Context, var idpProcessType: String, var url: String?,
    val interaction: Interaction? = null
) :
    Dialog(context) {

    companion object {
        /**
         * Read from StoreInfo once, when the companion object is initialized.
         */
        var DRASAVIA_ID_DOMAIN = StoreInfo.getInstance().domain
        const val APPLE_ID_DOMAIN = "appleid.apple.com"
    }

    private lateinit var webView: WebView

    /**
     * Back walks the WebView history first and only closes the dialog when no earlier page is
     * left.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else dismiss()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(context)
        webView.run {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            settings.javaScriptEnabled = true
            settings.setSupportMultipleWindows(true)
            addJavascriptInterface(MyJavascriptInterface(), "Android")
            webViewClient = (object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs on every finished page; on a page with no pre element the script throws
                    // in JavaScript and getHtml is not called.
                    view?.loadUrl("javascript:window.Android.getHtml(document.getElementsByTagName('pre')[0].innerHTML);")
                    val rect = Rect()

                    // Size the web view to 90% of the visible window height
                    window?.decorView?.getWindowVisibleDisplayFrame(rect)
                    val params = view?.layoutParams
                    // For example, a visible frame 2000 px tall gives a WebView height of 1800 px.
                    params?.height = (rect.height() * 0.9f).toInt()
                    view?.layoutParams = params
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    url?.let {
                        trace("### APPLE URL : $it")
                        // Substring check, so this path under any host or with any query string
                        // closes the dialog.
                        if (url.contains("/member/external-idp/app/appleid/callback")) {
                            dismiss()
                        }
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?, request: WebResourceRequest?
                ): Boolean {
                    return shouldUrlOverride(
                        view, request?.url
                    )
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?, url: String?
                ): Boolean {
                    return shouldUrlOverride(view, Uri.parse(url))
                }

                private fun shouldUrlOverride(
                    view: WebView?, urls: Uri?
                ): Boolean {
                    urls?.let { url ->
                        when {
                            // Checked before the store domain, so a URL containing both goes here;
                            // loading it ourselves and returning true keeps it in this WebView.
                            url.toString().contains(APPLE_ID_DOMAIN) -> {
                                view?.loadUrl(url.toString())
                                return true
                            }
                            // Returning true without loading drops navigation to the store domain.
                            url.toString().contains(DRASAVIA_ID_DOMAIN) -> {
                                return true
                            }
                            else -> {
                                return false
                            }
                        }
                    }
                    return false
                }
            })
            this@AppleSignInDialog.url?.let { loadUrl(it, customHeaders) }
            setContentView(this)

            webChromeClient = object : WebChromeClient() {
                // Returning true marks each console message as handled, so WebView does not log it
                // itself.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    consoleMessage?.message()
                    return true
                }
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    inner class MyJavascriptInterface {
        /**
         * Called on the WebView's background thread, so interaction gets the token off the main
         * thread; throws JSONException unless html is JSON with a data object holding a token
         * string.
         */
        @JavascriptInterface
        fun getHtml(html: String) {
            val resultJsonObj = JSONObject(html).getJSONObject("data")
            val token = resultJsonObj.getString("token")
            interaction?.onAppleEmailSuccess(token)
        }
    }
}
