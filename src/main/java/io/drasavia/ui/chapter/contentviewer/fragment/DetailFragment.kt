/*
 * Hosts one chapter of the content viewer: a scroll view with the chapter's pages, top and bottom
 * menu bars, a fast scroll bar and a reload button. Each emission of the activity-scoped view
 * model's content runs setData, which caches the ids and passes the model to the scroll view and
 * the menus. Scroll view callbacks then drive menu visibility, the fast scroll thumb,
 * read-complete analytics, the banner's auto refresh and loading of the next chapter on
 * over-scroll. Reading progress is saved to the local database on pause and posted to the server
 * on destroy. The view fields are bound in onCreateView, so the callbacks do nothing until that
 * has run.
 */
package io.drasavia.ui.chapter.contentviewer.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.analysis.ga4OverScrollEvent
import io.drasavia.analysis.ga4ReadCompleteEvent
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.databinding.FragmentDetailBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.getVisible
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendIgnoreErrorMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.getScreenRect
import io.drasavia.ui.chapter.contentviewer.getViewRect
import io.drasavia.ui.chapter.contentviewer.interfaces.IComicViewerEventListener
import io.drasavia.ui.chapter.contentviewer.interfaces.IDetailFragment
import io.drasavia.ui.chapter.contentviewer.item.ComicViewMenuBottomBar
import io.drasavia.ui.chapter.contentviewer.item.ComicViewMenuTopBar
import io.drasavia.ui.chapter.contentviewer.item.ComicViewerScrollView
import io.drasavia.ui.comic.ad.BannerAdManager
import io.drasavia.ui.component.showLoading
import io.drasavia.utils.load
import io.drasavia.utils.database.entity.ComicReadData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class DetailFragment : BaseFragment(), IDetailFragment, IComicViewerEventListener {

    /**
     * Set on ACTION_DOWN on the fast scroll bar and cleared on cancel, on release, or when the bar
     * is gone; while true, single taps don't toggle the menus and onScrollChanged shows a
     * percentage instead of checking read completion.
     */
    var isFastScrolling: Boolean = false
    private var mFastScrollBar: RelativeLayout? = null
    private var mFastScrollCurrent: ImageView? = null
    private var mFastScrollPosition: TextView? = null
    /**
     * Tracks whether the menus count as shown: showTopBottomMenuBar sets it, hideTopBottomMenuBar
     * clears it, and releasing the fast scroll bar sets it.
     */
    var isActionPerformed: Boolean = false
    var isWebToon: Boolean = false
    /**
     * The -1 defaults mean no data yet; for mNextChapterId, -1 also means there is no next
     * chapter, which disables over-scroll loading.
     */
    var mComicId: Int = -1
    var contentType: String = ""
    var mChapterId: Int = -1
    var mNextChapterId: Int = -1
    /**
     * Remembers the banner's refresh state so the scroll listener calls start or stop only on a
     * change, not on every scroll tick.
     */
    var isStopAutoRefresh = false
    var isAtBottom: Boolean = false
    /**
     * Stops onEventCheck from posting "finished" more than once per chapter; setData resets it for
     * each new chapter.
     */
    var checkedEvent = false
    /**
     * Makes the read-complete analytics event fire once per chapter; setStatus resets it.
     */
    private var readComplete = false
    private var mScrollView: ComicViewerScrollView? = null
    private var mImageReload: ImageView? = null

    var menuTopBar: ComicViewMenuTopBar? = null
    var menuBottomBar: ComicViewMenuBottomBar? = null

    private lateinit var fragmentDetailBinding: FragmentDetailBinding

    internal val mComicViewerViewModel: ContentViewerViewModel by activityViewModels()
    var isNextFree: Boolean = false

    /**
     * Throws on the !! lookups if the content, its type or id, or the chapter id is missing.
     */
    fun setData() {
        mImageReload?.setVisible(false)
        contentType = mComicViewerViewModel.content.value?.data?.content?.type!!
        checkedEvent = false
        mComicId = mComicViewerViewModel.content.value?.data?.content?.id!!
        mChapterId = mComicViewerViewModel.content.value?.data?.chapter?.id!!
        // A null next chapter id becomes -1, which onOverScrolled treats as no next chapter.
        mNextChapterId = mComicViewerViewModel.content.value?.data?.chapter?.nextChapterId() ?: -1
        isNextFree = mComicViewerViewModel.content.value?.data?.chapter?.nextChapter?.free == true
        setStatus(mComicViewerViewModel)
    }

    override fun setStatus(comicViewerViewModel: ContentViewerViewModel) {
        trace("#### setStatus $comicViewerViewModel ####")
        mScrollView?.setContentListVO(comicViewerViewModel)
        menuTopBar?.setData(comicViewerViewModel)
        menuBottomBar?.setData(comicViewerViewModel)
        readComplete = false
    }

    override fun onOverScrolled() {
        // Only when a next chapter exists and remote config turns over-scroll on; the activity
        // loads that chapter, and its data comes back through the content observer into setData.
        if (mNextChapterId != -1 && RemoteConfigSet.isOverScroll) {
            nclick(NClick.CHAPTER_OVERSCROLL_FORWARD, mComicId, mChapterId, mNextChapterId.toString(), contentType)
            ga4OverScrollEvent(contentType, mComicId, mChapterId)
            showLoading(requireContext(), 3, 0L)
            (activity as ContentViewerActivity).getViewerData(mNextChapterId)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        trace("DetailFragment -> onCreateView")

        fragmentDetailBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_detail,
            container,
            false
        )
        // Lets the binding observe LiveData for this fragment's lifecycle.
        fragmentDetailBinding.lifecycleOwner = this

        mScrollView = fragmentDetailBinding.scrollView.also {
            it.setEventListener(this)
        }
        mImageReload = fragmentDetailBinding.imageReloadBtn
        menuTopBar = fragmentDetailBinding.menuTopBar
        menuBottomBar = fragmentDetailBinding.menuBottomBar
        mFastScrollBar = fragmentDetailBinding.detailMenuFastscroll
        mFastScrollCurrent = fragmentDetailBinding.detailMenuFastscrollCurrent
        mFastScrollPosition = fragmentDetailBinding.detailMenuFastscrollPosition

        mFastScrollBar?.setOnTouchListener { view, motionEvent ->
            handleFastScrollTouch(view, motionEvent)
        }

        // Reload requests arrive as events under this key; onDestroy removes the receiver with the
        // same key and function.
        addEventReceiver(
            this,
            "RELOAD_IMAGE_VIEWER",
            ::reloadButton
        )

        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        mComicViewerViewModel.content.observe(viewLifecycleOwner, {
            setData()
        })
        menuTopBar?.checkShow?.observe(viewLifecycleOwner, {
            setOpenFastScrollBar(it)
        })
        return fragmentDetailBinding.root
    }

    /**
     * While the bar is GONE, returns false so the touch is not consumed. Otherwise maps the touch
     * height to a 0..1 fraction of the bar, e.g. y=150 on a 600px bar gives 0.25. MOVE scrolls
     * with simpleScrollToFast and UP with scrollToFast. Returning true keeps the rest of the
     * gesture coming to this listener.
     */
    private fun handleFastScrollTouch(view: View, it: MotionEvent): Boolean {
        if (mFastScrollBar?.visibility == View.GONE) {
            mFastScrollPosition?.visibility = View.GONE
            isFastScrolling = false
            return false
        }
        when (it.action) {
            MotionEvent.ACTION_DOWN -> {
                mFastScrollPosition?.visibility = View.VISIBLE
                isFastScrolling = true
            }
            MotionEvent.ACTION_MOVE -> {
                // The finger can leave the bar, giving a negative or above-1 ratio, so it is
                // clamped.
                val y = (it.y / view.measuredHeight.toFloat()).coerceIn(0f, 1f)
                mScrollView?.simpleScrollToFast(y)
            }
            MotionEvent.ACTION_CANCEL -> {
                mFastScrollPosition?.visibility = View.GONE
                isFastScrolling = false
            }
            MotionEvent.ACTION_UP -> {
                val y = (it.y / view.measuredHeight.toFloat()).coerceIn(0f, 1f)
                mScrollView?.scrollToFast(y)
                mFastScrollPosition?.visibility = View.GONE
                isFastScrolling = false
                // Marks the menus as shown, so the next hide callback hides them.
                isActionPerformed = true
            }
        }
        return true
    }

    /**
     * At position 1f (end of the chapter) the bar becomes INVISIBLE, which keeps its layout space,
     * whatever isOpen says. If a NullPointerException is thrown, only isOpen decides.
     */
    private fun setOpenFastScrollBar(isOpen: Boolean) {
        try {
            mFastScrollBar?.let {
                if (mScrollView?.position == 1f) {
                    it.visibility = View.INVISIBLE
                } else if (isOpen) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
        } catch (e: NullPointerException) {
            if (isOpen) {
                mFastScrollBar?.visibility = View.VISIBLE
            } else {
                mFastScrollBar?.visibility = View.GONE
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes true for portrait and false for any other orientation.
        mScrollView?.setChangeViewMode(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onSingleTap() {
        toggleTopBottomMenuBar()
    }

    override fun onMenuShow() {
        showTopBottomMenuBar(isAtBottom)
    }

    override fun onMenuHide() {
        hideTopBottomMenuBar()
    }

    /**
     * Hides only when the menus are marked as shown, so repeated hide callbacks do nothing.
     */
    private fun hideTopBottomMenuBar() {
        if (isActionPerformed) {
            menuTopBar?.hide()
            menuBottomBar?.hide()
            isActionPerformed = false
        }
    }

    /**
     * When already shown, only the bottom bar's floating view is updated with the bottom flag.
     */
    private fun showTopBottomMenuBar(isLast: Boolean = false) {
        if (!isActionPerformed) {
            menuTopBar?.show()
            menuBottomBar?.show(isLast)
            isActionPerformed = true
        } else {
            menuBottomBar?.displayFloatingView(isDisplay = true, isAtBottom = isLast)
        }
    }

    private fun toggleTopBottomMenuBar() {
        // Taps made while dragging the fast scroll bar are ignored.
        if (isFastScrolling)
            return
        menuTopBar?.toggle(isAtBottom)
        menuBottomBar?.toggle(isAtBottom)
    }

    override fun touchEvent(event: MotionEvent) {
    }

    /**
     * Posts the final position in both position arguments. The !! lookups sit inside the inner
     * try, so a missing format or name is caught and the scroll view is still destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        trace("DetailFragment -> onDestroy")
        try {
            mScrollView?.let {
                try {
                    sendIgnoreErrorMessage(
                        Api.getService().postReadChapterLocator(
                            contentType,
                            mComicId,
                            mChapterId,
                            "",
                            "",
                            mComicViewerViewModel.content.value?.data?.content?.chapterFileFormat!!,
                            mComicViewerViewModel.content.value?.data?.content?.name!!,
                            0,
                            mScrollView?.position?.toDouble() ?: 0.0,
                            mScrollView?.position?.toDouble() ?: 0.0
                        )
                    )
                    // The finish-recommendation popup is enabled only when less than 95% of the
                    // chapter was read.
                    mScrollView?.position?.let { position ->
                        AppPreference.showFinishRecommendPopup = position < 0.95f
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mScrollView!!.destroy()
                mScrollView = null
            }
            mImageReload = null
            // Uses the same key and function reference as the registration in onCreateView.
            removeEventReceiver(this, "RELOAD_IMAGE_VIEWER", ::reloadButton)

            mFastScrollBar = null
            mFastScrollCurrent = null
            mFastScrollPosition = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * pair.first is the image to reload and pair.second the source passed to load. If the button
     * is already visible, it returns without re-binding. A tap hides the button, logs the click
     * and reloads that image.
     */
    fun reloadButton(pair: Pair<ImageView, String>) {
        mImageReload?.let { img ->
            if (img.getVisible()) return@let

            img.setVisible(true)
            img.safeClick {
                img.setVisible(false)

                nclick(NClick.CHAPTER_RELOAD_BUTTON, mComicId, mChapterId, contentType = contentType)

                pair.first.load(pair.second)
            }
        }
    }

    /**
     * A tap re-requests the current chapter's data through the activity.
     */
    override fun showReloadButton() {
        mImageReload?.let {
            it.setVisible(true)
            it.safeClick {
                (activity as ContentViewerActivity).getViewerData(mChapterId)
            }
        }
    }

    /**
     * Saves progress on an IO coroutine; the position is read off the main thread. The coroutine
     * scope is not tied to the fragment's lifecycle.
     */
    override fun onPause() {
        super.onPause()
        trace("DetailFragment -> onPause")
        // Store the reading progress of this chapter
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.IO) {
                mScrollView?.let {
                    val position = it.position
                    // The continue scheme is stored only for a partly read chapter, strictly
                    // between 0 and 1.
                    if (position > 0.0 && position < 1.0) {
                        ContentPreference.continueScheme = ContentPreference.createContinueScheme(
                                contentType,
                                mComicId,
                                mChapterId
                            )
                    }
                    // The read flag uses the same above-0.95 threshold as the read-complete event.
                    val comicRead = ComicReadData(
                        UserPreference.userId,
                        mComicId,
                        AppPreference.languageCode,
                        mChapterId,
                        position,
                        position > 0.95f
                    )
                    DrasaviaApplication.appDataBase.comicReadDataDao().insertOrUpdate(comicRead)
                }
            }
        }
    }

    override fun onEventCheck() {
        if (!checkedEvent) {
            Api.getService().postReadChapterLocator(
                contentType,
                mComicId,
                mChapterId,
                "finished",
                "",
                mComicViewerViewModel.content.value?.data?.content?.chapterFileFormat!!,
                mComicViewerViewModel.content.value?.data?.content?.name!!,
                0,
                0.0,
                0.0
            ).send({
                checkedEvent = true
                if (it.inAppNotification == null || it.inAppNotification?.category == null) {
                    menuTopBar?.showBubble()
                }
            }, {
                checkedEvent = false
            })
        }
        checkedEvent = true
    }

    override fun onResume() {
        super.onResume()
        trace("overScrollCheck -> onResume")
        mScrollView?.overScrollCheck(false)
    }

    /**
     * While fast scrolling, the label shows the percent, e.g. 0.437 becomes "43%". Otherwise the
     * read-complete event fires once above 0.95. Its status is chosen in order unlocked, then
     * rental, then free, and trial replaces any of them. Exceptions, including from the !! calls,
     * are caught and printed.
     */
    override fun onScrollChanged() {
        try {
            val position = mScrollView?.position ?: 0f
            if (isFastScrolling) {
                mFastScrollPosition?.text = "${(position * 100).toInt()}%"
            } else {
                if (!readComplete && position > 0.95f) {
                    readComplete = true
                    val status = when {
                        mComicViewerViewModel.content.value?.data?.chapter?.activity?.unlocked == true -> {
                            "unlocked"
                        }
                        mComicViewerViewModel.content.value?.data?.chapter?.activity?.rented == true -> {
                            "rental"
                        }
                        else -> "free"
                    }.let {
                        if (mComicViewerViewModel.content.value?.isTrial == true) {
                            "trial"
                        } else it
                    }
                    ga4ReadCompleteEvent(contentType, mComicId, mChapterId, status)
                }
            }
            val max = position
            // Moves the thumb over the bar's free height, e.g. 0.5 * (800 - 100) = 350px.
            mFastScrollCurrent?.translationY = max * ((mFastScrollBar?.height ?: 0) - mFastScrollCurrent!!.height)
            // Re-applies the visibility rule on every scroll, so the bar becomes INVISIBLE at
            // position 1f.
            setOpenFastScrollBar(menuTopBar?.checkShow?.value!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBottom() {
        // Reaching the bottom shows the menus with the bottom flag set.
        showTopBottomMenuBar(true)
    }

    override fun onTop() {
        showTopBottomMenuBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trace("DetailFragment -> onViewCreated")

        // The screen rect is read once, when the view is created.
        val displayRect = requireActivity().getScreenRect()
        mScrollView?.viewTreeObserver?.run {
            // Pause the banner's auto refresh while the banner is off screen
            addOnScrollChangedListener {
                val viewRect = mScrollView?.addBannerView?.getViewRect()
                val bottomRect = mScrollView?.tailViewRect?.getViewRect()
                if (bottomRect != null) {
                    // Counts as at the bottom only when the tail view's whole rect is inside the
                    // screen rect.
                    isAtBottom = displayRect.contains(bottomRect)
                }
                // Returns after the bottom check, so isAtBottom is still updated when there is no
                // banner.
                if (viewRect == null) return@addOnScrollChangedListener
                // The banner refreshes only while fully on screen. When it leaves, the
                // pause-immediately parameter is set before stopAutoRefresh is called.
                if (displayRect.contains(viewRect)) {
                    if (isStopAutoRefresh) {
                        isStopAutoRefresh = false
                        BannerAdManager.getInstance().bannerAdView?.startAutoRefresh()
                    }
                } else {
                    if (!isStopAutoRefresh) {
                        isStopAutoRefresh = true
                        BannerAdManager.getInstance().bannerAdView?.setExtraParameter(
                            "allow_pause_auto_refresh_immediately",
                            "true"
                        )
                        BannerAdManager.getInstance().bannerAdView?.stopAutoRefresh()
                    }
                }
            }
        }
        // Collected for the view's lifecycle. A true value marks the unlock view, and every
        // emission, true or false, then calls checkUnlockEpisode(false).
        viewLifecycleOwner.lifecycleScope.launch {
            mComicViewerViewModel.isUnlockFlow.collect {
                if (it) {
                    mScrollView?.checkedUnlockView(true)
                }
                mComicViewerViewModel.checkUnlockEpisode(false)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DetailFragment {
            return DetailFragment()
        }
    }
}
