// Stand-in for Readium 2 (r2-navigator) paginated web view (not served).
package org.readium.r2.navigator

import android.content.Context
import android.util.AttributeSet

class R2WebView(context: Context, attrs: AttributeSet?) : R2BasicWebView(context, attrs)
