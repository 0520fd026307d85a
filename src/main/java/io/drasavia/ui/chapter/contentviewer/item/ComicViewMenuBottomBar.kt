/*
 * Provides the bottom menu bar of the content viewer, with previous and next chapter buttons, a
 * comment button and a floating message that can slide in above the bar. The two-argument
 * constructor inflates the layout, wires the click handlers and opens the bar. setData then binds
 * the chapter, decides whether the floating message is composed and starts a one-second timer that
 * hides the bar. toggle, show and hide all open or close the bar through setBarOpen, which keeps
 * isOpenBar and isShow in step. destroy clears the shared bubble popup and timer and drops the
 * activity and fragment references.
 */
package io.drasavia.ui.chapter.contentviewer.item

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.analysis.nclick
import io.drasavia.databinding.ItemDetailMenuBottomBarBinding
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.tween
import io.drasavia.model.DetailModel
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.PopupsBannerItem
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.compose.FloatingMessageView
import io.drasavia.ui.chapter.contentviewer.fragment.DetailFragment
import io.drasavia.ui.comment.CommentActivity
import io.drasavia.ui.component.BubblePopup

class ComicViewMenuBottomBar : FrameLayout {
    private var _menuBinding: ItemDetailMenuBottomBarBinding? = null
    private val menuBinding get() = _menuBinding!!
    private var mActivity: ContentViewerActivity? = null
    private var mFragment: DetailFragment? = null
    /**
     * Gate for show and hide: show acts only while this is false, hide only while it is true.
     */
    private var isOpenBar = false
    /**
     * Public copy of the open state, always written together with isOpenBar in setBarOpen.
     */
    var isShow = false

    private var contentItem: ContentItem? = null
    private var chapterItem: ChapterItem? = null

    /**
     * This bar's own auto-hide timer, separate from the package-level
     * io.drasavia.ui.component.countDownTimer that toggle, hide and destroy clear.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Read from remote config once, at construction; setData later renders this captured value.
     */
    var popupsBannerItem: PopupsBannerItem? = null
    /**
     * Ensures the FLOATING_DISPLAY event is logged at most once per setData call, which resets it.
     */
    var isOnceNlickRequest = false
    constructor(context: Context) : super(context)

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        visibility = GONE
        mActivity = context as ContentViewerActivity
        mFragment = context.mFragment as DetailFragment
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated menu becomes a child of this FrameLayout.
        _menuBinding = DataBindingUtil.inflate(
            mInflater,
            R.layout.item_detail_menu_bottom_bar,
            this,
            true
        )

        popupsBannerItem = RemoteConfigSet.floatingPopupItems
        // Does nothing until setData has supplied chapterItem or when there is no next chapter;
        // otherwise it logs the move and navigates the activity to the next chapter id.
        menuBinding.viewerNextLayout.safeClick {
            chapterItem?.run {
                if (enableNextChapter()) {
                    nclick(
                        NClick.CHAPTER_FORWARD,
                        mActivity?.mComicId,
                        mActivity?.mChapterId,
                        nextChapterId().toString(),
                        contentItem?.type
                    )
                    mActivity!!.goToMove(nextChapterId()!!)
                }
            }
        }
        // Mirrors the next button for the previous chapter, but logs the activity's contentType
        // rather than contentItem.type.
        menuBinding.viewerPrevLayout.safeClick {
            chapterItem?.run {
                if (enablePreviousChapter()) {
                    nclick(
                        NClick.CHAPTER_REVIOUS,
                        mActivity?.mComicId,
                        mActivity?.mChapterId,
                        previousChapterId().toString(),
                        mActivity?.contentType
                    )
                    mActivity!!.goToMove(previousChapterId()!!)
                }
            }
        }
        this.menuBinding.openComment.safeClick {
            nclick(
                NClick.CHAPTER_COMMENT,
                mActivity?.mComicId,
                mActivity?.mChapterId, null, mActivity?.contentType
            )
            // Opens the comment list for the current content and chapter; all three ids stay null
            // if setData has not run.
            val intent = Intent(context, CommentActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "contentType" to contentItem?.type,
                        "contentId" to contentItem?.id,
                        "chapterId" to chapterItem?.id,
                        "fragmentType" to "list"
                    )
                )
            }
            context.startActivity(intent, null)
        }
        visibility = VISIBLE
        show()
    }

    fun setData(comicViewerViewModel: ContentViewerViewModel) {
        // Requires the view model's content to already hold a DetailModel, because both reads
        // force a non-null value and cast it.
        this.contentItem = (comicViewerViewModel.content.value!! as DetailModel).data.content
        this.chapterItem = (comicViewerViewModel.content.value!! as DetailModel).data.chapter
        this.menuBinding.setData(this.chapterItem)
        isOnceNlickRequest = false
        // The floating message is composed only when remote config has items and there is no next
        // chapter, meaning the last chapter is showing. If popupsBannerItem is null, the
        // composable renders nothing.
        if (RemoteConfigSet.floatingPopupItems != null && chapterItem?.enableNextChapter() != true) {
            menuBinding.floatingMessage.setContent {
                popupsBannerItem?.let {
                    FloatingMessageView(it)
                }
            }
        } else {
            menuBinding.floatingMessage.visibility = GONE
        }
        chapterItem?.setBottomStyle(menuBinding.viewerMenuBottomLayout)
        contentItem?.run {
            this@ComicViewMenuBottomBar.menuBinding.openComment.setVisible(commentEnabled)
        }
        // Cancelling first keeps repeated setData calls from leaving several timers, each of which
        // would call hide.
        countDownTimer?.cancel()
        // Hide the bar automatically one second after the data is set
        countDownTimer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                trace("#### CountDownTimer : Close")
                hide()
            }
        }
        countDownTimer?.start()
    }

    fun toggle(isAtBottom: Boolean = false) {
        // When the bar is open and isAtBottom is true, only the bubble popup and shared timer are
        // cleared, so the bar stays open at the end of the content.
        if (isOpenBar) {
            try {
                // Before closing, clear the shared timer and bubble popup held in
                // io.drasavia.ui.component. Errors are only printed so that closing still proceeds.
                io.drasavia.ui.component.countDownTimer?.run {
                    this.cancel()
                    io.drasavia.ui.component.countDownTimer = null
                }
                BubblePopup.popupWindow?.run {
                    if (!this.isShowing) {
                        return@run
                    }
                    BubblePopup.popupWindow?.dismiss()
                }
                // Cleared even when the popup was not showing, so a stale window reference is
                // never kept.
                BubblePopup.popupWindow = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!isAtBottom) hide()
        } else {
            show(isAtBottom)
        }
    }

    fun show(isAtBottom: Boolean = false) {
        if (!isOpenBar) {
            setBarOpen(isOpen = true, isAtBottom)
        }
    }

    fun hide() {
        if (isOpenBar) {
            try {
                io.drasavia.ui.component.countDownTimer?.run {
                    this.cancel()
                    io.drasavia.ui.component.countDownTimer = null
                }
                BubblePopup.popupWindow?.run {
                    if (!this.isShowing) {
                        return@run
                    }
                    BubblePopup.popupWindow?.dismiss()
                }
                BubblePopup.popupWindow = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs after the shared popup cleanup, so a failure there cannot stop the bar from
            // closing.
            setBarOpen(isOpen = false)
        }
    }

    fun destroy() {
        try {
            io.drasavia.ui.component.countDownTimer?.run {
                this.cancel()
                io.drasavia.ui.component.countDownTimer = null
            }
            BubblePopup.popupWindow?.run {
                if (!this.isShowing) {
                    return@run
                }
                BubblePopup.popupWindow?.dismiss()
            }
            BubblePopup.popupWindow = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // After this, mFragment is null and the forced isFastScrolling read in setBarOpen throws;
        // the catch swallows the exception, so later show or hide calls change nothing.
        mActivity = null
        mFragment = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun displayFloatingView(isDisplay: Boolean = false, isAtBottom: Boolean = false) {
        if (isDisplay) {
            // Skips the animation and the analytics call when the message is already on screen.
            if (menuBinding.floatingMessage.visibility == VISIBLE) {
                return
            }
            displayFloatingViewVisible(
                isAtBottom && chapterItem?.enableNextChapter() != true
            )
        } else {
            // Slides the message below the bar, then sets it GONE after the same 100 ms. For
            // example, with a bar 120 px high and a message 60 px high, the target is 120 + 60 × 2
            // = 240 px.
            menuBinding.floatingMessage.tween(
                toY = (menuBinding.viewerMenuBottomLayout.height + (menuBinding.floatingMessage.height * 2)).toFloat(),
                alpha = 1f,
                duration = 100
            )
            delayed(100) {
                menuBinding.floatingMessage.visibility = View.GONE
            }
        }
    }

    private fun setBarOpen(isOpen: Boolean, isAtBottom: Boolean = false) {
        try {
            // No state changes during fast scrolling, so isOpenBar keeps its previous value and a
            // later call can retry.
            if (mFragment?.isFastScrolling!!) {
                return
            }
            isShow = isOpen
            isOpenBar = isOpen
            if (!isOpenBar) {
                // Closing moves the bar down by exactly its own height, which puts it just off its
                // resting position, and hides the floating message with the same offset as
                // displayFloatingView.
                menuBinding.viewerMenuBottomLayout.tween(
                    toY = menuBinding.viewerMenuBottomLayout.height.toFloat(),
                    alpha = 1f,
                    duration = 200
                )
                menuBinding.floatingMessage.tween(
                    toY = (menuBinding.viewerMenuBottomLayout.height + (menuBinding.floatingMessage.height * 2)).toFloat(),
                    alpha = 1f,
                    duration = 100
                )
                delayed(100) {
                    menuBinding.floatingMessage.visibility = View.GONE
                }
                return
            }
            // A bar opened by the user must not be closed by the auto-hide timer that setData
            // started.
            countDownTimer?.cancel()
            trace("### countDownTimer?.cancel() SHOW : $isAtBottom")
            menuBinding.viewerMenuBottomLayout.tween(toY = 0f, alpha = 1f, duration = 200)
            // The 100 ms delay lets the bar's 200 ms slide-up begin before the message appears
            // above it.
            if (isAtBottom && chapterItem?.enableNextChapter() != true) {
                delayed(100) {
                    displayFloatingViewVisible(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passing false does nothing; hiding is handled by displayFloatingView and setBarOpen.
     */
    fun displayFloatingViewVisible(isDisplay: Boolean = false) {
        if (isDisplay) {
            trace("#### isOnceNlickRequest :  $isOnceNlickRequest ")
            if (!isOnceNlickRequest) {
                nclick(
                    NClick.FLOATING_DISPLAY,
                    contentItem?.id,
                    chapterItem?.id, null,
                    contentItem?.type
                )
                isOnceNlickRequest = true
            }
            // Becoming visible before the tween lets the slide back to 0 be seen.
            menuBinding.floatingMessage.visibility = View.VISIBLE
            menuBinding.floatingMessage.tween(toY = 0f, alpha = 1f, duration = 100)
        }
    }

    private var isLastPosition = false

    /**
     * Only stores the flag.
     */
    fun setStateLastPosition(isLastPosition: Boolean) {
        this.isLastPosition = isLastPosition
    }
}
