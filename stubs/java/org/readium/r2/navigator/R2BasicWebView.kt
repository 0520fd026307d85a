// Stand-in for Readium 2 (r2-navigator) web view (not served): it sets ReadiumCSS properties through readium.js in the page.
package org.readium.r2.navigator

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

open class R2BasicWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    fun setProperty(key: String, value: String) {
        evaluateJavascript("readium.setProperty(\"$key\", \"$value\");", null)
    }
}
