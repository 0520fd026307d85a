package io.drasavia.ui.comment.fragment

import android.os.Bundle
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.webview.WebViewFragment

/**
 * Tap on the comment rules in the guidelines notice: opens the rules page (the link the notice
 * carries) in WebViewFragment. A blank link opens nothing.
 */
internal object CommentListLinkClick : (String) -> Unit {
    override fun invoke(link: String) {
        if (link.isBlank()) return
        val bundle = WebViewFragment.getBundle(link, "", true) ?: Bundle()
        bundle.putString(EmptyActivity.FRAGMENT, WebViewFragment::class.java.canonicalName)
        EmptyActivity.start(BaseActivity.getTopActivity(), bundle)
    }
}
