/*
 * Shows the shared static BubblePopup.popupWindow beside an anchor view. Placement follows the
 * builder's bubble type, and some types add a layout listener that moves the bubble once it is
 * measured. After that, an optional countdown timer is stored on the popup for
 * BubblePopupDismissListener to cancel, and outside touches or taps on the bubble dismiss the
 * window.
 */
package io.drasavia.ui.component

import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import io.drasavia.databinding.ComponentBubbleBinding
import io.drasavia.library.extensions.click
import kotlin.jvm.internal.Ref

class BubblePopupShowRunnable(val anchorView: View, val bubblePopup: BubblePopup) : Runnable {
    override fun run() {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // The coordinates go into IntRef holders so the layout listeners share the same values,
        // and getOrElse falls back to 0 on a short array.
        var x = Ref.IntRef().apply { element = location.getOrElse(0) { 0 } }
        var y = Ref.IntRef().apply { element = location.getOrElse(1) { 0 } }
        anchorView.width
        val h = Ref.IntRef().apply { element = anchorView.height }
        val builder: BubblePopupBuilder = bubblePopup.builder
        val binding: ComponentBubbleBinding? = bubblePopup.binding
        BubblePopup.popupWindow?.isOutsideTouchable = true
        // Placement follows the type's ordinal: 0 to 2 show at the anchor's y and refine later, 3
        // shows top-right, 4 shows at the top and refines using the anchor height, and anything
        // else repositions the existing window.
        when (builder.type.ordinal) {
            0, 1, 2 -> {
                BubblePopup.popupWindow?.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, y.element)
                binding?.root?.let { root ->
                    // Position is adjusted once the bubble layout has been measured
                    root.viewTreeObserver.addOnGlobalLayoutListener(BubbleLayoutListener(root, x, y))
                }
            }

            3 ->
                try {
                    // A context that is not an Activity fails the cast and lands in the catch, so
                    // the bubble is not shown.
                    if (!(bubblePopup.context as Activity).isFinishing) {
                        BubblePopup.popupWindow?.showAtLocation(
                            anchorView, Gravity.TOP or Gravity.RIGHT, 0, 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            4 -> {
                BubblePopup.popupWindow?.showAtLocation(anchorView, Gravity.TOP, 0, y.element)
                binding?.root?.let { root ->
                    // Position is adjusted once the bubble layout has been measured
                    root.viewTreeObserver.addOnGlobalLayoutListener(BubbleTopLayoutListener(root, x, y, h))
                }
            }

            else -> BubblePopup.popupWindow?.update(anchorView, 0, 0, WRAP_CONTENT, WRAP_CONTENT)
        }
        // A zero duration leaves the bubble up until it is dismissed. Otherwise the interval
        // equals the duration, and type 0 makes the finish close the bubble.
        if (builder.durationMillis > 0) {
            bubblePopup.countDownTimer = BubbleCountDownTimer(
                builder.durationMillis, builder.durationMillis, 0
            ).start()
        }
        BubblePopup.popupWindow?.setTouchInterceptor { v, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                BubblePopup.popupWindow?.dismiss()
                return@setTouchInterceptor true
            }
            false
        }
        binding?.root?.click { BubblePopup.popupWindow?.dismiss() }
    }
}
