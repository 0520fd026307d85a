/*
 * Hosts a comic viewer: a vertical ScrollView wrapping a horizontal scroll view that holds a
 * content layout of images, with pinch zoom from 1x to 2x, drag panning and single taps, and
 * scroll feedback (menu show or hide, top, bottom) sent to an event listener. Touches from
 * onInterceptTouchEvent and onTouchEvent go to onTouchListener, which feeds the scale and gesture
 * detectors and pans the horizontal view by raw-coordinate deltas. When a drag ends, a 100 ms
 * timer keeps polling scrollY until it stops changing, then tells the content layout which images
 * are visible. Scroll callbacks do nothing until setContentListVO attaches a view model, and
 * touches are blocked until its delayed setPosition restores the scroll position.
 */
package io.drasavia.ui.chapter.contentviewer.item

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView

import io.drasavia.R
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.interfaces.IComicViewerEventListener
import io.drasavia.utils.TimerListener
import io.drasavia.utils.TimerManager

import kotlin.math.roundToInt

class ComicViewerScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private lateinit var mScrollHorizon: HorizontalScrollView
    private lateinit var mViewLayout: LinearLayout
    /**
     * onScrollChanged, the position getter and the single-tap callback dereference this with !!,
     * so it must be set before a view model is attached and before taps arrive.
     */
    private var mToonEventListener: IComicViewerEventListener? = null
    /**
     * Current zoom; onScale clamps it so it stays between mMinScaleFactor and mMaxScaleFactor.
     */
    private var mCurrentScaleFactor = 1.0f

    private lateinit var mContentLayout: ComicViewerContentsViewLayout
    private var mScaleGestureDetector: ScaleGestureDetector? = null
    private var mDoubleTapGestureDetector: GestureDetector? = null

    // 100dp in pixels, computed on first use
    private var dp100 = 0
        get() {
            // 0 means not yet computed; if the conversion throws, 0 is cached and the conversion
            // is retried on the next read.
            if (field == 0) {
                field = try {
                    dpToPx(100, context)
                } catch (e: Exception) {
                    0
                }
            }
            return field
        }

    private val mMaxScaleFactor = 2.0f
    private val mMinScaleFactor: Float

    /**
     * Raw screen coordinates from the previous touch event, used by onTouchListener to compute the
     * pan delta for the next event.
     */
    private var Xpos: Int = 0
    private var Ypos: Int = 0

    /**
     * Set by prepare to the short and long screen sides, then replaced with the current
     * displayMetrics width and height by setChangeViewMode.
     */
    private var mWindowWidth = 0
    private var mWindowHeight = 0
    /**
     * Width the content was last laid out for; setChangeViewMode divides by it to rescale the
     * scroll position to a new width.
     */
    private var mLayoutWidth = 0
    private var scrollHeight: Int = 0
    /**
     * scrollY seen by the previous stop-check timer tick; two equal reads in a row mean scrolling
     * has stopped.
     */
    private var mPreviousPosition: Int = 0

    private var isEnableJoystick = false
    private var enableOverscroll = false

    /**
     * -1 means scrollToFast has not run yet, so its first call skips the direction-based
     * visibility update.
     */
    private var tempY: Int = 0

    private var mViewModel: ContentViewerViewModel? = null

    /**
     * False while content loads; both touch handlers then consume every event without handling it.
     */
    private var isTouchable = false

    private var timerStopCheck: TimerManager.TimerObject? = null
    private var mNextListener: NextListener? = null

    init {
        // Inflation must come before prepare, because prepare looks up the inflated viewer_layout
        // and detail_scroll_horizonview.
        LayoutInflater.from(context).inflate(R.layout.comic_viewer_content, this)
        prepare()
        tempY = -1
        isTouchable = true
        mMinScaleFactor = 1.0f

        mCurrentScaleFactor = 1.0f
    }

    /**
     * Returning true while untouchable intercepts the gesture, so child views get nothing. Passing
     * false routes events to the double-tap detector without drag panning;
     * IllegalArgumentException is logged and reported as not intercepted.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            if (!isTouchable) {
                return true
            }
            actionLastTouch = event.action
            onTouchListener(event, false)
            super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Unlike the intercept path, this records actionLastTouch before the touchable check, and it
     * passes true so moves pan the content and up or cancel start the stop-check timer.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            actionLastTouch = event.action
            if (!isTouchable) {
                return true
            }
            onTouchListener(event, true)
            super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Detaches the double-tap listener and drops both detectors; any touch arriving afterwards
     * would hit the !! dereferences in onTouchListener.
     */
    fun destroy() {
        if (mContentLayout != null) {
            mContentLayout.destroy()
        }
        if (mDoubleTapGestureDetector != null) {
            mDoubleTapGestureDetector!!.setOnDoubleTapListener(null)
            mDoubleTapGestureDetector = null
        }
        mScaleGestureDetector = null
    }


    interface NextListener {
        fun onNext()
    }


    /*
    ここで、タッチ＞スライド系の処理をコントロール
    isStateDragがDragの状態
     */
    private fun onTouchListener(event: MotionEvent, isStateDrag: Boolean) {
        // Pointer count is stored before the scale detector runs, so onScale can ignore
        // single-finger events.
        mTouchPoint = event.pointerCount
        overScrollCheck(true)

        mScaleGestureDetector!!.onTouchEvent(event)
        if (!isStateDrag) {
            // The double-tap detector is fed only from the intercept path, so an event that also
            // reaches onTouchEvent is not counted twice.
            mDoubleTapGestureDetector!!.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> if (mContentLayout != null) {
                // Marks the current scroll offset as the visible position when a touch starts.
                mContentLayout.setVisibleImagePositionY(scrollY)
            }
            MotionEvent.ACTION_CANCEL -> if (isStateDrag) {
                timerStopCheck!!.start()
            }
            MotionEvent.ACTION_UP -> {
                // Delta is previous raw position minus current; a finger moving from x=300 to
                // x=280 gives scrollBy(20, ...), so the content follows the finger. Up applies
                // this final delta on both touch paths.
                mScrollHorizon.scrollBy(Xpos - event.rawX.toInt(), Ypos - event.rawY.toInt())
                if (isStateDrag) {
                    // Starts polling so the visible images are refreshed once any fling has
                    // settled.
                    timerStopCheck!!.start()
                }
            }
            MotionEvent.ACTION_MOVE -> if (isStateDrag) {
                mScrollHorizon.scrollBy(Xpos - event.rawX.toInt(), Ypos - event.rawY.toInt())
            }
        }
        // Stored after every action so the next move's delta is measured from this event.
        Xpos = event.rawX.toInt()
        Ypos = event.rawY.toInt()
    }

    private var mTouchPoint = 0
    fun overScrollCheck(isTouch: Boolean) {
    }

    fun checkedUnlockView(isChecked: Boolean) {
        enableOverscroll = isChecked
    }

    /*
    ScaleGestureDetector用のリスナー
     */
    private inner class ScaleGestureListener : ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Scaling needs two or more pointers. Returning true makes the detector report scaleFactor
         * relative to the previous event, so it is applied incrementally.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (mTouchPoint > 1) {
                var scaleFactor: Float = detector.scaleFactor
                // Exact float equality works here because clamping below assigns exactly the limit
                // value.
                if (mCurrentScaleFactor == mMaxScaleFactor && scaleFactor > 1.0) {
                    // 最大拡大中に拡大されようとした場合は終了
                    return true
                } else if (mCurrentScaleFactor == mMinScaleFactor && scaleFactor < 1.0) {
                    // 最小縮小中に縮小されようとした場合は終了
                    return true
                }


                // 現在の拡大縮小率を代入
                val temp = mCurrentScaleFactor * scaleFactor

                // Don't let the object get too large or small.
                if (temp > mMaxScaleFactor) {
                    // 最大拡大中の場合
                    scaleFactor = mMaxScaleFactor / mCurrentScaleFactor
                } else if (temp < mMinScaleFactor) {
                    // 最小縮小中の場合
                    scaleFactor = mMinScaleFactor / mCurrentScaleFactor
                }

                // 調整後の拡大縮小率をセット
                mCurrentScaleFactor = mMinScaleFactor.coerceAtLeast(temp.coerceAtMost(mMaxScaleFactor))

                // この時点でのfactor適用後のサイズを取得
                val viewerScrollViewWidth =
                    (mCurrentScaleFactor * mContentLayout.mLayoutWidth).roundToInt()

                //レイアウトサイズを変更(イメージに合わせてScrollViewの中身のサイズを変更)
                setViewerLayoutWidth(viewerScrollViewWidth)

                // 絵をスケール
                mContentLayout.setScale(viewerScrollViewWidth, mCurrentScaleFactor)

                // 現在のスクロールから
                val currentScrollX: Int =
                    ((detector.focusX + mScrollHorizon.scrollX) * scaleFactor - detector.focusX).roundToInt()
                val currentyScrollY: Int =
                    ((detector.focusY + scrollY) * scaleFactor - detector.focusY).roundToInt()
                // Goes through the Int setPosition overload with zero delay, which also refreshes
                // the visible images and sets isTouchable back to true.
                setPosition(currentScrollX, currentyScrollY, 0)
            }
            return true
        }

        /**
         * The detector only calls onScale after onScaleBegin returns true.
         */
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
        }
    }

    private inner class DoubleTapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
            return super.onDoubleTapEvent(e)
        }

        /**
         * Called only after the double-tap timeout passes with no second tap, so a double tap
         * never sends onSingleTap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            mToonEventListener!!.onSingleTap()
            return super.onSingleTapConfirmed(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return super.onSingleTapConfirmed(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    fun isEnableJoystick(): Boolean {
        return isEnableJoystick
    }

    fun setEnableJoystick(enable: Boolean) {
        isEnableJoystick = enable
    }

    fun setEventListener(listener: IComicViewerEventListener?) {
        mToonEventListener = listener
    }

    fun setNextListener(listener: NextListener) {
        mNextListener = listener
    }

    /**
     * Reads the short and long screen sides regardless of the current orientation.
     */
    private fun prepare() {
        mWindowHeight = getScreenHeightForPortraitLandscape(context)
        mWindowWidth = getScreenWidthForPortraitLandscape(context)
        mLayoutWidth = mWindowWidth
        mScaleGestureDetector = ScaleGestureDetector(context, ScaleGestureListener())
        mDoubleTapGestureDetector = GestureDetector(context, DoubleTapGestureListener())
        mViewLayout = findViewById(R.id.viewer_layout)
        mScrollHorizon = findViewById(R.id.detail_scroll_horizonview)
        mScrollHorizon.isClickable = false
        statusBarHeight = getStatusBarHeight(context)
        // Stop-check loop: with scrollY 1200 and then 1250 the timer restarts; 1250 followed by
        // 1250 sets the visible image position to 1250.
        timerStopCheck = TimerManager.getInstance()!!.create().apply {
            setDuration(100L).setListener(object : TimerListener {
                override fun onComplete(count: Int) {
                    val currentPosition = scrollY // スクロール位置を保存
                    if (mPreviousPosition - currentPosition == 0) { // 現在の位置と直前の位置が同じならスクロールが止まっていると判断
                        mContentLayout.setVisibleImagePositionY(currentPosition)
                    } else {
                        mPreviousPosition = currentPosition
                        timerStopCheck!!.start()
                    }
                }
            })
        }

        // The content layout is created last; the timer listener above only touches it once a drag
        // ends.
        mContentLayout = ComicViewerContentsViewLayout(context)
        mViewLayout.addView(mContentLayout)
    }

    private fun dpToPx(dp: Int, context: Context): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel; density 2.625 turns 100 dp
        // into 263 px.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun getHeightScroll(): Int {
        return mViewLayout.measuredHeight
    }

    private fun setViewerLayoutWidth(width: Int) {
        // The params are assigned back so the width change triggers a new layout pass.
        val lp: FrameLayout.LayoutParams = mViewLayout.layoutParams as FrameLayout.LayoutParams
        lp.width = width
        mViewLayout.layoutParams = lp
    }

    /**
     * Scales the vertical offset by the width ratio: currentY 3000 with widths 1080 to 2340 gives
     * 3000 × 2340 / 1080 = 6500, using integer arithmetic.
     */
    fun setChangeViewMode(isPortrait: Boolean) {
        mWindowWidth = context.resources.displayMetrics.widthPixels
        mWindowHeight = context.resources.displayMetrics.heightPixels
        val currentY = getScrollY()
        // Both operands are the same measured height, so height1 is 1 whenever that height is
        // non-zero, and the correction below applies only when scrollY exceeds the content height.
        val height1 = mViewLayout.measuredHeight.toFloat() / getHeightScroll()
        val height2 = currentY.toFloat () / getHeightScroll()
        var newPosition =
            if (currentY > 0) currentY * mWindowWidth / mLayoutWidth else currentY
        if (height2 > height1) {
            newPosition = (newPosition * (1 - (height2 - height1))).toInt()
        }
        scrollTo(scrollX, newPosition)
        mLayoutWidth = mWindowWidth
        mViewLayout.layoutParams.width = mLayoutWidth
        if (mContentLayout != null) {
            mContentLayout.setChangeViewMode(mWindowWidth, mWindowHeight, isPortrait)
        }
        // A one-shot 100 ms countdown refreshes the visible images once the new width has been
        // laid out.
        object : CountDownTimer(100, 100) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (mContentLayout != null) {
                    mContentLayout.setVisibleImagePositionY(scrollY)
                }
            }
        }.start()
    }

    override fun computeScroll() {
        super.computeScroll()
    }

    override fun fling(velocityY: Int) {
        super.fling(velocityY)
    }


    val tailViewRect: ComicViewTailLayout?
        get() = findViewById(R.id.tail_view_layout)

    val addBannerView: View?
        get() = tailViewRect?.binding?.detailTailAdNativeLayout

    fun simpleScrollToFast(percentY: Float) {
        // Maps a fraction to the scrollable range: 0.5 with content 10000 and window 2000 gives
        // 4000. Unlike scrollToFast, this neither updates tempY nor refreshes the images.
        val y = if (percentY > 0) {
            (percentY * (mContentLayout.height - mWindowHeight)).toInt()
        } else {
            0
        }
        super.scrollTo(scrollX, y)
    }

    fun scrollToFast(percentY: Float) {
        val y = if (percentY > 0) {
            (percentY * (mContentLayout.height - mWindowHeight)).toInt()
        } else {
            0
        }
        if (tempY != -1) {
            // The second argument is true when moving down, because the new y is greater than the
            // previous one.
            mContentLayout.setVisibleImageScroll(y, tempY < y, false)
        }
        super.scrollTo(scrollX, y)
        tempY = y
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        overScrollCheck(false)
        // Returns before the listener is called, so no menu or edge callbacks fire until a view
        // model is attached.
        if (mViewModel == null) {
            return
        }

        mToonEventListener!!.onScrollChanged()

        try {
            super.onScrollChanged(l, t, oldl, oldt)
        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
        }
        // Scrolling down hides the menu, unless at the very top or with the viewport's bottom
        // already past half the tail view. Scrolling up, or t of 0, shows it.
        if (t > 0 && t > oldt) {
            if (scrollY + mWindowHeight < mViewLayout.measuredHeight + getTailViewHeight() / 2 && scrollY != 0) {
                // 描画最後から(TailLayout)/2以下の場合は表示のまま
                mToonEventListener!!.onMenuHide()
            }
        } else {
            mToonEventListener!!.onMenuShow()
        }
        val currenYFromNext = scrollY + mWindowHeight
        // With window 2000, content 20000, tail 600 and dp100 263: onBottom fires at scrollY ≥
        // 18337, and at 18300 to 18336 only the menu is shown.
        if (currenYFromNext >= mViewLayout.measuredHeight + getTailViewHeight() - dp100) {
            mToonEventListener!!.onBottom()
        } else if (currenYFromNext >= getTailViewHeight() / 2 + mViewLayout.measuredHeight) {
            // 描画最後からNext待受点以上なら表示
            mToonEventListener!!.onMenuShow()
        } else if (scrollY == 0) {
            mToonEventListener!!.onTop()
        }
    }

    private fun getScreenWidthForPortraitLandscape(context: Context): Int{
        // Returns the shorter display side; the next function returns the longer one.
        return if (context.resources.displayMetrics.heightPixels > context.resources.displayMetrics.widthPixels) {
            context.resources.displayMetrics.widthPixels
        } else {
            context.resources.displayMetrics.heightPixels
        }
    }

    private fun getScreenHeightForPortraitLandscape(context: Context): Int{
        return if (context.resources.displayMetrics.heightPixels > context.resources.displayMetrics.widthPixels) {
            context.resources.displayMetrics.heightPixels
        } else {
            context.resources.displayMetrics.widthPixels
        }
    }

    private fun getTailViewHeight(): Int {
        // Returns 0 when the tail view is missing or its visibility is anything other than
        // VISIBLE.
        return if (findViewById<View>(R.id.tail_view_layout) != null && (findViewById<View>(R.id.tail_view_layout) as LinearLayout).visibility == VISIBLE) {
            (findViewById<View>(R.id.tail_view_layout) as ComicViewTailLayout).myMeasuredHeight
        } else 0
    }

    /**
     * Fraction of the scrollable range, clamped to 0..1: scrollY 4000 with content 10000 and
     * window 2000 gives 0.5. onEventCheck is also called when the content fits the window or the
     * end is reached.
     */
    val position: Float
        get() {
            if (mViewModel == null) {
                return 0f
            }
            return if (mContentLayout.height <= mWindowHeight) {
                // 画面に収まった場合
                mToonEventListener!!.onEventCheck()
                0f
            } else {

                val riseTheSun = 0
                val eveningSun = mContentLayout.height - mWindowHeight - riseTheSun
                val currentSun = scrollY - riseTheSun
                var position = currentSun.toFloat() / eveningSun.toFloat()
                if (position > 1) {
                    position = 1f
                } else if (position < 0) {
                    position = 0f
                }
                if (position == 1f) mToonEventListener!!.onEventCheck()
                position
            }
        }

    private var statusBarHeight=0

    private fun getStatusBarHeight(context: Context): Int{
        // Looks up the platform status_bar_height dimension; a lookup result of 0 means it was not
        // found.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    private var actionLastTouch = -1

    /**
     * The default position is the model's saved scroll fraction, or 0. Touches are blocked and the
     * scroll reset before the images are rebuilt. If an exception is thrown before setPosition is
     * scheduled, it is only logged and isTouchable stays false.
     */
    fun setContentListVO(model: ContentViewerViewModel, position: Float = model.content.value?.scrollPosition ?: 0f) {
        try {
            isTouchable = false
            scrollTo(scrollX, 0)
            mContentLayout.clearImageViewAll()
            mContentLayout.setVisibleImagePositionY(0)
            mViewModel = model
            mContentLayout.addImageView(mViewModel!!)
            // The 100 ms delay gives the new images time to be measured before the fraction is
            // turned into pixels.
            setPosition(0F, position, 100L)
            if (mViewLayout != null) {
                mViewLayout.layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
            }
            findViewById<ComicViewTailLayout>(R.id.tail_view_layout).setContent(mViewModel!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes absolute pixel offsets; the Float overload below takes fractions.
     */
    private fun setPosition(positionX: Int, positionY: Int, duration: Long) {
        TimerManager.getInstance()!!.create().setListener(object : TimerListener {
            override fun onComplete(count: Int) {
                scrollTo(0, positionY)
                mScrollHorizon.scrollTo(positionX, 0)
                mContentLayout.setVisibleImagePositionY(positionY)
                mContentLayout.visibility = VISIBLE
                isTouchable = true
            }
        }).start(duration)
    }

    private fun setPosition(percentX: Float, percentY: Float, duration: Long) {
        TimerManager.getInstance()!!.create().setListener(object : TimerListener {
            override fun onComplete(count: Int) {
                try {
                    // X is a fraction of the content width; Y is a fraction of the scrollable
                    // height, that is, content height minus window height.
                    val positionX = if (percentX > 0) (mContentLayout.width * percentX).toInt() else 0
                    val positionY = if (percentY > 0) ((mContentLayout.height - mWindowHeight) * percentY).toInt() else 0
                    scrollTo(0, positionY)
                    mScrollHorizon.scrollTo(positionX, 0)
                    mContentLayout.setVisibleImagePositionY(positionY)
                    isTouchable = true
                    mContentLayout.visibility = VISIBLE
                } catch (e1: NullPointerException) {
                }
            }
        }).start(duration)
    }

}
