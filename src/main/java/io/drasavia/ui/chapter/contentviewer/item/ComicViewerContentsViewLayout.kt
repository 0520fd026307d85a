/*
 * A vertical LinearLayout that stacks one DetailImageView per chapter image, starts background
 * downloads of the image files, and switches each child's visibility on or off from the current
 * scroll offset. addImageView builds the children and starts a download coroutine on
 * Dispatchers.IO under a Job that is cancelled on detach and replaced on reattach. The
 * FutureTargets from that coroutine are shared under a lock and cancelled in destroy. The two
 * scroll methods post a pass that compares each child's top and bottom with a window around
 * scrollY.
 */
package io.drasavia.ui.chapter.contentviewer.item

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import io.drasavia.R
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.interfaces.IDetailImageView
import io.drasavia.ui.chapter.contentviewer.interfaces.IDetailLayout
import io.drasavia.utils.GlideApp
import io.drasavia.utils.GlideRequests
import io.drasavia.utils.imageDownloadOnlyForFutureTarget

import com.bumptech.glide.request.FutureTarget
import java.io.File

import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ComicViewerContentsViewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IDetailLayout, CoroutineScope {

    private var mCurrentIndex: Int = 0
    private var mLayoutHeight = 0
    var mLayoutWidth = 0
    private var mTotalHeight = 0
    private var screenHeight = 0
    private var tempDestroyY = 0
    private var mScaleCount = 1f
    /**
     * Both gaps start at 500, but initView overwrites them with a screen-height multiple: for a
     * screen height of 2000 the top gap is 8000 and the bottom gap is 14000.
     */
    private var visibleCheckGapT = 500
    private var visibleCheckGapB = 500
    private val visibleCheckCountT: Int = 4
    private val visibleCheckCountB: Int = 7
    private val mErrorImageList: ArrayList<Int> = ArrayList()
    /**
     * This set mirrors mErrorImageList so duplicates can be found without scanning the list; both
     * collections are changed together while holding the list's lock.
     */
    private val mErrorImageMap: HashSet<Int> = HashSet()
    internal var requestManager: GlideRequests = GlideApp.with(context)
    internal val futureTargets: MutableList<FutureTarget<File>> = ArrayList()
    private var job: Job

    init {
        initView()
        job = Job()
    }

    /**
     * Returns false and leaves both collections unchanged when the value is already recorded, so
     * the list holds each value once, in the order it was added.
     */
    private fun addErrorImage(value: Int): Boolean {
        synchronized(mErrorImageList) {
            if (!mErrorImageMap.add(value)) {
                return false
            }
            return mErrorImageList.add(value)
        }
    }

    private fun clearErrorImage() {
        mErrorImageList.clear()
        mErrorImageMap.clear()
    }

    /**
     * Returns the larger display side in either orientation, so 1080x2340 and 2340x1080 both give
     * 2340.
     */
    private fun getScreenHeightForPortraitLandscape(context: Context): Int {
        return if (context.resources.displayMetrics.heightPixels > context.resources.displayMetrics.widthPixels) {
            context.resources.displayMetrics.heightPixels
        } else context.resources.displayMetrics.widthPixels
    }

    /**
     * Returns the smaller display side, so the width is always the portrait width.
     */
    private fun getScreenWidthForPortraitLandscape(context: Context): Int {
        return if (context.resources.displayMetrics.heightPixels > context.resources.displayMetrics.widthPixels) {
            context.resources.displayMetrics.widthPixels
        } else context.resources.displayMetrics.heightPixels
    }

    private fun initView() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.TOP
        mLayoutWidth = getScreenWidthForPortraitLandscape(context)
        mLayoutHeight = getScreenHeightForPortraitLandscape(context)
        screenHeight = getScreenHeightForPortraitLandscape(context)
        visibleCheckGapT = visibleCheckCountT * screenHeight
        visibleCheckGapB = visibleCheckCountB * screenHeight
    }

    /**
     * Returns false when the value was not recorded; otherwise it removes the value from both
     * collections.
     */
    private fun removeErrorImage(value: Int): Boolean {
        synchronized(mErrorImageList) {
            if (!mErrorImageMap.remove(value)) {
                return false
            }
            mErrorImageList.remove(value)
            return true
        }
    }

    fun addImageView(model: ContentViewerViewModel) {
        clearErrorImage()
        // The `!!` throws if the view model has no content value yet.
        val images = model.content.value!!.data.chapter.images
        if (images.isNullOrEmpty()) {
            showToast(resources.getString(R.string.chapter_empty_local_desc))
            // With no images, the viewer shows a toast and closes the top activity, and no views
            // or downloads are created.
            BaseActivity.topActivity?.finish()
            return
        }
        for ((index, image) in images!!.withIndex()) {
            // mTotalHeight keeps a running total, so each view gets the bottom of its own image:
            // heights 1000 and 1200 give 1000 and 2200. The total is not reset here, only in
            // clearImageViewAll.
            mTotalHeight += image.height
            val imageView =
                DetailImageView(context, image, mTotalHeight, requestManager)
            imageView.tag = index
            addView(imageView)
        }
        // Preload the images one by one, one second apart
        launch {
            // Cancelling the job ends this loop at its next delay; each target is stored under the
            // lock so that destroy can cancel it from another thread.
            images.forEachIndexed { index, imageItem ->
                trace("##### imageDownloadOnly delay : ${images.size} - ${index + 1} = ${images.size == index + 1}")
                val downloadedFile: FutureTarget<File> = requestManager.imageDownloadOnlyForFutureTarget(imageItem.imgUrl, imageItem.sort)
                synchronized(futureTargets) { futureTargets.add(downloadedFile) }
                delay(1000)
            }
        }
        mCurrentIndex = 0
    }

    /**
     * The Glide request of each image child is cleared and the child is destroyed before the views
     * are removed, and then the height and scale state are reset so the next addImageView starts
     * from zero.
     */
    fun clearImageViewAll() {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is IDetailImageView) {
                requestManager.clear(child)
                (child as IDetailImageView).destroy()
            }
        }
        mCurrentIndex = 0
        mTotalHeight = 0
        removeAllViews()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        mScaleCount = 1f
    }

    fun destroy() {
        try {
            clearImageViewAll()

            clearErrorImage()
            // The list is copied inside the lock and the targets are cancelled outside it, so the
            // download loop is not blocked while the cancels run.
            synchronized(futureTargets) { futureTargets.toList() }.forEach {
                it.cancel(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is evaluated on each access, so a launch after reattaching uses the replacement Job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    fun isErrorImage(): Boolean {
        return mErrorImageList.size > 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A cancelled Job cannot start new children, so a fresh one is needed for launches after
        // the view is attached again.
        if (job.isCancelled) job = Job()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
        trace("##### imageDownloadOnly CoroutineScope Cancel : onDetachedFromWindow")
    }

    override fun setDetailImage() {
    }

    fun setChangeViewMode(mWindowWidth: Int, mWindowHeight: Int, isPortrait: Boolean) {
        mLayoutWidth = mWindowWidth
        // mLayoutHeight is rebuilt as the sum of the heights that the children return for the new
        // width. setVisibleImageScroll later uses it as its margin.
        mLayoutHeight = 0
        screenHeight = mWindowHeight
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            if (view is DetailImageView) {
                mLayoutHeight += view.setDisplayMode(mLayoutWidth, isPortrait)
            }
        }
        layoutParams.width = mLayoutWidth
        visibleCheckGapT = visibleCheckCountT * screenHeight
        visibleCheckGapB = visibleCheckCountB * screenHeight
    }

    fun setScale(width: Int, scaleCount: Float) {
        mScaleCount = scaleCount
        layoutParams.width = width
        // A scale of zero or less only changes the width and leaves the children unscaled.
        if (mScaleCount > 0.0f && childCount >= 0) {
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                if (view is DetailImageView) {
                    view.setScaleLayout(mScaleCount)
                }
            }
        }
    }

    /**
     * The window runs from scrollY minus the top gap to scrollY plus the screen height plus the
     * bottom gap; with a screen height of 2000 and a scrollY of 3000 it is -5000 to 19000. At
     * scrollY 0, children outside the window are left as they are rather than hidden.
     */
    fun setVisibleImagePositionY(scrollY: Int) {
        if (childCount >= 0) {
            post {
                val top = scrollY - visibleCheckGapT
                val bottom = screenHeight + scrollY + visibleCheckGapB
                for (i in 0 until childCount) {
                    val view = getChildAt(i)
                    if (view is DetailImageView) {
                        val dv = view as DetailImageView
                        val imageVisible = (top < dv.bottom) && (bottom > dv.top)
                        when {
                            imageVisible -> {
                                dv.setVisible(imageVisible)
                            }
                            scrollY != 0 -> {
                                dv.setVisible(imageVisible)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setVisibleImageScroll(scrollY: Int, isUnder: Boolean, isAutoScroll: Boolean) {
        if (childCount >= 0) {

            post {
                try {
                    val top = scrollY - mLayoutHeight
                    val bottom = screenHeight + scrollY + mLayoutHeight
                    // When auto-scrolling, hiding happens only after the scroll has moved more
                    // than four layout heights from the last recorded point: with a mLayoutHeight
                    // of 2000 that is more than 8000.
                    var refreshTempDestroyY = !isAutoScroll || abs(scrollY - tempDestroyY) > mLayoutHeight * 4

                    for (i in 0 until childCount) {
                        val view = getChildAt(i)
                        if (view is IDetailImageView) {
                            when {
                                // The margin is applied twice, so a child stays visible within two
                                // layout heights of either screen edge.
                                top - mLayoutHeight < view.bottom && bottom + mLayoutHeight > view.top -> {
                                    view.setVisible(true)
                                }

                                ((top > view.bottom && isUnder) || bottom < view.top && !isUnder)
                                        && scrollY != 0 && isAutoScroll && refreshTempDestroyY -> {
                                    // isUnder picks the side that is hidden: children fully above
                                    // the window when it is true, and children fully below the
                                    // window when it is false.
                                    view.setVisible(false)
                                }
                            }
                        }
                    }
                    // Records the offset of this pass, which is compared against the next
                    // auto-scroll pass.
                    if (refreshTempDestroyY) tempDestroyY = scrollY

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Unlike clearImageViewAll, this destroys the image children but keeps them in the layout and
     * leaves their Glide requests and the height counters unchanged.
     */
    fun stopImageRequest() {
        for (index in 0 until childCount) {
            val childAt = getChildAt(index)
            if (childAt is IDetailImageView) (childAt as IDetailImageView).destroy()
        }
    }

}
