/*
 * This file is a sliding top menu bar for the content viewer, with a back button that logs a click
 * and finishes the host activity, and a heart button that toggles the content's subscription on
 * the server. The two-argument constructor wires both buttons and opens the bar. setData then
 * loads the content and chapter from the view model, sets the heart icon and starts a one-second
 * timer that hides the bar. show, hide and toggle all go through setBarOpen, which slides the
 * layout and mirrors the state into checkShow. destroy drops the activity and fragment references
 * and cancels the timer.
 */
package io.drasavia.ui.chapter.contentviewer.item

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.appsFlyerSubscribeEvent
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.databinding.ItemDetailMenuTopBarBinding
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.tween
import io.drasavia.model.body.ContentBody
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.fragment.DetailFragment
import io.drasavia.ui.component.BubblePopup
import io.drasavia.ui.component.BubblePopup.BubbleType
import io.drasavia.ui.component.BubblePopupBuilder
import io.drasavia.ui.component.BubblePopupWindow
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.component.showLoadingWithType
import io.drasavia.utils.getNotificationBar
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ComicViewMenuTopBar : FrameLayout {

    private var contentItem: ContentItem? = null
    private var chapterItem: ChapterItem? = null
    private var countDownTimer: CountDownTimer? = null

    private var isShow = false
    private var isOpenBar = false

    /**
     * Observers see the bar's open state here. It starts as true and is then rewritten with every
     * value passed to setBarOpen.
     */
    var checkShow = MutableLiveData(true)

    /**
     * checkNotNull throws IllegalStateException when the layout has not been inflated. Only the
     * two-argument constructor inflates it.
     */
    private val menuBinding get() = checkNotNull(_menuBinding)
    private var _menuBinding: ItemDetailMenuTopBarBinding? = null

    private var mActivity: ContentViewerActivity? = null
    private var mFragment: DetailFragment? = null

    /**
     * The observer runs on every assignment, even when the value is unchanged, and swaps the heart
     * icon. The initial false does not run it, so the icon keeps its layout default until setData
     * or a server reply assigns a value.
     */
    private var isSubscribed by Delegates.observable(false) { _, _, newValue ->
        menuBinding.viewerMenuTopSubscribed.setImageResource(
            if (newValue) R.drawable.ico_menu_heart_fill
            else R.drawable.ico_menu_heart_round
        )
    }

    constructor(context: Context) : super(context)

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {

        // Custom 사용 및 기본 노출되지 않도록 설정
        this.visibility = View.GONE

        // Both casts assume the view is hosted in a ContentViewerActivity whose mFragment is a
        // DetailFragment. If that does not hold, construction throws.
        mActivity = context as ContentViewerActivity
        mFragment = mActivity!!.mFragment as DetailFragment

        //View 불러오기
        _menuBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.item_detail_menu_top_bar,
            this,
            true
        )


        // 상단 back 버튼 이벤트
        menuBinding.viewerMenuTopBack.safeClick {
            nclick(
                click = NClick.CHAPTER_BACK,
                comicId = mActivity?.mComicId,
                chapterId = mActivity?.mChapterId,
                contentType = contentItem?.type
            )
            mActivity!!.finish()
        }

        // 좋아요 버튼 이벤트
        menuBinding.viewerMenuTopSubscribed.safeClick {

            try {
                BubblePopup.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Before setData has run, contentItem is null, so a tap on the heart does nothing.
            contentItem?.let { content ->

                val isFavorite = isSubscribed
                // The current state picks the request. The icon flips only in the success
                // callback, so the UI changes only after the server confirms.
                if (isFavorite) {
                    showLoadingWithType(context, 2, delayTime = 2000L)
                    // Unsubscribing sends a one-element list of ContentBody. Subscribing passes
                    // the type and id separately.
                    Api.service.deleteSubscribed(listOf(ContentBody(content.id, content.type))).send(
                        success = {
                            isSubscribed = false
                            nclick(
                                click = NClick.CONTENT_SUBSCRIBED,
                                comicId = content.id,
                                cFlag = "F",
                                contentType = contentItem?.type,
                            )
                            content.showToast(R.string.toast_unsubscribe_favor)
                            hideLoading()
                            // The local library-update row is deleted only after the server
                            // confirms, on an IO thread so the calling thread is not blocked.
                            GlobalScope.launch(Dispatchers.IO) {
                                DrasaviaApplication.appDataBase.libraryUpdateDao().deleteData(
                                    userId = UserPreference.userId,
                                    comicId = content.id,
                                    language = AppPreference.localeLanguageCode,
                                )
                            }
                        },
                    )
                } else {
                    showLoadingWithType(context, 2, delayTime = 2000L)
                    Api.service.postSubscribed(content.type, content.id).send(
                        success = {
                            isSubscribed = true
                            nclick(
                                click = NClick.CONTENT_SUBSCRIBED,
                                comicId = content.id,
                                cFlag = "T",
                                contentType = contentItem?.type,
                            )
                            content.showToast(R.string.toast_subscribe_favor)
                            appsFlyerSubscribeEvent(content.id, content.type)
                            hideLoading()
                        },
                    )
                }
            }
        }

        // The view stays GONE while it is set up and becomes visible only after both buttons are
        // wired.
        this.visibility = View.VISIBLE
        // isOpenBar is still false here, so this call slides the bar into view through
        // setBarOpen(true).
        show()
    }

    private fun setBarOpen(b: Boolean) {
        try {
            // While the fragment is fast scrolling, no state changes and nothing moves. A null
            // fragment makes the !! throw, and the catch below swallows it with the same result.
            if (mFragment?.isFastScrolling!!) return
            isOpenBar = b
            isShow = b
            // LiveData.setValue must run on the main thread, so every caller of setBarOpen needs
            // to be on it.
            checkShow.value = b
            if (isOpenBar) {
                // Opening the bar cancels any pending auto-hide from setData, so a bar the user
                // opened is not closed by that timer.
                countDownTimer?.cancel()
                tween(
                    targetView = menuBinding.viewerMenuTopLayout,
                    durationMillis = 200L,
                    newY = 0f,
                    height = 1f
                )
            } else {
                // The layout moves up by its own height. For example, a height of 120 px gives
                // newY = -120f. If the layout has not been measured yet, the height is 0 and the
                // bar does not move.
                tween(
                    targetView = menuBinding.viewerMenuTopLayout,
                    durationMillis = 200L,
                    newY = -menuBinding.viewerMenuTopLayout.height.toFloat(),
                    height = 1f
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun destroy() {
        try {
            BubblePopup.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // After these references are cleared, setBarOpen throws at the fragment check and catches
        // it, so show, hide and toggle no longer move the bar.
        mActivity = null
        mFragment = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun hide() {
        if (isOpenBar) {
            try { BubblePopup.dismiss() } catch (e: Exception) { e.printStackTrace() }
            setBarOpen(false)
        }
    }

    fun setData(comicViewerViewModel: ContentViewerViewModel) {
        // 초기화
        contentItem = comicViewerViewModel.content.value!!.data.content
        menuBinding.data = comicViewerViewModel.content.value!!.data.chapter // 컨텐츠 정보 설정
        chapterItem = comicViewerViewModel.content.value!!.data.chapter

        // 좋아요 아이콘 설정
        contentItem?.activity?.let { isSubscribed = it.subscribed }

        // 1초 후 메뉴 숨김
        countDownTimer?.cancel()
        // onFinish fires once, after 1000 ms, and calls hide. Calling setData again cancels the
        // old timer and starts a fresh one.
        countDownTimer = object : CountDownTimer(1000, 1000) {
            override fun onTick(arg0: Long) {}
            override fun onFinish() {
                trace("### MENU START 1")
                hide()
            }
        }
        countDownTimer!!.start()
    }

    fun show() {
        if (!isOpenBar) {
            setBarOpen(true)
        }
    }

    fun showBubble() {
        if (contentItem == null) return
        val isOpenBubble =
            !isSubscribed
                    && chapterItem?.salesConfig?.free == false
        trace("check showBubblePopup : $isOpenBubble")
        // The popup appears only when all of these hold: the content is not subscribed, the
        // chapter's salesConfig reports free as exactly false (a null salesConfig does not count),
        // the preference allows the bubble for this content id, and the activity is still
        // attached.
        if (isOpenBubble &&
            (!isSubscribed && chapterItem?.salesConfig?.free == false) &&
            AppPreference.enableBubbleViewerSubscribed(contentItem!!.id)
            && mActivity != null
        ) {
            val anchor = menuBinding.viewerMenuTopSubscribed
            val builder = BubblePopupBuilder(mActivity!!).apply {
                type = BubbleType.DETAIL_SUBSCRIBE
                text = getToStringFromRes(R.string.label_bubble_recommand)
                textAppearanceResId = R.style.BubbleText
                colorResId = R.color.bubble_background
                iconResId = R.drawable.bubble_arrow_down
                durationMillis = 6000L
            }
            val popup = BubblePopupWindow(mActivity!!, builder)
            val notificationBar = getNotificationBar()
            val isShown = notificationBar?.isShown ?: false
            // The bubble is skipped while the notification bar view is shown. A missing
            // notification bar counts as not shown.
            if (!isShown) popup.show(anchor)
        }
    }

    /**
     * When the bar is open, the bubble is always dismissed. With isAtBottom true, the bar stays
     * open, but isActionPerformed is still reset to false. When the bar is closed, it opens and
     * isActionPerformed becomes true.
     */
    fun toggle(isAtBottom: Boolean = false) {
        if (isOpenBar) {
            try { BubblePopup.dismiss() } catch (e: Exception) { e.printStackTrace() }
            if (!isAtBottom) {
                hide()
            }
            if (mFragment != null) {
                mFragment!!.isActionPerformed = false
            }
        } else {
            show()
            if (mFragment != null) {
                mFragment!!.isActionPerformed = true
            }
        }
    }
}
