/*
 * Extends the shared last-page screen for the magazine viewer. In top-to-bottom mode,
 * over-scrolling past the end shows and stretches the next-vertical layout. onViewCreated records
 * that layout's starting height, hides it and subscribes to EPUB_VERTICAL_OVER_SCROLL events. Each
 * offset goes through epubOverScroll to verticalOverScroll, which keeps hided and prevOffset
 * between events. The last-page content is filled in, and touches go to the base gesture detector.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.support.AppUtils
import app.theme.TextJoiner
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.chapter.LastPageFragment as BaseLastPageFragment
import kotlin.math.abs

class MagazineLastPageFragment : BaseLastPageFragment() {
    private lateinit var nextVerticalLayout: LinearLayout
    private var originalHeight = 0
    private var prevOffset = 0
    /**
     * True while the next-vertical layout is shown because of an over-scroll.
     */
    private var hided = false

    /**
     * The absolute offset is turned into dp. A zero offset while shown restores the height and
     * hides the layout. The first non-zero offset only makes it visible. Later offsets set the
     * height to originalHeight plus the dp value, and an equal offset changes nothing. For
     * example, with originalHeight 100 and offsets of 30, 30, 10 and 0 dp, the layout is shown,
     * then set to 130 and 110, and finally reset to 100 and hidden.
     */
    private fun verticalOverScroll(offset: Float) {
        trace(TextJoiner.join(AppUtils.pxToDp(abs(offset)), "### verticalOverScroll : "))
        if (AppUtils.pxToDp(abs(offset)) == 0 && hided) {
            hided = false
            nextVerticalLayout.layoutParams = nextVerticalLayout.layoutParams.apply { height = originalHeight }
            val params = nextVerticalLayout.layoutParams as ConstraintLayout.LayoutParams
            params.height = originalHeight
            nextVerticalLayout.layoutParams = params
            nextVerticalLayout.visibility = View.INVISIBLE
            nextVerticalLayout.requestLayout()
            prevOffset = 0
        } else if (AppUtils.pxToDp(abs(offset)) > 0 && !hided) {
            hided = true
            nextVerticalLayout.visibility = View.VISIBLE
        } else if (prevOffset < AppUtils.pxToDp(abs(offset))) {
            prevOffset = AppUtils.pxToDp(abs(offset))
            val params = nextVerticalLayout.layoutParams as ConstraintLayout.LayoutParams
            params.height = AppUtils.pxToDp(abs(offset)) + originalHeight
            nextVerticalLayout.layoutParams = params
        } else if (prevOffset > AppUtils.pxToDp(abs(offset))) {
            prevOffset = AppUtils.pxToDp(abs(offset))
            val params = nextVerticalLayout.layoutParams as ConstraintLayout.LayoutParams
            params.height = AppUtils.pxToDp(abs(offset)) + originalHeight
            nextVerticalLayout.layoutParams = params
        }
    }

    fun epubOverScroll(offset: Float) {
        // Over-scroll changes the layout only in top-to-bottom mode and when the data allows
        // over-scroll.
        if (AppPreference.isMagazineViewerTTB()!! && data.isOverScroll) verticalOverScroll(offset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nextVerticalLayout = mFragmentMagazineLastLayoutBinding.lastViewLayout.binding.nextVerticalLayout
        val params = nextVerticalLayout.layoutParams as ConstraintLayout.LayoutParams
        // Read before any resize, so this is the layout's starting height, which
        // verticalOverScroll adds to and restores.
        originalHeight = params.height
        nextVerticalLayout.visibility = View.INVISIBLE
        addEventReceiver(
            this,
            "EPUB_VERTICAL_OVER_SCROLL"
        ) { value: Float -> epubOverScroll(value as Float) }

        // If filling the content or attaching the listener throws, the error is printed and the
        // page keeps its default content.
        try {
            mFragmentMagazineLastLayoutBinding.lastViewLayout.setContent(data, isTrial, isLandscape)
            // Every event goes to the base gesture detector. ACTION_UP also calls performClick so
            // click handling runs, and returning true consumes the whole gesture.
            mFragmentMagazineLastLayoutBinding.lastViewLayout.setOnTouchListener { p0, event ->
                mGestureDetector.onTouchEvent(event)
                if (event.action == MotionEvent.ACTION_UP) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        p0.performClick()
                    }
                }
                true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MagazineLastPageFragment {
            val fragment = MagazineLastPageFragment()
            return fragment
        }
    }
}
