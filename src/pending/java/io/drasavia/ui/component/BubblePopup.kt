/*
 * Shows one shared bubble popup near an anchor view, configured through the nested Builder, and
 * places it by itself. Builder fields feed init, which either closes a bubble that is already
 * showing or inflates the layout and stores a new PopupWindow in the companion's currentPopup.
 * show posts to the anchor and reads the anchor's screen position. It then shows the popup at a
 * type-specific spot and corrects the spot once the bubble has been measured. It also starts an
 * optional auto-dismiss timer and makes a tap on the bubble close it. Each close path cancels
 * TimerHolder.timer and nulls currentPopup, and the window's dismiss listener cancels this
 * instance's dismissTimer.
 */
package io.drasavia.ui.component

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.shared.popup.support.TimerHolder
import app.shared.popup.support.TouchInterceptors
import io.drasavia.R
import io.drasavia.library.extensions.click
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getLayoutFromResource
import io.drasavia.library.extensions.setPaddingRight
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toPx
import java.util.Objects

class BubblePopup(private val context: Context, private val builder: Builder) : LifecycleObserver {
    @Suppress("MemberVisibilityCanBePrivate")
    enum class BubbleType(val widthType: Int = MATCH_PARENT) {
        AVAILABLE_FREE,
        AVAILABLE_FREE_GAUGE,

        RENTAL_FREE,

        DETAIL_SUBSCRIBE(WRAP_CONTENT),

        PAYCO_ACCOUNT;
    }

    /**
     * textColorRes left null keeps the layout's own text color, and durationMillis of 0 means the
     * bubble never closes by itself.
     */
    class Builder(internal val context: Context) {
        internal var type: BubbleType = BubbleType.AVAILABLE_FREE
        internal var text: String = ""
        @StyleRes
        internal var textStyle: Int = 2131820904
        @ColorRes
        internal var textColorRes: Int? = null
        internal var backgroundRes: Int = 2131165372
        internal var durationMillis: Long = 0

        /**
         * Because the constructor does the work, building while a bubble is showing closes it and
         * returns an instance whose show does nothing.
         */
        fun build(): BubblePopup {
            return BubblePopup(context, this)
        }
    }

    private var bubbleView: View? = null

    private var dismissTimer: CountDownTimer? = null

    companion object {
        /**
         * Shared across instances; a non-null value means a bubble was built and not yet closed.
         */
        var currentPopup: PopupWindow? = null
    }

    fun show(anchorView: View) {
        if (currentPopup != null) {
            anchorView.post {
                // getLocationOnScreen fills [x, y] of the anchor's top-left corner; the getOrNull
                // fallbacks to 0 only guard the index.
                val anchorLocation: IntArray = intArrayOf(0, 0)
                anchorView.getLocationOnScreen(anchorLocation)

                var anchorX: Int = anchorLocation.getOrNull(0) ?: 0
                var bubbleY: Int = anchorLocation.getOrNull(1) ?: 0
                val anchorW: Int = anchorView.width
                val anchorH: Int = anchorView.height

                when (builder.type) {
                    BubbleType.AVAILABLE_FREE, BubbleType.AVAILABLE_FREE_GAUGE, BubbleType.RENTAL_FREE -> {
                        // The bubble is first shown at x 0 with its top at the anchor's top. After
                        // layout it is moved up by its own height so it sits just above the
                        // anchor; for example, an anchor top of 800 and a bubble 120 px tall end
                        // at y 680.
                        currentPopup?.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, bubbleY)
                        bubbleView?.let {
                            // This fixed color resource replaces any textColorRes applied in init.
                            it.findViewById<TextView>(R.id.bubble_text)
                                .setTextColor(it.context.getColorFromRes(2131034294))
                        }
                        // bubbleView 높이에 맞춰 x, y좌표 위치 보정
                        bubbleView?.apply {
                            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // The listener is removed on the first pass with real sizes;
                                    // left in place, every later layout pass would subtract the
                                    // height again and walk the bubble upward.
                                    if (measuredWidth > 0 && measuredHeight > 0) {
                                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        anchorX = 0
                                        bubbleY -= height
                                        currentPopup?.update(0, bubbleY, WRAP_CONTENT, WRAP_CONTENT)
                                        // The view was made INVISIBLE in init, so it appears only
                                        // after the move, 200 ms later.
                                        delayed({
                                            visibility = View.VISIBLE
                                        }, 200)
                                    }
                                }
                            })
                        }
                    }

                    BubbleType.DETAIL_SUBSCRIBE -> {
                        try {
                            // The cast requires an Activity context; any exception, including a
                            // failed cast, is caught and printed. A finishing Activity gets no
                            // bubble.
                            if (!(context as Activity).isFinishing) {
                                val xOff = 0
                                // TOP or RIGHT with zero offsets pins the bubble to the top-right
                                // of the anchor's window.
                                currentPopup?.showAtLocation(anchorView, Gravity.TOP or Gravity.RIGHT, xOff, 0)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    BubbleType.PAYCO_ACCOUNT -> {
                        // This type is moved down by the anchor's height so it sits just below the
                        // anchor; an anchor at y 300 and 48 px high puts the bubble at y 348.
                        currentPopup?.showAtLocation(anchorView, Gravity.TOP, 0, bubbleY)
                        // anchorView 높이에 맞춰 x, y좌표 위치 보정
                        bubbleView?.apply {
                            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    if (measuredWidth > 0 && measuredHeight > 0) {
                                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        anchorX = 0
                                        bubbleY += anchorH
                                        currentPopup?.update(0, bubbleY, WRAP_CONTENT, WRAP_CONTENT)
                                        delayed({
                                            visibility = View.VISIBLE
                                        }, 200)
                                    }
                                }
                            })
                        }
                    }

                    else -> {
                        currentPopup?.update(anchorView, 0, 0, WRAP_CONTENT, WRAP_CONTENT)
                    }
                }

                if (builder.durationMillis > 0) {
                    // Interval equals the duration, so onTick never matters and onFinish fires
                    // once after durationMillis.
                    dismissTimer = object : CountDownTimer(builder.durationMillis, builder.durationMillis) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            try {
                                TimerHolder.timer?.let {
                                    it.cancel()
                                    TimerHolder.timer = null
                                }
                                // This closes whatever popup is current when the timer ends, then
                                // nulls the shared reference.
                                currentPopup?.takeIf { it.isShowing }?.let { currentPopup?.dismiss() }
                                currentPopup = null
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }.start()
                }

                // The shared TouchInterceptors instance is attached each time show runs.
                currentPopup?.setTouchInterceptor(TouchInterceptors.INSTANCE)

                bubbleView?.let { bubble ->
                    bubble.click {
                        try {
                            TimerHolder.timer?.let {
                                it.cancel()
                                TimerHolder.timer = null
                            }
                            currentPopup?.takeIf { it.isShowing }?.let { currentPopup?.dismiss() }
                            currentPopup = null
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    init {
        // Constructing while a bubble is showing closes it, leaving bubbleView null and
        // currentPopup null.
        if (currentPopup?.isShowing == true) {
            try {
                TimerHolder.timer?.let {
                    it.cancel()
                    TimerHolder.timer = null
                }
                currentPopup?.takeIf { it.isShowing }?.let { currentPopup?.dismiss() }
                currentPopup = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The layout is inflated from a resource id; builder text, style, optional color and
            // the background drawable (set on the text view) are applied before the type-specific
            // tweaks.
            bubbleView = context.getLayoutFromResource(2131427446).apply {
                findViewById<TextView>(R.id.bubble_text).text = builder.text
                findViewById<TextView>(R.id.bubble_text).setTextStyle(builder.textStyle)
                builder.textColorRes?.let { textColorRes ->
                    findViewById<TextView>(R.id.bubble_text).setTextColor(textColorRes.toColorFromRes)
                }
                findViewById<TextView>(R.id.bubble_text).setBackgroundResource(builder.backgroundRes)

                // Every type except DETAIL_SUBSCRIBE starts INVISIBLE, and show makes them visible
                // after they are moved; DETAIL_SUBSCRIBE stays visible with extra right padding.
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

            // widthType from the enum sets the width; the popup is not focusable, so it does not
            // take focus from the screen beneath it.
            currentPopup = PopupWindow(bubbleView, builder.type.widthType, WRAP_CONTENT, false).apply {
                elevation = 0f
                animationStyle = 2131820792
                isFocusable = false
                // The dismiss listener cancels this instance's timer so it cannot close a bubble
                // shown later.
                setOnDismissListener {
                    dismissTimer?.let {
                        it.cancel()
                        dismissTimer = null
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Teardown mirrors the timer and click close paths; exceptions are printed rather than
        // thrown.
        try {
            TimerHolder.timer?.let {
                it.cancel()
                TimerHolder.timer = null
            }
            currentPopup?.takeIf { it.isShowing }?.let { currentPopup?.dismiss() }
            currentPopup = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Only checks that builder is non-null.
        Objects.requireNonNull(builder)
    }
}
