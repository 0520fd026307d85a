/*
 * Sets up a comment-screen app bar. The static updateButtons shows and tints the back button,
 * gives it a back-navigation click handler and shows or hides the title frame. setCustomAppbar
 * lets callers replace what the container holds. Every step finds its view by id, so the inflated
 * layout must already contain these ids.
 */
package io.drasavia.ui.comment.appbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import com.google.android.material.appbar.AppBarLayout
import io.drasavia.R
import io.drasavia.databinding.CommentAppbarBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setVisible

class CommentAppBarLayout(context: Context, attributeSet: AttributeSet?) :
    AppBarLayout(context, attributeSet) {
    /**
     * Null when the context is not an Activity, in which case tapping the back button does
     * nothing.
     */
    val activity: Activity? = context as? Activity
    var commentAppbarBinding: CommentAppbarBinding? = null

    /**
     * A null colorId leaves the current tint unchanged, and a missing back view is skipped.
     */
    fun setButtonColor(@ColorRes colorId: Int?) {
        colorId?.also { id ->
            findViewById<ImageView>(R.id.drasaviaToolbarBack)?.setColorRes(id)
        }
    }

    /**
     * Removes all children of the container and adds the one given view. This lookup is not
     * null-checked, so the container id must exist.
     */
    fun setCustomAppbar(view: View) {
        findViewById<RelativeLayout>(R.id.container).removeAllViews()
        findViewById<RelativeLayout>(R.id.container).addView(view)
    }

    companion object {
        fun updateButtons(
            layout: CommentAppBarLayout,
            isHeadline: Boolean,
            isDrasaviaTitle: Boolean
        ) {
            val buttonColor = R.color.whiteTextColor

            layout.apply {
                // When isHeadline is false the button is hidden but keeps any image and click
                // handler set by an earlier call.
                setVisible(findViewById(R.id.drasaviaToolbarBack), isHeadline)
                if (isHeadline) {
                    findViewById<ImageView>(R.id.drasaviaToolbarBack)?.setImageResource(R.drawable.ic_arrow_back)
                    findViewById<ImageView>(R.id.drasaviaToolbarBack)?.setColorRes(buttonColor)

                    findViewById<ImageView>(R.id.drasaviaToolbarBack)?.safeClick {
                        layout.activity?.onBackPressed()
                    }
                }

                findViewById<FrameLayout>(R.id.titleDrasavia)?.also {
                    setVisible(it, isDrasaviaTitle)
                }
                // Runs in both cases, so even a hidden back button ends up white.
                setButtonColor(buttonColor)
            }
        }
    }
}
