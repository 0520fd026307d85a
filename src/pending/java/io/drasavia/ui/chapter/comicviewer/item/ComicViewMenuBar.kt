/*
 * Runs a comic viewer's overlay menu: a top bar with back, chapter title and a subscribe toggle, a
 * bottom bar with previous and next chapter buttons, and a fast-scroll strip for jumping through
 * the chapter. The activity-backed constructor wires every click and touch handler and then opens
 * the bar. setData must be called afterwards with a view model holding a DetailModel, because
 * comicItem is lateinit and the subscribe click and showBubble read it. All open and close
 * requests pass through setBarOpen, which animates both bars and sets the fast-scroll strip's
 * visibility, while scrollChange keeps the thumb and percent label in step with the fragment's
 * scroll view. isFastScrolling is shared by the strip's touch handler and setBarOpen, so the bar
 * cannot close in the middle of a drag.
 */
package io.drasavia.ui.chapter.comicviewer.item

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import common.app.global.AppSettings
import core.app.global.SessionState

import com.facebook.internal.z.d_2

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.SingularEventLogEventNameEnum
import io.drasavia.analysis.getFavoriteJsonObject
import io.drasavia.analysis.nclick
import io.drasavia.analysis.sendEventLog
import io.drasavia.core.DrasaviaApplication
import io.drasavia.databinding.ItemDetailMenuBarBinding
import io.drasavia.core.BasePreferences
import io.drasavia.library.extensions.get
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColor
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.model.DetailModel
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ComicItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.chapter.comicviewer.ComicViewerActivity
import io.drasavia.ui.chapter.comicviewer.ComicViewerViewModel
import io.drasavia.ui.chapter.comicviewer.fragment.DetailFragment
import io.drasavia.ui.component.BubblePopup

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.item_detail_menu_bar.view.*

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ComicViewMenuBar : FrameLayout, View.OnTouchListener, AdapterView.OnItemClickListener {

    /**
     * Length in milliseconds of all four slide animations below.
     */
    private val ANIMATION_DURATION = 400.toLong()
    private lateinit var menuBinding: ItemDetailMenuBarBinding
    private lateinit var comicItem: ComicItem
    private var chapterItem: ChapterItem? = null
    /**
     * Set only in setBarOpen, always to the same value as isOpenBar, so outside callers can read
     * the open state.
     */
    var isShow = false
    private var countDownTimer: CountDownTimer? = null

    private var mActivity: ComicViewerActivity? = null

    private var mFastScrollBar: RelativeLayout? = null
    private var mFastScrollPosition: TextView? = null
    private var mFastScrollCurrent: ImageView? = null

    /**
     * Set through setStateLastPosition; while true, lifting a finger off the fast-scroll strip
     * leaves the menu open.
     */
    private var isLastPosition = false
    private var enableFastScroll = true
    private var isOpenBar = false
    private var isFastScrolling = false
    private var mFragment: DetailFragment? = null

    constructor(context: Context) : super(context)
    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        visibility = View.GONE
        // Precondition: the host must be a ComicViewerActivity whose mFragment is a
        // DetailFragment, otherwise these casts throw while the view is inflated.
        mActivity = context as ComicViewerActivity
        mFragment = mActivity!!.mFragment as DetailFragment

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaches the inflated layout to this view, so the synthetic view ids used below resolve
        // inside it.
        menuBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_detail_menu_bar, this, true
        )

        viewer_menu_top_back.safeClick {
            nclick(NClick.CHAPTER_BACK, mActivity?.mComicId, mActivity?.mChapterId)
            mActivity!!.finish()
        }
        viewer_menu_top_back.setColor(R.color.colorFontMain)

        viewer_next_layout.safeClick {
            // Does nothing until setData has supplied a chapter item, and only acts when the item
            // allows a next chapter; it logs the click, then asks the activity to move.
            chapterItem?.let {
                if (it.enableNextChapter()) {
                    nclick(NClick.CHAPTER_FORWARD, mActivity?.mComicId, mActivity?.mChapterId, it.nextChapterId.toString())
                    mActivity!!.goToMove(it.nextChapterId)
                }
            }
        }

        viewer_prev_layout.safeClick {
            chapterItem?.let {
                if (it.enablePreviousChapter()) {
                    nclick(NClick.CHAPTER_REVIOUS, mActivity?.mComicId, mActivity?.mChapterId, it.previousChapterId.toString())
                    mActivity!!.goToMove(it.previousChapterId)
                }
            }
        }

        viewer_menu_top_subscribed.setColor(R.color.colorFontMain)
        // Closes any open bubble, then logs the state before the change as "T" or "F".
        // isSubscribed flips only inside the send callbacks, so the icon changes after the server
        // answers, not on the tap.
        viewer_menu_top_subscribed.safeClick {
            d_2.b?.let {
                it.cancel()
                d_2.b = null
            }
            BubblePopup.dismiss()

            nclick(NClick.COMIC_SUBSCRIBED, comicItem.id, null, isSubscribed.get("T", "F"))

            if (isSubscribed) {
                d_2.y0(context, 2000L, false, 2)
                Api.service.deleteSubscribed(comicItem.id.toString()).send {
                    isSubscribed = false
                    d_2.P(context)
                }
                // Deletes the local library-update row for this user, comic and device on the IO
                // dispatcher and blocks the click handler until it is done; this runs without
                // waiting for the delete request's response.
                runBlocking {
                    withContext(Dispatchers.IO) {
                        DrasaviaApplication.appDataBase.libraryUpdateDao().deleteData(
                            SessionState.session.userId(),
                            comicItem.id,
                            AppSettings.prefs.deviceId()
                        )
                    }
                }

            } else {
                d_2.y0(context, 2000L, false, 2)
                Api.service.postSubscribed(comicItem.id).send {
                    isSubscribed = true
                    sendEventLog(
                        SingularEventLogEventNameEnum.ADD_FAVORITE.eventName,
                        getFavoriteJsonObject(comicItem.id)
                    )
                    d_2.P(context)
                }
            }
        }

        mFastScrollPosition = findViewById(R.id.detail_menu_fastscroll_position)
        mFastScrollCurrent = findViewById(R.id.detail_menu_fastscroll_current)
        mFastScrollBar = findViewById(R.id.detail_menu_fastscroll)
        mFastScrollBar!!.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // If the strip has been hidden, the label is hidden and the drag flag cleared
                // before the event is handled.
                if (mFastScrollBar != null && mFastScrollBar!!.visibility == GONE) {
                    if (mFastScrollPosition != null) {
                        mFastScrollPosition!!.visibility = GONE
                    }
                    isFastScrolling = false
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mFastScrollPosition!!.visibility = VISIBLE
                        isFastScrolling = true
                        trace("### mFastScrollBar MotionEvent.ACTION_DOWN")
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Converts the touch height into a fraction of the strip and clamps it to
                        // 0..1; for example y=300 on a 600 px strip gives 0.5, and y=-20 gives 0.
                        val position = event.y / v.measuredHeight
                        var newscrollTo = position
                        if (newscrollTo < 0) newscrollTo = 0f else if (newscrollTo > 1) newscrollTo = 1f
                        try {
                            mFragment!!.mScrollView!!.scrollToFast(newscrollTo)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        mFastScrollPosition!!.visibility = GONE
                        isFastScrolling = false
                    }
                    MotionEvent.ACTION_UP -> {
                        mFastScrollPosition!!.visibility = GONE
                        isFastScrolling = false
                        // isFastScrolling is cleared on the line above first; otherwise setBarOpen
                        // would return early and the menu would stay open.
                        if (!isLastPosition) setBarOpen(false)
                    }
                }
                // Consumes every event, so after ACTION_DOWN the strip also receives the MOVE and
                // UP events.
                return true
            }
        })

        // The menu starts visible and open once the constructor finishes.
        visibility = View.VISIBLE
        show()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        TODO("not implemented")
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        TODO("not implemented")
    }

    fun setData(vm: ComicViewerViewModel) {
        // Requires content to hold a non-null DetailModel; the !! throws on null and the cast
        // throws for any other model type.
        comicItem = (vm.content.value!! as DetailModel).data.comic
        menuBinding.setData(comicItem)
        chapterItem = (vm.content.value!! as DetailModel).data.chapter
        viewer_menu_top_chapter_title.text = chapterItem?.name ?: ""

        chapterItem?.setPrevStyle(viewer_menu_bottom_layout)
        chapterItem?.setNextStyle(viewer_menu_bottom_layout)

        // The assignment runs the observer below, which sets the subscribe icon.
        isSubscribed = comicItem.activity!!.subscribed

        // Menu roll over
        countDownTimer?.cancel()
        // One-shot timer that hides the menu one second after data arrives, unless scrollChange
        // cancels it first. Calling setData again cancels and replaces the earlier timer.
        countDownTimer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                hide()
            }
        }
        countDownTimer?.start()

    }

    /**
     * Runs on every assignment, even when the value is unchanged, and reapplies both the icon and
     * its tint.
     */
    var isSubscribed: Boolean by Delegates.observable(false) { _, _, newVal ->
        viewer_menu_top_subscribed.setImageResource(if (newVal) R.drawable.ic_subscribe else R.drawable.ic_mypage_for)
        viewer_menu_top_subscribed.setColor(R.color.colorFontMain)
    }

    // Show Menu
    fun show() {
        if (!isOpenBar) {
            setBarOpen(true)
        }
    }

    // Hide Menu
    fun hide() {
        // The bubble is dismissed only when the menu is actually open; hiding an already closed
        // menu does nothing.
        if (isOpenBar) {
            d_2.b?.let {
                it.cancel()
                d_2.b = null
            }
            BubblePopup.dismiss()
            setBarOpen(false)
        }
    }

    // Menu Toggle
    fun toggle() {
        if (isOpenBar) {
            d_2.b?.let {
                it.cancel()
                d_2.b = null
            }
            BubblePopup.dismiss()
            hide()
        } else {
            show()
        }
    }

    /**
     * While the strip is being dragged, neither the open flags nor the animations change.
     */
    private fun setBarOpen(isShow: Boolean) {
        // Do not hide the Menu bar while dragging the Fast Scroll Bar
        if (isFastScrolling) return
        this.isOpenBar = isShow
        this.isShow = isShow

        // Opening slides the top bar down and the bottom bar up, and closing does the reverse;
        // each branch also moves the other bar.
        viewer_menu_top_layout?.let {
            if (isOpenBar) {
                it.topSlideDown()
                viewer_menu_bottom_layout.bottomSlideUp()
            }
        }

        viewer_menu_bottom_layout?.let {
            if (!isOpenBar) {
                viewer_menu_top_layout.topSlideUp()
                viewer_menu_bottom_layout.bottomSlideDown()
            }
        }
        // The strip is shown or hidden together with the bars, subject to the end-of-chapter rule
        // in setOpenFastScrollBar.
        setOpenFastScrollBar(isShow)
    }


    fun setStateLastPosition(isLast: Boolean) {
        isLastPosition = isLast
    }

// Slide
    private fun View.topSlideUp() {
        // Moves the view up by its own height and keeps it there because of fillAfter; visibility
        // is left unchanged. A 120 px bar ends 120 px above its layout spot.
        val slideUp = TranslateAnimation(0f, 0f, 0f, -height.toFloat())

        slideUp.duration = ANIMATION_DURATION
        slideUp.fillAfter = true
        startAnimation(slideUp)
    }

    private fun View.bottomSlideDown() {
        val slideDown = TranslateAnimation(0f, 0f, 0f, height.toFloat())

        slideDown.duration = ANIMATION_DURATION
        slideDown.fillAfter = true
        startAnimation(slideDown)
    }

    /**
     * Makes the view visible first, then slides it from one height above back to its layout
     * position.
     */
    private fun View.topSlideDown() {
        visibility = View.VISIBLE
        val slideUp = TranslateAnimation(0f, 0f, -height.toFloat(), 0f)

        slideUp.duration = ANIMATION_DURATION
        slideUp.fillAfter = true
        startAnimation(slideUp)
    }

    private fun View.bottomSlideUp() {
        visibility = View.VISIBLE
        val slideDown = TranslateAnimation(0f, 0f, height.toFloat(), 0f)


        slideDown.duration = ANIMATION_DURATION
        slideDown.fillAfter = true
        startAnimation(slideDown)
    }
// end slide

    // Menu Fast Scroll Bar Open and Hide
    private fun setOpenFastScrollBar(isOpen: Boolean) {
        try {
            // At scroll position 1f (the end) the strip becomes INVISIBLE whatever isOpen is, so
            // it keeps its layout space. Otherwise it is VISIBLE or GONE. If the fragment or
            // scroll view is null, the NullPointerException branch applies only the open/closed
            // rule.
            if (mFragment!!.mScrollView!!.position == 1f) {
                if (mFastScrollBar != null) mFastScrollBar!!.visibility = View.INVISIBLE
            } else {
                if (isOpen) {
                    if (mFastScrollBar != null) mFastScrollBar!!.visibility = View.VISIBLE
                } else {
                    if (mFastScrollBar != null) mFastScrollBar!!.visibility = View.GONE
                }
            }
        }catch(e: NullPointerException){
            if (isOpen) {
                if (mFastScrollBar != null) mFastScrollBar!!.visibility = View.VISIBLE
            } else {
                if (mFastScrollBar != null) mFastScrollBar!!.visibility = View.GONE
            }
        }
    }

    fun scrollChange() {
        // Any scroll cancels the auto-hide timer, so a reader who starts scrolling within the
        // first second keeps the menu.
        countDownTimer?.cancel()

        try {
            // The percent label truncates; a position of 0.437 shows "43%".
            mFastScrollPosition!!.text = "${(mFragment!!.mScrollView!!.position * 100).toInt()}%"
            val pxHeight: Int = mFastScrollBar?.height ?: 0
            // The thumb travels over the strip height minus its own height, so at 1.0 its bottom
            // meets the strip's bottom. For an 800 px strip and a 40 px thumb at 0.5, the offset
            // is 380 px.
            val scrollTo: Float = mFragment!!.mScrollView!!.position * (pxHeight - mFastScrollCurrent!!.height)
            mFastScrollCurrent!!.translationY = scrollTo
            setOpenFastScrollBar(isOpenBar)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showBubble() {
        // The per-comic flag defaults to true and is written false on the first read, so the
        // bubble is offered at most once per comic id. A null id yields false.
        val showDetailSubscribedBubble: Boolean = comicItem.id?.let {
            val isShow = BasePreferences.base.get("enableBubbleViewerSubscribed_${it}", true)
            BasePreferences.base.setCommit("enableBubbleViewerSubscribed_${it}", false)
            isShow
        } ?: false
        // Shown only to readers who are not subscribed, anchored to the subscribe icon, with a
        // duration of 6000.
        if (showDetailSubscribedBubble && !isSubscribed) {
            viewer_menu_top_subscribed?.let {
                BubblePopup.BubbleBuilder(context)
                    .bubbleType(BubblePopup.BubbleType.DETAIL_SUBSCRIBE)
                    .message(R.string.subscribe_detail_popup_text.toStringFromRes)
                    .messageTextId(R.style.text_common)
                    .textStyleId(R.drawable.bg_bubble_green)
                    .duration(6000)
                    .builder()
                    .show(it)
            }
        }
    }
}
