/*
 * Wraps Android's WebView with fixed settings, its own page and browser-chrome clients, and
 * app-specific URL routing. Every navigation the page asks for goes to overrideUrlLoading, which
 * passes app-scheme links to helper functions, finishes the top activity, or reloads the URL in
 * this view, adding the custom headers for app-domain hosts. Loads go through the loadUrl
 * overloads, which record currentUrl and extraHeaders. When a session cookie is needed, the
 * three-argument overload fetches a relay token first, and convertedObject writes the cookies and
 * performs the deferred load from those fields. The host learns that a page has finished only
 * through OnListener.onLoaded.
 */
package io.drasavia.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import io.drasavia.R
import io.drasavia.core.StoreInfo
import io.drasavia.core.isDebugMode
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.model.RelayAppToWebModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.utils.getContext
import io.drasavia.utils.linkGeneratorUrl
import io.drasavia.utils.openScheme

/**
 * isReward turns off multiple windows and script-opened windows; all other setup is the same for
 * both kinds of view.
 */
class GCWebView @JvmOverloads constructor(
    context: Context,
    isReward: Boolean = false
) : WebView(context) {
    /**
     * Last URL given to a loadUrl overload; convertedObject sets cookies for it and loads it after
     * the relay request returns.
     */
    private var currentUrl: String? = ""
    /**
     * Headers for the deferred load in convertedObject; checkNotNull there throws if no
     * header-taking load has set this yet.
     */
    private var extraHeaders: Map<String, String>? = null
    private var mViewClient: CGWebViewClient? = null
    private var mChromeClient: CGWebChromeClient? = null
    /**
     * Public, so it can be set directly or through setOnListener; it is notified from
     * onProgressChanged.
     */
    var mListener: OnListener? = null

    init {
        initialize(isReward)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initialize(isReward: Boolean = false) {
        // Remote debugging of page contents follows isDebugMode, and this static call applies to
        // all WebViews in the process.
        WebView.setWebContentsDebuggingEnabled(isDebugMode())

        this.isVerticalScrollBarEnabled = true
        this.isHorizontalScrollBarEnabled = true
        this.isScrollbarFadingEnabled = true
        this.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        this.settings.apply {
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // Reward pages get no popups: with both flags false, window.open from script does not
            // reach onCreateWindow.
            setSupportMultipleWindows(!isReward)
            javaScriptCanOpenWindowsAutomatically = !isReward
            allowFileAccess = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        // CookieManager is process-wide, so each new instance clears every stored WebView cookie
        // of the app, and a page starts signed out unless convertedObject later sets the relay
        // cookies.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            removeAllCookies(null)
        }

        this.settings.apply {
            // This second settings block runs after the cookie reset; its user agent is the same
            // value getCustomHeaders sends as User-Agent.
            userAgentString = AppPreference.getDrasaviaUserAgent()
            loadWithOverviewMode = true
            useWideViewPort = true

            loadsImagesAutomatically = true
            defaultTextEncodingName = "UTF-8"
            setNeedInitialFocus(false)
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        }

        mViewClient = CGWebViewClient()
        mChromeClient = CGWebChromeClient()

        // Both clients are inner classes so they can reach mListener, loadUrl and the title of
        // this view.
        this.webViewClient = mViewClient as CGWebViewClient
        this.webChromeClient = mChromeClient
    }

    /**
     * Back first walks WebView history and consumes the key; with no history it calls
     * onHideCustomView and lets super handle the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            when {
                canGoBack() -> {
                    goBack()
                    return true
                }
                else -> mChromeClient?.onHideCustomView()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    interface OnListener {
        fun onLoaded(title: String?)
    }

    fun setOnListener(listener: OnListener) {
        mListener = listener
    }

    inner class CGWebChromeClient : WebChromeClient() {
        /**
         * Answers a popup request by giving the transport a new, unattached WebView and
         * dispatching resultMsg; it returns true in every case.
         */
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            if (view != null && resultMsg != null) {
                val mMainHtml = WebView(view.context)

                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = mMainHtml
                resultMsg.sendToTarget()
            }
            return true
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Only full progress counts as loaded; the listener gets the current title of this
            // view, and the fragment drops titles that look like URLs.
            if (newProgress == 100) {
                mListener?.onLoaded(this@GCWebView.title)
            }
        }
    }

    inner class CGWebViewClient : WebViewClient() {
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            // Null lets WebView fetch every resource itself.
            return null
        }

        /**
         * Always returns true, so WebView never follows a link on its own; overrideUrlLoading
         * decides and, for ordinary URLs, starts a new load. A null request becomes the string
         * "null".
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            trace("### WEB shouldOverrideUrlLoading request : ${request?.url}")
            overrideUrlLoading(request?.url.toString())
            return true
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            // Any certificate error cancels the load; nothing ever proceeds.
            handler?.cancel()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            trace("### WEB doUpdateVisitedHistory url : $url, isReload : $isReload")
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        /**
         * Order matters: app-scheme URLs are checked first, then the FAQ detail prefix, then the
         * app domain, and anything else loads without extra headers. Matching uses contains, so
         * the scheme or the FAQ prefix may appear anywhere in the URL.
         */
        private fun overrideUrlLoading(url: String) {
            trace("### WEB overrideUrlLoading url : $url")
            val scheme = (StoreInfo.instance.prefixScheme) + "://"
            if (url.contains(scheme)) {
                val schemeUrl = url.replace(scheme, "")
                trace("### WEB overrideUrlLoading scheme : $schemeUrl")
                when {
                    // Only the token is required; text, tags, the og fields and campaign may each
                    // be null and are passed on as they are.
                    schemeUrl.contains("invitationurl") -> {
                        val token = Uri.parse(url).getQueryParameter("token")
                        val text = Uri.parse(url).getQueryParameter("text")
                        val tags = Uri.parse(url).getQueryParameter("tags")
                        val ogTitle = Uri.parse(url).getQueryParameter("og_title")
                        val ogDescription = Uri.parse(url).getQueryParameter("og_description")
                        val ogImage = Uri.parse(url).getQueryParameter("og_image")
                        val campaign = Uri.parse(url).getQueryParameter("campaign")
                        token?.let {
                            getContext(it)?.linkGeneratorUrl(
                                    it,
                                    text,
                                    tags,
                                    ogTitle,
                                    ogDescription,
                                    ogImage,
                                    campaign
                            )
                        }
                    }
                    // Opens accessUrl if present; without it, the whole app-scheme URL is passed
                    // to openScheme.
                    schemeUrl.contains("outbrowser") -> {
                        val accessUrl = Uri.parse(url).getQueryParameter("accessUrl")
                        accessUrl?.let {
                            getContext(this@CGWebViewClient)?.openScheme(it)
                        } ?: getContext(this@CGWebViewClient)?.openScheme(url)
                    }
                    // Exact equality, unlike the branches above: webview_close?x=1 misses and
                    // falls through to the else branch.
                    listOf("webview_close", "action/webview/close").contains(schemeUrl) -> {
                        BaseActivity.topActivity?.finish()
                    }
                    else -> {
                        this@GCWebView.context?.openScheme(url)
                    }
                }
            } else if (url.contains("https://www.pocketcomics.com/document/faq/detail")) {
                val type = Uri.parse(url).getQueryParameter("detail")
                type?.let {
                    this@GCWebView.context?.openScheme((StoreInfo.instance.prefixScheme) + ":/" + it)
                }
            } else if (isAppDomainUrl(url)) {
                // App-domain hosts get freshly signed headers; isNecessaryCookie false skips the
                // relay sign-in, so cookies stay as they are.
                loadUrl(url, getCustomHeaders(), false)
            } else {
                loadUrl(url)
            }
        }
    }

    /**
     * True when the host equals the domain resource with leading dots removed, or is a subdomain
     * of it, ignoring case. With domain D, host D and a.D match but xD does not, because the
     * suffix must start with a dot. A URL without a host, or an empty domain, gives false.
     */
    private fun isAppDomainUrl(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        val domain = getToStringFromRes(R.string.domain).trimStart('.')
        if (domain.isEmpty()) return false
        return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
    }

    /**
     * Fetches HTML from apiPath instead of loading a URL, so currentUrl is left unchanged; the
     * headers are only stored, for a later convertedObject.
     */
    fun loadDataWithBaseURL(apiPath: String, additionalHttpHeaders: Map<String, String>) {
        extraHeaders = additionalHttpHeaders
        Api.service.getDocumentHtml(apiPath).send({
            val metrics = this.resources.displayMetrics
            // For example, a 1080 by 1920 px view at density 3 gives 360 and 640; the body is
            // sized to the view and laid out in columns of that width.
            val density = metrics.density.toInt()

            val width = Math.floor((this.width / density).toDouble()).toInt()
            val height = Math.floor((this.height / density).toDouble()).toInt()

            var html = it.data.html

            // Injection needs a literal </head>; HTML without it is loaded with no viewport tag or
            // column style.
            html = html.replace(
                    "</head>",
                    "<meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1\"/>\n" +
                            "<style type=\"text/css\">body {height: %heightpx; \n" +
                            "-webkit-column-width: %widthpx; -webkit-column-gap:0;}</style></head>"
            )

            // %width is replaced before %height; neither token is a prefix of the other, so the
            // order does not change the result.
            html = html.replace("%width", width.toString())
            html = html.replace("%height", height.toString())

            // With a null base URL the document resolves against about:blank.
            this.loadDataWithBaseURL(null, html, "text/html", "UTF8", null)
        })
    }

    /**
     * Both platform overloads record currentUrl, so a later convertedObject targets the page
     * requested last.
     */
    override fun loadUrl(url: String) {
        currentUrl = url
        super.loadUrl(url)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        currentUrl = url
        extraHeaders = additionalHttpHeaders
        super.loadUrl(url, additionalHttpHeaders)
    }

    /**
     * With isNecessaryCookie true the page is not loaded now: the relay token is fetched and
     * convertedObject finishes the load from currentUrl and extraHeaders, which is why both are
     * set first.
     */
    fun loadUrl(
        url: String,
        additionalHttpHeaders: Map<String, String>,
        isNecessaryCookie: Boolean = false
    ) {
        currentUrl = url
        extraHeaders = additionalHttpHeaders
        if (isNecessaryCookie) {
            Api.service.getMemberSigninRelayAppToWeb().send({
                convertedObject(it)
            })
        } else {
            super.loadUrl(url, additionalHttpHeaders)
        }
    }

    // Replaces the cookies with the relay session ones, then loads the pending URL with its headers.
    fun convertedObject(relayAppToWebModel: RelayAppToWebModel) {
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            removeAllCookies(null)
            // The session cookie is Secure and HttpOnly, while NEO_CHK and APP_IMM_ID carry
            // neither flag; all three use the domain resource without its leading dots stripped.
            setCookie(
                    currentUrl,
                    "NEO_SES=${relayAppToWebModel.data.token}; path=/; domain=${getToStringFromRes(R.string.domain)}; Secure; HttpOnly"
            )
            setCookie(
                    currentUrl,
                    "NEO_CHK=relay_app_to_web; path=/; domain=${getToStringFromRes(R.string.domain)};"
            )
            setCookie(
                    currentUrl,
                    "APP_IMM_ID=${AppPreference.getDeviceUid()}; path=/; domain=${getToStringFromRes(R.string.domain)};"
            )
            // Allows third-party cookies for this view, then flush writes the cookie store to disk
            // before the load.
            setAcceptThirdPartyCookies(this@GCWebView, true)
            flush()
        }
        trace("###### CHECK COOKIE : ${CookieManager.getInstance().getCookie(currentUrl)}")
        // checkNotNull throws IllegalStateException if either field is null.
        super.loadUrl(checkNotNull(currentUrl), checkNotNull(extraHeaders))
    }

    /**
     * Clears all WebView cookies of the app, not only those set here, and persists the removal;
     * the fragment calls it on back press.
     */
    fun customDestroy() {
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }
    }
}
