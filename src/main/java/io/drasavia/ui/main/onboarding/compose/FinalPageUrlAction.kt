/*
 * Builds a click handler that opens a given URL in a web view screen, hosted inside a generic
 * activity and titled with the sign-up string.
 */
package io.drasavia.ui.main.onboarding.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import com.mbridge.msdk.activity.a_2
import io.drasavia.R
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference

/**
 * The returned lambda falls back to an empty Bundle when getBundle yields null, tags the bundle
 * with the fragment class name, and starts the activity only when the cast call result is
 * non-null.
 */
fun FinalPageUrlAction(scope: ColumnScope, currentContext: Context): (String) -> Unit = { url: String ->
    val bundle = WebViewFragment.getBundle(
        url,
        currentContext.getString(R.string.title_sign_up),
        true
    ) ?: Bundle()

    bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)

    val context = getContext(scope)
    val intent = Intent(
        context,
        EmptyActivity::class.java
    )
    (a_2.j(
        intent,
        bundle,
        Intent.FLAG_ACTIVITY_NEW_TASK,
        WeakReference(context)
    ) as Context?)?.startActivity(intent)
    Unit
}
