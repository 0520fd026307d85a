/*
 * Builds a single app-wide bubble popup from a BubblePopupBuilder and shows it beside an anchor
 * view. The PopupWindow lives in the companion object, so every instance shares it. Constructing a
 * BubblePopup while a bubble is showing closes that bubble instead of building a new one, so
 * back-to-back constructions toggle it. Otherwise init inflates and styles the layout and stores a
 * new PopupWindow, and show hands the showing step to a BubblePopupShowRunnable posted on the
 * anchor. When registered as a lifecycle observer, ON_DESTROY cancels the timer and clears the
 * shared popup.
 */
package io.drasavia.ui.component

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.ViewGroup.MarginLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.drasavia.R
import io.drasavia.databinding.ComponentBubbleBinding
import io.drasavia.library.extensions.setPaddingRight
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toPx
import java.util.Objects

class BubblePopup(val context: Context, val builder: BubblePopupBuilder) : LifecycleObserver {
    @Suppress("MemberVisibilityCanBePrivate")
    enum class BubbleType(val widthType: Int = MATCH_PARENT) {
        AVAILABLE_FREE,
        AVAILABLE_FREE_GAUGE,

        RENTAL_FREE,

        DETAIL_SUBSCRIBE(WRAP_CONTENT),

        PAYCO_ACCOUNT;
    }

    var binding: ComponentBubbleBinding? = null

    var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Shared by all instances, so one instance's init sees a popup created by another.
         */
        var popupWindow: PopupWindow? = null

        fun dismiss() {
            // Only a showing window is dismissed, but the reference is nulled either way so the
            // next construction builds a fresh popup.
            popupWindow?.takeIf { it.isShowing }?.dismiss()
            popupWindow = null
        }
    }

    /**
     * Runs only if init built a popup; when init instead closed a bubble that was already showing,
     * popupWindow is null and this call does nothing.
     */
    fun show(anchorView: View) {
        if (popupWindow != null) {
            anchorView.post(BubblePopupShowRunnable(anchorView, this))
        }
    }

    init {
        // A showing bubble means this construction acts as a close, and binding and the popup stay
        // unset.
        if (popupWindow?.isShowing == true) {
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding = ComponentBubbleBinding.inflate(LayoutInflater.from(context))
            binding?.root?.apply {
                findViewById<TextView>(R.id.bubble_text).text = builder.text
                findViewById<TextView>(R.id.bubble_text).setTextStyle(builder.textAppearanceResId)
                builder.colorResId?.let { colorRes ->
                    findViewById<TextView>(R.id.bubble_text).setTextColor(colorRes.toColorFromRes)
                }
                findViewById<ImageView>(R.id.bubble_icon).setImageResource(builder.iconResId)
                // marginPx holds a dimension resource id, not pixels; it is resolved with
                // getDimensionPixelSize and set as the left margin of bubble_bg only when that
                // view's params are MarginLayoutParams.
                builder.marginPx?.let { marginRes ->
                    (findViewById<RelativeLayout>(R.id.bubble_bg).layoutParams as? MarginLayoutParams)?.leftMargin =
                        context.resources.getDimensionPixelSize(marginRes)
                }

                // Every type except DETAIL_SUBSCRIBE starts INVISIBLE; DETAIL_SUBSCRIBE stays
                // visible and gets 14.toPx right padding on bubble_bg.
                when (builder.type) {
                    BubbleType.AVAILABLE_FREE, BubbleType.AVAILABLE_FREE_GAUGE, BubbleType.RENTAL_FREE -> {
                        visibility = View.INVISIBLE
                    }

                    BubbleType.DETAIL_SUBSCRIBE -> {
                        findViewById<RelativeLayout>(R.id.bubble_bg).setPaddingRight(14.toPx)
                    }

                    BubbleType.PAYCO_ACCOUNT -> {
                        visibility = View.INVISIBLE
                    }
                }
            }

            // The false argument and isFocusable keep the bubble from taking focus from the screen
            // under it.
            popupWindow = PopupWindow(binding?.root, builder.type.widthType, WRAP_CONTENT, false).apply {
                elevation = 0f
                isFocusable = false
                // The timer acts on the shared popupWindow, so it is cancelled here to keep it
                // from closing a bubble shown later.
                setOnDismissListener(BubblePopupDismissListener(this@BubblePopup))
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Any exception during teardown is printed and swallowed so the lifecycle callback does
        // not crash.
        try {
            countDownTimer?.let {
                it.cancel()
                countDownTimer = null
            }
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Only checks that builder is non-null and does nothing else.
        Objects.requireNonNull(builder)
    }
}
