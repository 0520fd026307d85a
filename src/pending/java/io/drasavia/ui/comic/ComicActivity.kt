/*
 * Shows one comic's detail screen. onCreate reads the comic id, image, color and transition flag
 * from the intent extras, builds the collapsing header, then calls getContent to fetch the comic.
 * With a transition, the API response and onEnterAnimationComplete can arrive in either order.
 * Each sets its own flag and calls readyCheck, which renders only once both are done; without a
 * transition, setContent runs straight from the response. setContent fills ComicAdapter and sets
 * up the continue button and popups. Opening a chapter starts ComicViewerActivity for a result,
 * and onActivityResult reloads with isReturnPage true.
 */
package io.drasavia.ui.comic

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import common.app.data.AppSettings
import common.app.data.ChapterOrder
import core.app.global.SessionState

import com.facebook.internal.z.d_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.SingularEventLogEventNameEnum
import io.drasavia.analysis.getFavoriteJsonObject
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.analysis.sendEventLog
import io.drasavia.core.Config
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.get
import io.drasavia.library.extensions.nonNull
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColor
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.tween
import io.drasavia.model.ComicModel
import io.drasavia.model.item.ChapterItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.comicviewer.ComicViewerActivity
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.comic.list.ComicKeyVisual
import io.drasavia.ui.comic.popup.ComicInfoDialogView
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.PopupDialogView

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ComicActivity : BaseActivity() {
    /**
     * Implemented by clickSort and handed to ComicAdapter, so the adapter's header can change the
     * chapter order or open the unlock-all dialog.
     */
    interface OnHeaderListener {
        fun onSortChange(isNew: Boolean)
        fun onUnlockAllDialog()
    }

    /**
     * setContent matches these constants by their name strings against the area field of banners
     * and popups, so renaming a constant changes which items are shown.
     */
    enum class Area {
        // 이동전 페이지
        comic_page_popup,
        // 뷰어 페이지에서 이동전 페이지로 갈때
        comic_page_popup_from_comic_viewer,
        // 리스트 배너
        comic_page_banner_text,
    }

    interface OnClickChapterListener {
        fun onClickChapter(chapterItem: ChapterItem)
    }

    /**
     * Extra keys read in onCreate; when the color extra is absent, comicColor stays null and the
     * status bar and scrim keep their colors until setContent applies the theme color.
     */
    companion object {
        val INTENT_COMIC_ID = "comicId"
        val INTENT_COMIC_IMAGE = "comicImage"
        val INTENT_COMIC_COLOR = "comicColor"
        val INTENT_COMIC_TRANSITION = "comicTransition"
    }

    lateinit var keyVisual: ComicKeyVisual

    /**
     * Passed to every startActivityForResult here, but onActivityResult ignores the request code
     * and reloads for any result.
     */
    val requestCode_viewer = 1

    var comicId: Int = 0
    var comicImage: String? = null
    var comicColor: Int? = null

    /**
     * Last app bar offset seen; the offset listener compares against it to tell expanding from
     * collapsing.
     */
    var oldVerticalOffset: Int = 0
    /**
     * Last state requested from visibleContinueButton, so the tween runs only on a change; false
     * matches the 56dp push-down that onCreate applies.
     */
    var oldVisibleContinueButton: Boolean = false

    var comicModel: ComicModel? = null

    var adapter: ComicAdapter? = null

    /**
     * Together with isResponseComplete, gates readyCheck; onDestroy clears both.
     */
    var isEnterAnimationComplete: Boolean = false
    var isResponseComplete: Boolean = false
    /**
     * Saved from getContent so that a deferred readyCheck still renders with the right mode.
     */
    var isReturnPage: Boolean = false

    /**
     * Ends up true only when the intent asks for a transition and the transition preference is
     * also on.
     */
    var isTransition: Boolean = false

    /**
     * Every assignment, even of an unchanged value, writes the state into the loaded model and
     * swaps the subscribe icon between two drawables; setContent assigns it on every load.
     */
    var isSubscribed: Boolean by Delegates.observable(false) { _, _, new ->
        comicModel?.data?.comic?.activity?.subscribed = new

        findViewById<ImageView>(R.id.appbar_item_subscribed).apply {
            setImageResource(
                when (new) {
                    true -> 2131165432
                    else -> 2131165431
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(2131427356)

        // Adds FLAG_LAYOUT_IN_SCREEN to the current window flags without clearing the others.
        window.attributes = window.attributes.apply {
            flags = this.flags or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        }

        intent.extras?.let { extras ->
            comicId = extras.getInt(INTENT_COMIC_ID)
            comicImage = extras.getString(INTENT_COMIC_IMAGE, null)
            comicColor = if (extras.containsKey(INTENT_COMIC_COLOR)) extras.getInt(INTENT_COMIC_COLOR) else null
            isTransition = extras.getBoolean(INTENT_COMIC_TRANSITION, false)
        }
        if (isTransition) {
            isTransition = AppSettings.prefs.transition
        }

        findViewById<CGAppBarLayout>(R.id.appbar).setup(true, iconColor = 2131034389)

        findViewById<CGAppBarLayout>(R.id.appbar).apply {
            setButtonChapter(::onClickShare, ::onClickInfo, ::onClickSubscribed)

            // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so a
            // rising offset means expanding and shows the continue button, and a falling one hides
            // it.
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (verticalOffset != oldVerticalOffset) {
                    visibleContinueButton(verticalOffset > oldVerticalOffset)
                    oldVerticalOffset = verticalOffset
                }
            })
        }

        keyVisual = ComicKeyVisual(this).apply {
            this@ComicActivity.comicImage?.let {
                setImage(it)
            }
            this@ComicActivity.comicColor?.let {
                setColor(it)
            }
        }
        findViewById<RelativeLayout>(R.id.appbar_keyvisual).apply {
            addView(keyVisual)
        }

        comicColor?.let {
            setStatusBarColor(it)
            findViewById<CollapsingToolbarLayout>(R.id.appbar_collapsing).apply {
                setContentScrimColor(it)
            }
        }

        // Replaces the key visual's layout params with a CollapsingToolbarLayout copy so that the
        // parallax collapse mode can be set, then requests a new layout.
        findViewById<RelativeLayout>(R.id.appbar_keyvisual).apply {
            // 부모 컬랩싱 툴바 레이아웃에서 콘텐츠 이동시 비율에 맞게 천천히 이동하기 위해
            layoutParams = CollapsingToolbarLayout.LayoutParams(layoutParams).apply {
                this.collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX
            }
            requestLayout()
        }

        // Starts the continue bar 56dp down, the same target that visibleContinueButton uses for
        // hidden.
        findViewById<LinearLayout>(R.id.chapter_continue_layout).apply {
            translationY = 56.toPx.toFloat()
        }

        findViewById<RecyclerView>(R.id.recyclerview).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(this@ComicActivity)
        }

        // Scrolling up (scrollY less than oldScrollY) shows the continue bar; scrolling down or
        // staying put hides it.
        findViewById<NestedScrollView>(R.id.chapter_scrollview).apply {
            setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
                visibleContinueButton(scrollY < oldScrollY)
            }
        }

        // Registers getContent for this event; it runs with isReturnPage false, so the header is
        // refreshed as on first load.
        EventReceiver.addEventReceiver(
            this,
            "RELOAD_CHAPTER_LIST",
            ::getContent
        )

        getContent()
    }

    override fun onDestroy() {
        super.onDestroy()

        isEnterAnimationComplete = false
        isResponseComplete = false
    }

    /**
     * In the response callback, the flags and comicModel are set before branching, so readyCheck
     * and setContent both see the new model.
     */
    fun getContent(isReturnPage: Boolean = false) {
        Api.service.getComic(comicId).send {
            isResponseComplete = true

            this@ComicActivity.isReturnPage = isReturnPage
            comicModel = it
            if (isTransition) readyCheck()
            else {
                setContent(it, isReturnPage)
            }
        }
    }

    /**
     * Marks the enter animation finished and, when transitioning, lets readyCheck render if the
     * response is already in.
     */
    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()

        isEnterAnimationComplete = true
        if (isTransition) readyCheck()
    }

    /**
     * Renders 280ms after both conditions hold. Both flags stay true after the first render, so a
     * later reload with isTransition set passes this check at once and renders after the same
     * delay.
     */
    fun readyCheck() {
        if (isEnterAnimationComplete && isResponseComplete) {
            comicModel?.let { m ->
                delayed({
                    setContent(m, isReturnPage)
                }, 280L)
            }
        }
    }

    /**
     * Logs the click first; the dialog opens only once a comic has been loaded.
     */
    fun onClickInfo() {
        nclick(NClick.COMIC_INFORMATION, comicId)
        comicModel?.data?.comic?.let { comic ->
            CGDialog(window.decorView.context, true).let { dialog ->
                dialog.set(ComicInfoDialogView(this, dialog, comic))
            }.show()
        }
    }

    /**
     * Builds text, tags and link. For example, a 130-character text becomes its first 100
     * characters plus "..." (103 characters), and tags ["a","b"] become "#a #b". The truncated
     * text also serves as the chooser title. Nothing happens if the model or its sns data is
     * missing.
     */
    fun onClickShare() {
        nclick(NClick.COMIC_SHARE, comicId)
        comicModel?.let { m ->
            m.data.comic.sns?.let { sns ->
                var shareText = sns.text
                if (shareText.length > 100) {
                    shareText = shareText.substring(0, 100) + "..."
                }

                val shareBody = StringBuilder()
                shareBody.append(shareText)
                shareBody.append(" ")
                shareBody.append(sns.tags.joinToString(" #", prefix = "#"))
                shareBody.append(" ")
                shareBody.append(sns.link)

                val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareBody.toString())
                }
                startActivity(Intent.createChooser(sharingIntent, shareText))
            }
        }
    }

    /**
     * The log records the state before the toggle ("T" or "F"). isSubscribed flips only inside the
     * server callbacks, with d_2.y0 called before each request and d_2.P inside each callback.
     */
    fun onClickSubscribed(view: View) {
        nclick(NClick.COMIC_SUBSCRIBED, comicId, eventCount = isSubscribed.get("T", "F"))

        if (isSubscribed) {
            d_2.y0(view.context, 5000L, false, 2)
            Api.service.deleteSubscribed(comicId.toString()).send {
                isSubscribed = false
                d_2.P(view.context)
            }

            // Runs right after the unsubscribe request is sent, not after it succeeds, and blocks
            // the calling thread until the IO-dispatcher deletion of this comic's library update
            // rows returns.
            runBlocking {
                withContext(Dispatchers.IO) {
                    DrasaviaApplication.appDataBase.libraryUpdateDao()
                        .deleteData(SessionState.user.userKey(), comicId, AppSettings.prefs.userId)
                }
            }
        } else {

            d_2.y0(view.context, 5000L, false, 2)
            Api.service.postSubscribed(comicId).send {
                isSubscribed = true
                sendEventLog(SingularEventLogEventNameEnum.ADD_FAVORITE.eventName,
                        getFavoriteJsonObject(comicId))
                d_2.P(view.context)
            }
        }
    }

    /**
     * Animates the bar to translationY 0 to show it or 56dp to hide it, and only when the
     * requested state differs from the last one.
     */
    fun visibleContinueButton(isShow: Boolean) {
        if (oldVisibleContinueButton != isShow) {
            findViewById<LinearLayout>(R.id.chapter_continue_layout).apply {
                tween(
                    targetY = if (isShow) 0f else 56.toPx
                )
            }

            oldVisibleContinueButton = isShow
        }
    }

    fun setContinueButton(vo: ComicModel) {
        var tempNclick: NClick? = null

        // With no last-read chapter, the fallback takes the first chapter of getChapters(false),
        // or none if the chapter list is empty.
        vo.data.comic.activity?.lastReadChapterId.nonNull({ chapterId ->
            findViewById<TextView>(R.id.chapter_continue_beginning).setVisible(false)
            // With a last-read chapter, the name and the "continue reading" label are shown
            // instead of the "from the beginning" label.
            findViewById<TextView>(R.id.chapter_continue_name).setVisible(true)
            findViewById<TextView>(R.id.chapter_continue_reading).setVisible(true)

            // Marks exactly the chapter whose id equals the last-read id, clearing the flag on all
            // others, and puts the marked chapter's name on the button.
            vo.data.comic.getChapters()?.forEach {
                it.isLastReadChapter = it.id == chapterId

                if (it.isLastReadChapter) findViewById<TextView>(R.id.chapter_continue_name).text =
                    it.name
            }
            tempNclick = NClick.COMIC_CONTINUE
        }, {
            findViewById<TextView>(R.id.chapter_continue_beginning).setVisible(true)
            findViewById<TextView>(R.id.chapter_continue_name).setVisible(false)
            findViewById<TextView>(R.id.chapter_continue_reading).setVisible(false)

            // Writes the fallback chapter id back into the model's activity; if activity is null,
            // nothing is stored and continueChapterId ends up null.
            vo.data.comic.activity?.lastReadChapterId =
                vo.data.comic.getChapters(false).firstOrNull()?.id
            tempNclick = NClick.COMIC_CHAPTER_FIRST
        })

        // Captured once here, so the click handler opens the chapter chosen at this call; if it is
        // null, clicks do nothing.
        val continueChapterId = vo.data.comic.activity?.lastReadChapterId

        visibleContinueButton(true)
        findViewById<ConstraintLayout>(R.id.chapter_continue_button).safeClick {
            continueChapterId?.let { chapterId ->
                tempNclick?.let { n ->
                    nclick(n, comicId)
                }

                val intent = Intent(this@ComicActivity, ComicViewerActivity::class.java)
                intent.putExtras(bundleOf("comicId" to comicId, "chapterId" to chapterId))
                // CLEAR_TOP makes the launch reuse an existing ComicViewerActivity in the task,
                // finishing the activities above it, instead of stacking another.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivityForResult(intent, requestCode_viewer)
            }
        }

    }

    /**
     * Reads comicModel rather than vo, which gives the same data because getContent assigns
     * comicModel before calling here. It falls back to the current comicId when the model has no
     * id.
     */
    fun setContent(vo: ComicModel, isReturnPage: Boolean) {
        comicId = comicModel?.data?.comic?.id ?: comicId
        isSubscribed = comicModel?.data?.comic?.activity?.subscribed ?: false

        // The reward ad manager is set up only for comics with ads enabled, and again on every
        // reload.
        if (vo.data.comic.adsEnabled) RewardAdManager.instance.initialize(
            this,
            comicId
        )

        // Posted through delayed rather than run inline, so the continue button is set up after
        // the rest of this method.
        delayed({
            setContinueButton(vo)
        })

        // A return from the viewer keeps the current header image and colors and refreshes only
        // the list.
        if (!isReturnPage) {
            keyVisual.setContent(vo.data.comic)
            setStatusBarColor(vo.data.comic.themeColorValue)
            findViewById<CollapsingToolbarLayout>(R.id.appbar_collapsing).apply {
                setContentScrimColor(vo.data.comic.themeColorValue)
            }
        }

        // The adapter is created once; later loads reuse it and push the new comic, chapter and
        // banner items into it.
        if (adapter == null) {
            adapter = ComicAdapter(
                this,
                comicId,
                clickSort,
                clickChapter
            )

            findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        }

        adapter?.addComicItem(vo.data.comic)

        // Uses the sort order saved for this comic, so reloads keep the order the user chose.
        adapter?.addListItem(vo.data.comic.getChapters(ChapterOrder.order.sort(comicId)))
        vo.data.banners
            ?.filter { b ->
                b.area == Area.comic_page_banner_text.name
            }?.let {
                adapter?.addBannerItem(it)
            }

        adapter?.notifyDataSetChanged()


        // 리뷰 팝업
        if (isReturnPage) {
            // Shown at most once: only on a return from the viewer, with the preference set and at
            // least one chapter rented or unlocked. The preference is then cleared, and the early
            // return skips area popups for this load.
            if (AppSettings.prefs.openReviewPopup) {
                vo.data.comic.getChapters()
                    ?.filter { chapterItem ->
                        chapterItem.activity.rented || chapterItem.activity.unlocked
                    }?.let { l ->
                        if (l.isNotEmpty()) {
                            CGDialog(this).let { dialog ->
                                dialog.set(
                                    2131755334,
                                    2131755335,
                                    2131755315,
                                    2131755361,
                                    {
                                        Config.openAppInPlayStore(this@ComicActivity)
                                    })
                            }.show()

                            AppSettings.prefs.openReviewPopup = false

                            return
                        }
                    }
            }
        }

        // First load takes comic_page_popup items and a viewer return takes
        // comic_page_popup_from_comic_viewer items; each matching popup with enableOpenPopup set
        // is shown.
        vo.data.popups
            .filter { b ->
                if (isReturnPage)
                    b.area == Area.comic_page_popup_from_comic_viewer.name
                else
                    b.area == Area.comic_page_popup.name
            }.let {
                it.forEach { b ->
                    if (b.enableOpenPopup) {
                        PopupDialogView(this, b).show()
                    }
                }

            }
    }

    var clickSort: OnHeaderListener = object : OnHeaderListener {
        override fun onUnlockAllDialog() {
            comicModel?.data?.comic?.let { c ->
                UnlockDialogView(this@ComicActivity, c).show()
            }
        }

        // ChapterOrder.order.sort(comicId, isNew) yields the order flag that is logged as "N" or
        // "O" and used to refill the chapter list. Nothing changes if the RecyclerView's adapter
        // is not a ComicAdapter or no model is loaded.
        override fun onSortChange(isNew: Boolean) {
            val adapter = findViewById<RecyclerView>(R.id.recyclerview)?.adapter
            if (adapter is ComicAdapter) {
                ChapterOrder.order.sort(comicId, isNew).also {
                    nclick(NClick.COMIC_ORDER, comicId, eventCount = if (it) "N" else "O")
                    comicModel?.let { vo ->
                        adapter.addListItem(vo.data.comic.getChapters(it))
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    var clickChapter: OnClickChapterListener = object : OnClickChapterListener {
        // Readable chapters open the viewer for a result; any other chapter opens the unlock
        // dialog for that chapter, but only if the comic is loaded.
        override fun onClickChapter(chapterItem: ChapterItem) { // 1.볼수있음(권한O)(기다무 무료)
            if (chapterItem.enableReadChapter) {
                nclick(NClick.COMIC_CHAPTER, comicId, chapterItem.id)
                val intent = Intent(this@ComicActivity, ComicViewerActivity::class.java)
                intent.putExtras(bundleOf("comicId" to comicId, "chapterId" to chapterItem.id))
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivityForResult(intent, requestCode_viewer)
            } else {
                comicModel?.data?.comic?.let { comic ->
                    UnlockDialogView(this@ComicActivity, comic, chapterItem).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()


        // Logs the comic view on every resume, including returns from the viewer.
        lcs(LCS.COMIC, comicId)

        findViewById<ImageView>(R.id.appbar_item_left).apply {
            // Re-applies the left app bar icon's color each time the screen resumes.
            setColor(2131034389)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any return from a started activity reloads the comic as a return page, whatever the
        // request and result codes.
        getContent(true)
    }

    override fun onBackPressed() {
        // After the default back handling, supportFinishAfterTransition is called so that any
        // shared-element return transition can run.
        super.onBackPressed()
        supportFinishAfterTransition()
    }
}
