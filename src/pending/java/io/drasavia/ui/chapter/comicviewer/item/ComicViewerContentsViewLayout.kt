/*
 * Stacks one DetailImageView per chapter content item in a vertical LinearLayout and decides which
 * of them are shown as the reader scrolls. addImageView builds the children with running height
 * offsets and then readies each one through setDetailImage. The two scroll methods post a pass
 * that compares each child's top and bottom with a window around scrollY. setChangeViewMode and
 * setScale resize the children, and clearImageViewAll and destroy tear them down. The context must
 * be a ComicViewerActivity, because init casts it. A list and a set of int values record error
 * entries without duplicates.
 */
package io.drasavia.ui.chapter.comicviewer.item

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout

import io.drasavia.R
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.ui.chapter.comicviewer.ComicViewerActivity
import io.drasavia.ui.chapter.comicviewer.ComicViewerViewModel
import io.drasavia.ui.chapter.comicviewer.interfaces.IDetailImageView
import io.drasavia.ui.chapter.comicviewer.interfaces.IDetailLayout

class ComicViewerContentsViewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), IDetailLayout {

    private var mActivity: ComicViewerActivity? = null

    /**
     * The list keeps insertion order and the set rejects duplicates; addErrorImage and
     * removeErrorImage change both together while holding the list's lock.
     */
    private val mErrorImageList = ArrayList<Int>()
    private val mErrorImageMap = HashSet<Int>()
    private var mTotalHeight: Int = 0
    var mLayoutWidth: Int = 0
    private var mLayoutHeight: Int = 0
    private var mCurrentIndex: Int = 0
    private var mDetailImageViewList: MutableList<IDetailImageView>? = null
    private var mScaleCount: Float = 1.0f
    private var screenHeight: Int = 0

    /**
     * These are multipliers in screen heights, used by setVisibleImagePositionY for the margin
     * above and below the visible area.
     */
    private val visibleCheckCountT = 4
    private val visibleCheckCountB = 7

    private var visibleCheckGapT = 500
    private var visibleCheckGapB = 500

    private fun initView() {

        layoutParams = LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        orientation = VERTICAL
        gravity = Gravity.TOP

        mLayoutWidth = getScreenWidthForPortraitLandscape(context)
        mLayoutHeight = getScreenHeightForPortraitLandscape(context)
        screenHeight = getScreenHeightForPortraitLandscape(context)

        // The 500 defaults are replaced here; with screenHeight 2340, the gaps become 9360 above
        // and 16380 below.
        visibleCheckGapT = visibleCheckCountT * screenHeight
        visibleCheckGapB = visibleCheckCountB * screenHeight
    }

    init {
        initView()
        // The cast runs after initView and throws ClassCastException if the view is inflated in
        // any other context.
        mActivity = context as ComicViewerActivity
    }

    /**
     * Only the tracking list is emptied here; existing child views are removed by
     * clearImageViewAll.
     */
    fun addImageView(model: ComicViewerViewModel) {

        if (mDetailImageViewList == null)
            mDetailImageViewList = ArrayList()

        mDetailImageViewList!!.clear()

        clearErrorImage()

        // Throws if the LiveData holds no value; null or empty contents show a toast and finish
        // the activity instead.
        val contents = model.content.value!!.data.chapter.contents
        if (contents == null || contents.isEmpty()) {
            val msg = resources.getString(R.string.cannot_be_found_error)
            showToast(this, msg)
            mActivity!!.finish()
            return
        }

        mTotalHeight = 0
        for (item in contents) {
            // Each view gets the running total, which is the bottom offset of that item: heights
            // 1000, 1500 and 800 give 1000, 2500 and 3300.
            mTotalHeight += item.height
            val imageView = DetailImageView(context, item, mTotalHeight)
            addView(imageView)
            mDetailImageViewList!!.add(imageView)
        }

        // Reset so that setDetailImage starts readying from the first item.
        mCurrentIndex = 0

        setDetailImage()
    }


    /**
     * Destroys every IDetailImageView child before removing all views, then restores the
     * wrap-content layout params and a scale of 1.
     */
    fun clearImageViewAll() {

        var detailImageView: IDetailImageView? = null
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            if (v is IDetailImageView) {

                detailImageView = v
                detailImageView.destroy()
            }
        }

        mCurrentIndex = 0

        removeAllViews()
        val layoutParams = LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        setLayoutParams(layoutParams)

        mScaleCount = 1.0f

        try {
            if (mDetailImageViewList != null)
                mDetailImageViewList!!.clear()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun destroy() {


        try {
            clearImageViewAll()

            clearErrorImage()


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun clearErrorImage() {
        mErrorImageList.clear()
        mErrorImageMap.clear()
    }

    /**
     * True as soon as at least one value has been recorded.
     */
    fun isErrorImage() = mErrorImageList.size > 0

    /**
     * Returns true only when the value was not already recorded.
     */
    private fun addErrorImage(value: Int): Boolean {

        synchronized(mErrorImageList) {


            if (mErrorImageMap.add(value)) {


                mErrorImageList.add(value)


                return true
            }
        }


        return false
    }


    /**
     * Returns true only when the value was present and has been removed from both collections.
     */
    private fun removeErrorImage(value: Int): Boolean {

        synchronized(mErrorImageList) {


            if (mErrorImageMap.remove(value)) {


                mErrorImageList.remove(value)


                return true
            }
        }


        return false
    }


    /**
     * mLayoutHeight is rebuilt as the sum of the heights returned by each child's setDisplayMode,
     * and checkHeight is true for a portrait or square window. The window height becomes
     * screenHeight, so both visibility gaps are recomputed from it.
     */
    fun setChangeViewMode(mWindowWidth: Int, mWindowHeight: Int) {

        mLayoutWidth = mWindowWidth
        mLayoutHeight = 0
        screenHeight = mWindowHeight
        val itemCount: Int
        val checkHeight: Boolean = mWindowHeight >= mWindowWidth

        itemCount = getChildCount()
        for (i in 0 until itemCount) {

            val imageView = getChildAt(i) as? DetailImageView
            if (imageView != null) {
                mLayoutHeight += imageView.setDisplayMode(mLayoutWidth, checkHeight)
            }
        }
        val lp = layoutParams
        lp.width = mLayoutWidth

        visibleCheckGapT = visibleCheckCountT * screenHeight
        visibleCheckGapB = visibleCheckCountB * screenHeight
    }


    /**
     * Runs size times starting from mCurrentIndex, so after addImageView has reset it to 0, each
     * item receives ready once, in order.
     */
    override fun setDetailImage() {
        val siz = mDetailImageViewList!!.size
        for (i in 0 until siz) {
            try {
                // mCurrentIndex advances past each item whether or not ready succeeds.
                mDetailImageViewList!![mCurrentIndex].ready(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mCurrentIndex++
        }

    }


    /**
     * Stops each child's loading through destroy but leaves the views attached.
     */
    fun stopImageRequest() {
        val size = childCount
        for (i in 0 until size) {
            val view = getChildAt(i)
            if (view is IDetailImageView) {
                trace("### stopImageRequest")
                view.destroy()
            }
        }
    }

    fun setScale(width: Int, scaleCount: Float) {

        mScaleCount = scaleCount

        val lp = layoutParams
        lp.width = width

        // A scale of zero or below is stored but not passed to the children.
        if (mScaleCount > 0 && childCount >= 0) {

            for (i in 0 until childCount) {


                val imageView = getChildAt(i) as? DetailImageView
                if (imageView != null) {
                    imageView.setScaleLayout(mScaleCount)
                }
            }
        }
    }

    fun setVisibleImagePositionY(scrollY: Int) {
        if (childCount >= 0) {
            // Posting defers the pass until after pending layout, so the children's top and bottom
            // are current.
            post(object : Runnable {

                override fun run() {
                    // With scrollY 10000 and screenHeight 2340, posTG is 640 and posB is 28720; a
                    // child overlapping that range is shown and any other child is hidden, except
                    // at scrollY 0, where nothing is hidden.
                    val posTG = scrollY - visibleCheckGapT
                    val posBT = scrollY + screenHeight
                    val posB = posBT + visibleCheckGapB
                    var imageView: DetailImageView? = null
                    var visible: Boolean
                    for (i in 0 until childCount) {
                        val v = getChildAt(i)

                        if (v is DetailImageView) {


                            imageView = v
                            visible = if (posTG < imageView.bottom && posB > imageView.top)
                                true
                            else
                                false

                            if (visible) {
                                imageView.setVisible(visible)
                            } else if (scrollY != 0) {
                                imageView.setVisible(visible)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * The scrollY of the last pass that was allowed to hide views; it is used to space out hiding
     * during auto-scroll.
     */
    private var tempDestroyY = 0


    /**
     * isUnder picks the side to trim: when true, only views wholly above the window are hidden,
     * and otherwise only views below it; hiding happens only during auto-scroll.
     */
    fun setVisibleImageScroll(scrollY: Int, isUnder: Boolean, isAutoScroll: Boolean) {

        if (childCount >= 0) {
            post(object : Runnable {

                override fun run() {
                    try {
                        // The window uses screenHeight twice on each side. With scrollY
                        // 10000 and screenHeight 2340, a view is shown when its bottom is above
                        // 5320 and its top is below 17020.
                        val posTG = scrollY - screenHeight
                        val posBT = scrollY + screenHeight
                        val posB = posBT + screenHeight
                        // During auto-scroll, hiding runs only after moving more than 4 ×
                        // screenHeight since the last hiding pass. Otherwise every pass may hide.
                        val useGapDestroy = if (isAutoScroll) Math.abs(scrollY - tempDestroyY) > screenHeight * 4 else true
                        for (i in 0 until childCount) {
                            val v = getChildAt(i)

                            if (v is IDetailImageView) {


                                if (posTG - screenHeight < v.bottom && posB + screenHeight > v.top) {

                                    v.setVisible(true)

                                } else {


                                    // Any view reaching this branch already lies outside the wider
                                    // window, so with isUnder its bottom is at most scrollY minus
                                    // 2 screen heights.
                                    if ((posTG > v.bottom && isUnder) || (posB < v.top && !isUnder)) {
                                        if (scrollY != 0 && isAutoScroll && useGapDestroy) {
                                            v.setVisible(false)
                                        }
                                    }
                                }
                            }
                        }
                        // Non-auto-scroll passes also move the baseline, so manual scrolling
                        // restarts the 4-screen-height distance count.
                        if (useGapDestroy) {
                            tempDestroyY = scrollY
                        }
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    /**
     * Returns the shorter side of the display, whatever the orientation: a display reported as
     * 2340 × 1080 gives 1080.
     */
    private fun getScreenWidthForPortraitLandscape(context: Context): Int {
        return if (context.resources.displayMetrics.heightPixels > context.resources.displayMetrics.widthPixels)
            context.resources.displayMetrics.widthPixels
        else
            context.resources.displayMetrics.heightPixels
    }

    /**
     * Returns the longer side of the display, so the layout height is measured as in portrait even
     * when the device is in landscape.
     */
    private fun getScreenHeightForPortraitLandscape(context: Context): Int {
        return if (context.resources.displayMetrics.heightPixels > context.resources.displayMetrics.widthPixels)
            context.resources.displayMetrics.heightPixels
        else
            context.resources.displayMetrics.widthPixels
    }
}
