/*
 * Makes tappable text that opens InquiryFragment inside EmptyActivity, passing the fragment's
 * class name under the FRAGMENT key together with any bundle InquiryFragment already holds.
 */
package io.drasavia.ui.comment.adater

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.account.setting.inquiry.InquiryFragment
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference

class InquiryLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        val bundle = InquiryFragment.bundle ?: Bundle()
        // When InquiryFragment.bundle is set, the key is written into that shared object itself.
        bundle.putString("FRAGMENT", InquiryFragment::class.java.canonicalName)
        val reference = WeakReference(getContext())
        val intent = Intent(reference.get(), EmptyActivity::class.java)
        intent.putExtras(bundle)
        // NEW_TASK lets a context that is not an Activity start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When the context is gone no activity is started.
        val context: Context? = reference.get()
        context?.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
    }
}
