/*
 * A sliding overlay of menus for the magazine and EPUB viewer. The top bar has back and subscribe
 * buttons. The bottom bar has chapter prev/next buttons, a page slider, a reading-direction
 * toggle, and comment, TOC and rotation buttons. setData must run before most other calls, because
 * the isVertical observer, setLandscapeDisplay and the click handlers read the lateinit
 * contentItem. User actions reach the host either through string events sent with dispatcherEvent
 * or through direct calls on ContentViewerActivity (finish, goToMove). Shared state such as
 * isOpenBar, isVertical, isPortrait and isSubscribed decides labels, rotations and visibility, and
 * two CountDownTimers auto-hide the bar and the direction hint.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.transition.Fade
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.google.android.material.slider.Slider
import dagger.hilt.android.internal.managers.FragmentComponentManager as ContextUnwrapper
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.appsFlyerSubscribeEvent
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.databinding.ItemMagazineDetailMenuBarBinding
import io.drasavia.epub.m2.M2EpubDatas
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.tween
import io.drasavia.model.body.ContentBody
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.ContentOrientation
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.controller.ChangePageData
import io.drasavia.ui.comment.CommentActivity
import io.drasavia.ui.component.BubblePopup
import io.drasavia.ui.component.BubblePopupBuilder
import io.drasavia.ui.component.LoadingDialog
import io.drasavia.utils.notificationBar
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.properties.Delegates

class MagazineViewMenuBar : FrameLayout {
    /**
     * Mirrors isOpenBar and is written only in setBarOpen, so outside readers see whether the bar
     * was last opened or closed.
     */
    var isShow = false
    /**
     * Stored by setData and combined with !isVertical in setIconDirection to decide whether
     * prev/next are laid out right-to-left.
     */
    private var isAutoAndRtlValue = false
    /**
     * Cleared in destroy. The back and chapter-move handlers dereference it with !!, so they throw
     * if they fire after destroy.
     */
    private var mActivity: ContentViewerActivity? = null
    private lateinit var contentItem: ContentItem
    private var chapterItem: ChapterItem? = null
    /**
     * Set from outside. It supplies the page count when the chapter has no images, and it must be
     * non-null whenever isPortrait is false, because getDisplayPage maps landscape positions
     * through it.
     */
    var menuEpubDatas: M2EpubDatas? = null
    private var isTocList = false
    private var isTrial = false

    private var isOpenBar = false

    /**
     * Holds the slider value captured at the start and end of each touch drag.
     */
    private var mCurrentPage = 0

    private var isLastPosition = false

    lateinit var menuBinding: ItemMagazineDetailMenuBarBinding

    /**
     * The callback runs only on assignment, so the initial false leaves the icon as inflated until
     * setData assigns the real subscription state.
     */
    private var isSubscribed: Boolean by Delegates.observable(false) { _, _, newValue ->
        menuBinding.viewerMenuTopSubscribed.setImageResource(
            when (newValue) {
                true -> R.drawable.btn_top_subscribed_on
                false -> R.drawable.btn_top_subscribed_off
            }
        )
    }

    /**
     * Each assignment, even of the same value, animates the crosswise button to -90° (vertical) or
     * 0° (horizontal) over 200 ms. It also updates the direction hint and shows the hint, so
     * initDisplay and the direction toggle both flash it. The horizontal branch reads contentItem:
     * RTL content turns the image to 90°, LTR to -90°.
     */
    private var isVertical: Boolean by Delegates.observable(true) { _, _, newValue ->
        menuBinding.storeDetailBottomCrosswise.setColorRes(R.color.white)
        menuBinding.storeDetailBottomCrosswise.tween(rotation = when (newValue) {
            true -> -90f
            false -> 0f
        }, duration = 200)
        if (newValue) {
            menuBinding.directionImage.rotation = 0f
            menuBinding.directionNotice.text = R.string.viewer_direction_vertical.toStringFromRes
        } else {
            if (ContentOrientation.isRtlContent(contentItem.orientation)) {
                menuBinding.directionImage.rotation = 90f
                menuBinding.directionNotice.text = R.string.viewer_direction_crosswise_rtl.toStringFromRes
            } else {
                menuBinding.directionImage.rotation = -90f
                menuBinding.directionNotice.text = R.string.viewer_direction_crosswise_ltr.toStringFromRes
            }
        }
        visibleHelpDirectionLayout()
    }

    constructor(context: Context) : super(context)

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        visibility = View.GONE
        mActivity = ContextUnwrapper.findActivity(context) as ContentViewerActivity
        menuBinding = DataBindingUtil.inflate<ItemMagazineDetailMenuBarBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.item_magazine_detail_menu_bar, this, true
        )
        menuBinding.apply {
            viewerMenuTopBack.safeClick {
                nclick(NClick.CHAPTER_BACK, mActivity?.mComicId, mActivity?.mChapterId, null, contentItem.type)
                mActivity!!.finish()
            }
            // Returning false means the listener never consumes a touch, so the hint layout's own
            // touch handling still runs.
            this.helpDirectionLayout.setOnTouchListener { _, _ -> false }
            viewerMenuTopSubscribed.safeClick {
                // The subscribe bubble points at this button, so it is dismissed before the state
                // changes.
                destroyBubble()

                if (isSubscribed) {
                    // The loading dialog is hidden only inside the callback given to send; in
                    // every other case it is left to its timeout.
                    LoadingDialog.showLoadingWithTimeout(context, 2, 2000L)

                    Api.service.deleteSubscribed(listOf(ContentBody(contentItem.id, contentItem.type))).send({
                        isSubscribed = false
                        // "F" marks an unsubscribe and "T" a subscribe in the same click event.
                        nclick(NClick.CONTENT_SUBSCRIBED, this@MagazineViewMenuBar.id, null, "F", contentItem.type)
                        this@MagazineViewMenuBar.showToast(R.string.unsubscribed_notice)
                        LoadingDialog.hideLoading()

                        // The local library-update row is deleted once the server confirms.
                        // runBlocking holds the main thread until the IO delete finishes.
                        runBlocking {
                            withContext(Dispatchers.IO) {
                                DrasaviaApplication.appDataBase.libraryUpdateDao().deleteData(
                                    UserPreference.userId,
                                    contentItem.id,
                                    AppPreference.localeLanguageCode
                                )
                            }
                        }
                    })
                } else {
                    LoadingDialog.showLoadingWithTimeout(context, 2, 2000L)

                    // Subscribing also reports an AppsFlyer subscribe event, which the unsubscribe
                    // path does not.
                    Api.service.postSubscribed(contentItem.type, contentItem.id).send({
                        isSubscribed = true
                        nclick(NClick.CONTENT_SUBSCRIBED, this@MagazineViewMenuBar.id, null, "T", contentItem.type)
                        this@MagazineViewMenuBar.showToast(R.string.subscribed_notice)
                        appsFlyerSubscribeEvent(contentItem.id, contentItem.type)
                        LoadingDialog.hideLoading()
                    })
                }
            }
            // The order matters: isVertical flips first (running its animation and hint), so
            // setIconDirection relabels prev/next for the new mode, and the event carries the
            // clicked view's id paired with the new isVertical value.
            storeDetailBottomLayoutCrosswise.safeClick {
                AppPreference.showedViewerDirection = true
                isVertical = isVertical.not()
                setIconDirection()
                this@MagazineViewMenuBar.dispatcherEvent(
                    "STORE_DETAIL_CLICKLISTENER",
                    it.id to isVertical
                )
            }
            openComment.safeClick {
                // chapterId is null if setData has not supplied a chapter; the comment screen
                // opens in its list fragment.
                val bundle = bundleOf(
                    "contentType" to contentItem.type,
                    "contentId" to contentItem.id,
                    "chapterId" to this@MagazineViewMenuBar.chapterItem?.id,
                    "fragmentType" to "list"
                )
                val intent = Intent(context, CommentActivity::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent, null)
            }

            tocList.safeClick {
                // The bar only announces these two actions; the host that listens for the event
                // names opens the table of contents or rotates the screen.
                this@MagazineViewMenuBar.dispatcherEvent("EPUB_OPEN_TABLE_OF_CONTENTS")
            }

            lotationImage.safeClick {
                this@MagazineViewMenuBar.dispatcherEvent("EPUB_CHANGE_SCREEN_ORIENTATION")
            }
        }
    }


    /**
     * This only stores the flag and the binding variable. tocList's visibility from
     * setLandscapeDisplay is recomputed only on that method's next call.
     */
    fun setNaviData(isTocList: Boolean = false) {
        this.isTocList = isTocList
        menuBinding.isTocData = isTocList
    }

    /**
     * A forced hide skips the bubble dismissal and re-runs the close animation even if the bar is
     * already closed. A plain hide does nothing when the bar is closed.
     */
    fun hide(isForced: Boolean = false) {
        if (isForced) setBarOpen(false)
        else if (isOpenBar) {

            destroyBubble()

            setBarOpen(false)
        }
    }

    /**
     * Like hide: forced always animates, while a plain show is a no-op when the bar is already
     * open.
     */
    fun show(isForced: Boolean = false) {
        if (isForced) setBarOpen(true)
        else if (!isOpenBar) {
            setBarOpen(true)

        }
    }

    fun toggle() {
        if (isOpenBar) {

            destroyBubble()

            hide()
        } else {
            show()

        }
    }

    /**
     * Closing moves each layout off screen by its own height. For example, a 120 px top bar goes
     * to y = -120 and the bottom bar goes down by its height. Alpha stays 1 both ways, so only the
     * slide hides them; before layout the heights are 0 and nothing moves.
     */
    private fun setBarOpen(isOpen: Boolean) {
        isOpenBar = isOpen
        isShow = isOpenBar

        if (isOpenBar) {
            menuBinding.viewerMenuTopLayout.tween(y = 0f, alpha = 1f, duration = 200L)
            menuBinding.viewerMenuBottomMainLayout.tween(y = 0f, alpha = 1f, duration = 200L)
        } else {
            menuBinding.viewerMenuTopLayout.tween(y = -menuBinding.viewerMenuTopLayout.height, alpha = 1f, duration = 200L)
            menuBinding.viewerMenuBottomMainLayout.tween(y = menuBinding.viewerMenuBottomMainLayout.height, alpha = 1f, duration = 200L)
        }
    }

    /**
     * There are three cases. RTL applies only when auto-and-RTL is set and the mode is horizontal,
     * and it swaps the texts so prev reads "forward". Vertical points the prev image at 180° and
     * the next image at 0°. Horizontal LTR uses 90°/-90° with normal labels. For example,
     * isAutoAndRtlValue = true with isVertical = false gives prev "forward" at 90°, next "back" at
     * -90°, and the prev layout moves to the next chapter.
     */
    private fun setIconDirection() {
        val isRtl = isAutoAndRtlValue && (!isVertical)
        if (isRtl) {
            menuBinding.viewerMenuBottomPrevText.text = R.string.common_forward.toStringFromRes
            menuBinding.viewerMenuBottomNextText.text = R.string.common_back.toStringFromRes
            menuBinding.viewerMenuBottomPrevImg.rotation = 90f
            menuBinding.viewerMenuBottomNextImg.rotation = -90f
        } else if (isVertical) {
            menuBinding.viewerMenuBottomPrevText.text = R.string.common_back.toStringFromRes
            menuBinding.viewerMenuBottomNextText.text = R.string.common_forward.toStringFromRes
            menuBinding.viewerMenuBottomPrevImg.rotation = 180f
            menuBinding.viewerMenuBottomNextImg.rotation = 0f
        } else {
            menuBinding.viewerMenuBottomPrevText.text = R.string.common_back.toStringFromRes
            menuBinding.viewerMenuBottomNextText.text = R.string.common_forward.toStringFromRes
            menuBinding.viewerMenuBottomPrevImg.rotation = 90f
            menuBinding.viewerMenuBottomNextImg.rotation = -90f
        }

        if (isRtl) chapterItem?.setBottomStyleReverse(menuBinding.viewerMenuBottomLayout, isTrial)
        else chapterItem?.setBottomStyle(menuBinding.viewerMenuBottomLayout, isTrial)

        // In RTL the physical prev layout gets the next-chapter action, so the left-hand button
        // moves forward, matching the swapped labels.
        if (isRtl) setNextPrevClick(menuBinding.viewerPrevLayout, menuBinding.viewerNextLayout) // ← →
        else setNextPrevClick(menuBinding.viewerNextLayout, menuBinding.viewerPrevLayout) // → ←
    }

    /**
     * Nothing is wired if chapterItem is null. In trial mode both clicks are ignored. The !!
     * throws if nextChapterId() or previousChapterId() returns null after the matching enable
     * check passed.
     */
    private fun setNextPrevClick(next: LinearLayout, prev: LinearLayout) {
        chapterItem?.let { item ->
            next.safeClick {
                if (item.enableNextChapter() && !isTrial) {
                    menuBinding.helpDirectionLayout.visibility = View.GONE
                    nclick(NClick.CHAPTER_FORWARD, mActivity?.mComicId, mActivity?.mChapterId, item.nextChapterId().toString(), contentItem.type)
                    mActivity!!.goToMove(item.nextChapterId()!!)
                }
            }
            prev.safeClick {
                if (item.enablePreviousChapter() && !isTrial) {
                    menuBinding.helpDirectionLayout.visibility = View.GONE
                    nclick(NClick.CHAPTER_REVIOUS, mActivity?.mComicId, mActivity?.mChapterId, item.previousChapterId().toString(), contentItem.type)
                    mActivity!!.goToMove(item.previousChapterId()!!)
                }
            }
        }
    }

    /**
     * This requires content.value to be non-null. contentItem is assigned before initDisplay
     * because the isVertical observer reads it. The page count takes the image count even when it
     * is 0: an empty image list gives 0, not the EPUB count, unlike the no-argument initDisplay.
     */
    fun setData(
        comicViewerViewModel: ContentViewerViewModel,
        isTrial: Boolean = false,
        isAutoAndRtl: Boolean
    ) {
        isAutoAndRtlValue = isAutoAndRtl
        contentItem = comicViewerViewModel.content.value!!.data.content
        chapterItem = comicViewerViewModel.content.value!!.data.chapter
        initDisplay(chapterItem?.images?.size ?: menuEpubDatas?.countPortraitReal ?: 0)
        setLandscapeDisplay(isPortrait)
        menuBinding.let {
            it.data = contentItem
            trace("### contentItem.commentEnabled : ${contentItem.commentEnabled}")
            it.chapterItem = chapterItem
            it.isTrial = isTrial
        }
        this.isTrial = isTrial
        setIconDirection()
        // The rotation button appears only for EPUB chapter files, and setSpreadViewer can later
        // override it.
        if (ContentOrientation.isEpubContent(contentItem.chapterFileFormat)) menuBinding.epubRotation.visibility = View.VISIBLE
        else menuBinding.epubRotation.visibility = View.GONE

        isSubscribed = contentItem.activity.subscribed
        menuBinding.viewerSlider.run {
            layoutDirection = ContentOrientation.getContentDirection(contentItem.orientation)
            // Labels are 1-based. Slider value 0 shows "1" in portrait, while landscape maps the
            // spread index back to a portrait page first.
            setLabelFormatter {
                NumberFormat.getIntegerInstance().format(this@MagazineViewMenuBar.getDisplayPage(it.toInt()))
            }
            // Both touch events send the same page data. trans is false while the drag starts and
            // true when it ends, so the host can treat them differently.
            addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                @SuppressLint("RestrictedApi")
                override fun onStartTrackingTouch(slider: Slider) {
                    val data = ChangePageData(2, this@run.value.toInt()).apply {
                        trans = false
                    }
                    mCurrentPage = this@run.value.toInt()

                    dispatcherEvent(
                        "STORE_DETAIL_CHANGE_PAGE",
                        "SeekBardata" to data
                    )
                }

                @SuppressLint("RestrictedApi")
                override fun onStopTrackingTouch(slider: Slider) {
                    val data = ChangePageData(2, this@run.value.toInt()).apply {
                        trans = true
                    }
                    mCurrentPage = this@run.value.toInt()

                    dispatcherEvent(
                        "STORE_DETAIL_CHANGE_PAGE",
                        "SeekBardata" to data
                    )
                }
            })
        }
    }

    /**
     * In portrait, position 4 returns 5. In landscape the !! throws if menuEpubDatas is null or
     * the mapping returns null.
     */
    private fun getDisplayPage(position: Int): Int {
        var pageNo = position
        // In landscape, the slider position is a spread index; map it back to the portrait page index.
        if (isPortrait.not()) {
            pageNo = menuEpubDatas?.getLsIndexToPtIndex(pageNo)!!
        }

        return pageNo + 1
    }

    fun setDisplayTocButton(isTocList: Boolean = false) {
        menuBinding.isTocData = isTocList
        this.isTocList = isTocList
    }

    fun setStateLastPosition(isLastPosition: Boolean) {
        this.isLastPosition = isLastPosition
    }

    fun setHorizontalDirection(direction: Int) {
        menuBinding.viewerSlider.setDirection(direction)
    }

    /**
     * Pages outside the slider range are ignored; for example, with valueTo 9, page 10 returns
     * early. Exceptions the Slider throws when setting the value are printed rather than
     * propagated.
     */
    fun setCurrentPage(page: Int) {
        try {
            if (page < menuBinding.viewerSlider.valueFrom.toInt() || page > menuBinding.viewerSlider.valueTo.toInt()) return
            menuBinding.viewerSlider.value = page.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The input is zero-based, so page 0 displays "1".
     */
    fun setCurrentPageCount(currentPage: Int) {
        menuBinding.storeDetailBottomTvPage.text = (currentPage + 1).toString()
    }

    /**
     * A count of 10 sets valueTo to 9. Counts of 0 or 1 leave the seek bar untouched. The fade is
     * started before the visibility change so that the change itself is animated over 700 ms.
     */
    fun setCountMaxPage(maxCountPage: Int) {
        if (maxCountPage > 1) {
            try {
                menuBinding.viewerSlider.valueTo = (maxCountPage - 1).toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Fade().apply {
                setDuration(700L)
                addTarget(menuBinding.storeDetailBottomLayoutSeekBar)
                TransitionManager.beginDelayedTransition(this@MagazineViewMenuBar, this)
            }
            menuBinding.storeDetailBottomLayoutSeekBar.visibility = View.VISIBLE

        }
    }

    /**
     * This is the only place shown that makes the whole bar visible after the constructor set it
     * GONE.
     */
    fun setCountMaxPageCount(countMax: Int) {
        visibility = View.VISIBLE
        menuBinding.storeDetailBottomTvMaxPage.text = countMax.toString()
    }

    /**
     * barCountDownTimer drives the one-second auto-hide in initDisplay; countDownTimer drives the
     * direction hint's fade-out.
     */
    var barCountDownTimer: CountDownTimer? = null
    var countDownTimer: CountDownTimer? = null

    /**
     * The fade-in and the 500 ms timer start together. When the timer ends, a 500 ms fade-out
     * begins and the layout is set to GONE at its end. Cancelling the previous timer restarts the
     * countdown on repeated toggles, so the hint stays up about a second after the last call.
     */
    fun visibleHelpDirectionLayout() {
        menuBinding.helpDirectionLayout.visibility = View.VISIBLE
        menuBinding.helpDirectionLayout.tween(alpha = 1f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    menuBinding.helpDirectionLayout.visibility = View.VISIBLE
                    AppPreference.showedViewerDirection = true
                    menuBinding.directionImage.tween(0, 0, duration = 200L)
                }
            })

        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(500L, 500L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                menuBinding.helpDirectionLayout
                    .tween(alpha = 0f, duration = 500L)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            menuBinding.helpDirectionLayout.visibility = View.GONE
                        }
                    })
            }
        }.start()
    }

    fun invisibleHelpDirectionLayout() {
        menuBinding.helpDirectionLayout.visibility = View.GONE
    }

    /**
     * This reads contentItem, so it is valid only after setData. TOC shows only in portrait with
     * TOC data. Comments show only in portrait, outside trial, with commentEnabled; a trial reader
     * in portrait therefore sees no comment button.
     */
    fun setLandscapeDisplay(isPortrait: Boolean) {
        trace("### contentItem.commentEnabled isPortrait: $isPortrait, ${isPortrait && !isTrial}")
        menuBinding.tocList.setVisible(isPortrait && isTocList)
        menuBinding.openComment.setVisible(isPortrait && !isTrial && contentItem.commentEnabled)
    }

    /**
     * This overrides the EPUB-format visibility that setData chose for the rotation button.
     */
    fun setSpreadViewer(isSpread: Boolean) {
        menuBinding.epubRotation.setVisible(isSpread)
    }

    /**
     * Read by setData and getDisplayPage. setLandscapeDisplay takes its own argument and does not
     * update this field.
     */
    var isPortrait = true

    /**
     * Assigning isVertical from the preference runs the observer (and the hint) on every call, and
     * throws if the preference is null. When the slider already sits on the last page, the bar is
     * not shown: with 20 pages and slider value 19, 20 == 19 + 1 returns early. Otherwise the bar
     * opens by force and the timer, restarted on each call, closes it after one second.
     */
    fun initDisplay(countPortraitReal: Int) {
        val isTTB = AppPreference.isMagazineViewerTTB
        isVertical = isTTB!!
        if (countPortraitReal == (menuBinding.viewerSlider.value.toInt() + 1)) return
        show(true)
        barCountDownTimer?.cancel()
        barCountDownTimer = object : CountDownTimer(1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                hide(true)
            }
        }.start()
    }

    /**
     * Unlike the count setData uses, an empty image list here falls back to the EPUB portrait
     * count, then 0.
     */
    fun initDisplay() = initDisplay(chapterItem?.images?.size?.takeIf { it > 0 } ?: menuEpubDatas?.countPortraitReal ?: 0)

    /**
     * The timers are dropped but not cancelled here. After unbind and mActivity = null, this view
     * should receive no further calls.
     */
    fun destroy() {
        destroyBubble()

        mActivity = null
        countDownTimer = null
        barCountDownTimer = null
        menuBinding.unbind()
    }


    /**
     * After a 600 ms delay, the bubble shows only for unsubscribed readers on a chapter explicitly
     * marked not free; a null salesConfig shows nothing. The preference can block it per content
     * type and id. It is anchored to the subscribe button for 6 seconds and is skipped while the
     * notification bar is shown.
     */
    fun showBubble() {
        try {

            delayed({

                if (isSubscribed.not() && chapterItem?.salesConfig?.free == false && AppPreference.enableBubbleViewerSubscribedForContentType(contentItem.type, contentItem.id) &&
                    isSubscribed.not()
                ) {
                    BubblePopup(
                        context, BubblePopupBuilder(context).also { builder ->
                            builder.textAppearanceResId = R.style.BubbleBoldBlackText12
                            builder.text = R.string.bubble_m_stand_by_subscribe.toStringFromRes
                            builder.iconResId = R.drawable.ico_bubble_arrow_top
                            builder.type = BubblePopup.BubbleType.DETAIL_SUBSCRIBE
                            builder.colorResId = R.color.bubble_background
                            builder.durationMillis = 6000L
                        }
                    ).apply {
                        if (notificationBar?.isShown != true) show(menuBinding.viewerMenuTopSubscribed)
                    }
                }
            }, 600L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The popup and the loading dialog's timer are shared static fields. Cancelling that timer and
     * nulling popupWindow means the next showLoading or bubble starts from a clean state.
     */
    private fun destroyBubble() {
        try {
            LoadingDialog.countDownTimer?.let {
                it.cancel()
                LoadingDialog.countDownTimer = null
            }
            if (BubblePopup.popupWindow?.isShowing == true) {
                BubblePopup.popupWindow?.dismiss()
            }
            BubblePopup.popupWindow = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
