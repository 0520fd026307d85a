/*
 * Runs the same token flow as the Apple dialog, but for Twitter and in a full-screen window. The
 * WebView loads url with customHeaders. After each page a script passes the first pre element's
 * text to MyJavascriptInterface.getHtml, which forwards data.token to
 * interaction.onTwitterAuthorizeSuccess. No URL routing is installed, so every link loads inside
 * this WebView. The dialog closes once a URL containing the Twitter callback path begins loading.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import io.drasavia.library.extensions.trace
import io.drasavia.ui.webview.customHeaders
import org.json.JSONObject

class TwitterSignInDialog(
    context: Context, var idpProcessType: String, var url: String?,
    val interaction: Interaction? = null
) : Dialog(context) {

    private lateinit var webView: WebView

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
                    view?.loadUrl("javascript:window.Android.getHtml(document.getElementsByTagName('pre')[0].innerHTML);")
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Logs every page start, including a null URL.
                    trace("### Twitter URL : $url")
                    url?.let {
                        if (url.contains("/member/external-idp/app/twitter/callback")) {
                            dismiss()
                        }
                    }
                }
            })
            // When url is null nothing is loaded and the dialog stays empty.
            this@TwitterSignInDialog.url?.let { loadUrl(it, customHeaders) }
            setContentView(this)

            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    consoleMessage?.message()
                    return true
                }
            }
        }
    }

    /**
     * Makes the window fill the screen with a transparent background behind the WebView each time
     * the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        window?.apply {
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    @SuppressLint("JavascriptInterface")
    inner class MyJavascriptInterface {
        @JavascriptInterface
        fun getHtml(html: String) {
            val resultJsonObj = JSONObject(html).getJSONObject("data")
            val token = resultJsonObj.getString("token")
            trace("### MyJavascriptInterface")
            interaction?.onTwitterAuthorizeSuccess(token)
        }
    }
}
