/*
 * Custom AppBarLayout that sets up the toolbar views it contains by id. It shows or hides the
 * back/close, chapter, label and logo views, tints icons and binds click handlers. Every method
 * looks its views up with findViewById on each call, so the inflated content must contain those
 * ids. The instance setup and setButton both route to the companion setButton, which ends by
 * applying the optional tint. Besides the activity cast, only the logo flag is kept in a field;
 * other state is read back from the views.
 */
package io.drasavia.ui.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.os.bundleOf
import com.google.android.material.appbar.AppBarLayout
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.getVisible
import io.drasavia.library.extensions.isNotNull
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.tween
import io.drasavia.ui.search.SearchActivity
import io.drasavia.utils.openScheme

class CGAppBarLayout(
    context: Context,
    attrs: AttributeSet
) : AppBarLayout(context, attrs) {

    /**
     * Null when the context is not an Activity, because as? yields null; back and close clicks
     * then do nothing.
     */
    val activity: Activity? = context as? Activity

    /**
     * An empty label hides the label view, and the text and click handler are bound only when it
     * ends up visible. The click passes the same label string back to the caller.
     */
    fun setButtonLabel(label: String, onClick: ((label: String) -> Unit)?) {
        findViewById<TextView>(R.id.btnLabel).setVisible(label.isNotEmpty())
        if (findViewById<TextView>(R.id.btnLabel).getVisible()) {
            findViewById<TextView>(R.id.btnLabel).text = label
            findViewById<TextView>(R.id.btnLabel).safeClick { onClick?.invoke(label) }
        }
    }

    /**
     * Whether each callback is null decides whether its icon is shown. The bookmark callback
     * receives the bookmark ImageView, so the caller can change that icon.
     */
    fun setChapter(share: (() -> Unit)?, info: (() -> Unit)?, subscribed: ((View) -> Unit)?) {
        findViewById<ImageView>(R.id.chapterButtonBox).setVisible(share.isNotNull())
        findViewById<ImageView>(R.id.chapterInfo).setVisible(info.isNotNull())
        findViewById<ImageView>(R.id.chapterBtnBookmark).setVisible(subscribed.isNotNull())
        findViewById<ImageView>(R.id.chapterButtonBox).setColorRes(R.color.textView)
        findViewById<ImageView>(R.id.chapterInfo).setColorRes(R.color.textView)
        findViewById<ImageView>(R.id.chapterBtnBookmark).setColorRes(R.color.textView)

        findViewById<ImageView>(R.id.chapterButtonBox).safeClick(300) { share?.invoke() }
        findViewById<ImageView>(R.id.chapterInfo).safeClick { info?.invoke() }
        findViewById<ImageView>(R.id.chapterBtnBookmark).safeClick {
            subscribed?.invoke(findViewById<ImageView>(R.id.chapterBtnBookmark))
        }
    }

    /**
     * A null colorId leaves every tint unchanged. The chapter share and info icons are not
     * included, so they keep the textView colour that setChapter gives them.
     */
    fun setButtonColor(@ColorRes colorId: Int?) {
        colorId?.let {
            findViewById<ImageView>(R.id.btnBack).setColorRes(it)
            findViewById<ImageView>(R.id.btnCoin).setColorRes(it)
            findViewById<ImageView>(R.id.btnSearch).setColorRes(it)
            findViewById<ImageView>(R.id.btnMenu).setColorRes(it)
            findViewById<ImageView>(R.id.chapterBtnBookmark).setColorRes(it)
        }
    }

    /**
     * A colour passed while the label is not VISIBLE is dropped, so call this after setButtonLabel
     * with a non-empty label.
     */
    fun setButtonLabelColor(textColor: Int) {
        if (findViewById<TextView>(R.id.btnLabel).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.btnLabel).setTextColor(textColor)
        }
    }

    /**
     * The getter reads the TextView's current colour, so after a dropped assignment it returns the
     * old colour. The JVM names are needed because the setter's default name would clash with
     * setButtonLabelColor(Int).
     */
    var buttonLabelColor: Int
        @JvmName("buttonLabelColorValue") get() = findViewById<TextView>(R.id.btnLabel).currentTextColor
        @JvmName("buttonLabelColorStore") set(value) {
            setButtonLabelColor(value)
        }

    /**
     * Clearing baseView first leaves the given view as its only child.
     */
    fun setCustomAppbar(view: View) {
        findViewById<RelativeLayout>(R.id.baseView).removeAllViews()
        findViewById<RelativeLayout>(R.id.baseView).addView(view)
    }

    /**
     * Backing value for visibleLogo; the getter returns the last assigned value, not the
     * ImageView's real visibility.
     */
    private var _visibleLogo = false

    var visibleLogo: Boolean
        get() = _visibleLogo
        set(value) {
            // Alpha is reset before the tween, so the fade starts from zero even if the logo was
            // already shown. Hiding skips the animation.
            if (value) {
                // Fade the logo in from fully transparent
                findViewById<ImageView>(R.id.titleImage).alpha = 0f
                findViewById<ImageView>(R.id.titleImage).tween(alpha = 1f)
            }
            findViewById<ImageView>(R.id.titleImage).setVisible(value)
            _visibleLogo = value
        }

    /**
     * Shorthand: close and chapter stay false and color stays null, so the bookmark box is hidden
     * and the icon tints keep their white or current colours.
     */
    fun setup(isBack: Boolean) = setButton(isBack)

    fun setButton(
        isBack: Boolean = false,
        isClose: Boolean = false,
        @ColorRes color: Int? = null,
        isChapter: Boolean = false
    ) {
        setButton(this, isBack, isClose, color, isChapter)
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers, who must pass every argument
         * because default values do not apply there.
         */
        @JvmStatic
        fun setButton(
            layout: CGAppBarLayout,
            isBack: Boolean = false,
            isClose: Boolean = false,
            @ColorRes color: Int? = null,
            isChapter: Boolean = false
        ) {
            with(layout) {
                // The button shows for either flag. If both flags are true, isBack wins and the
                // back icon is used. Both icons call onBackPressed.
                findViewById<ImageView>(R.id.btnBack).setVisible(isBack || isClose)
                if (isBack) {
                    findViewById<ImageView>(R.id.btnBack).setImageResource(R.drawable.ic_back_black)
                    findViewById<ImageView>(R.id.btnBack).setColorRes(R.color.white)
                    findViewById<ImageView>(R.id.btnBack).safeClick { activity?.onBackPressed() }
                } else if (isClose) {
                    findViewById<ImageView>(R.id.btnBack).setImageResource(R.drawable.ic_close_black)
                    findViewById<ImageView>(R.id.btnBack).setColorRes(R.color.white)
                    findViewById<ImageView>(R.id.btnBack).safeClick { activity?.onBackPressed() }
                }

                findViewById<ImageView>(R.id.btnCoin).setVisible(false)
                if (findViewById<ImageView>(R.id.btnCoin).getVisible()) {
                    findViewById<ImageView>(R.id.btnCoin).safeClick {
                        // The click is recorded first, then the link is opened from the store's
                        // scheme prefix.
                        nclick(NClick.OFFERWALL)
                        openScheme(this.context, "${StoreInfo.instance.prefixScheme}://offerwall")
                    }
                }

                findViewById<ImageView>(R.id.btnSearch).setVisible(false)
                if (findViewById<ImageView>(R.id.btnSearch).getVisible()) {
                    findViewById<ImageView>(R.id.btnSearch).safeClick {
                        val createintent = Intent(context, SearchActivity::class.java)
                        // The search screen is started with an empty "search" extra.
                        createintent.putExtras(bundleOf("search" to ""))
                        context.startActivity(createintent, null)
                    }
                }

                findViewById<ImageView>(R.id.btnMenu).setVisible(false)
                if (findViewById<ImageView>(R.id.btnMenu).getVisible()) {
                    findViewById<ImageView>(R.id.btnMenu).safeClick {
                        activity?.onBackPressed()
                    }
                }

                // The bookmark box follows isChapter alone, separately from the per-icon
                // visibility that setChapter sets.
                findViewById<View>(R.id.navBookmarkBox).setVisible(isChapter)
                // The tint is applied last, so a non-null color overrides the white set above. For
                // example, isClose with R.color.black gives a black close icon.
                layout.setButtonColor(color)
            }
        }
    }
}
