/*
 * Shows one content item's home screen: it loads the item from the API, builds episode and volume
 * tabs in a ViewPager, and keeps a continue-reading bar that opens the viewer. onCreate reads the
 * intent extras, sets up the app bar, tabs and listeners, then calls getContent. On success
 * getContent hands the result to setContent, which stores contentModel, creates or refreshes
 * ContentPageAdapter, picks a tab, fills the continue bar and may show a popup or a review prompt.
 * When the viewer returns, onActivityResult reloads with isReturnPage true, so setContent scrolls
 * to the last read chapter and keeps the header. The fields contentId, contentType and
 * contentUnitType change on load and on page switch, and they key both lcs logging and the local
 * read-progress queries.
 */
package io.drasavia.ui.comic

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.support.AppUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.core.Config
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.StoreInfo
import io.drasavia.databinding.ActivityContentBinding
import io.drasavia.event.AppEventBus
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.nonNull
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.pageChangeListener
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.tween
import io.drasavia.model.ContentData
import io.drasavia.model.ContentModel
import io.drasavia.model.ContentType
import io.drasavia.model.ContentUnit
import io.drasavia.model.ContentUnitType
import io.drasavia.model.base.InAppNotification
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ChapterItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.network.base.ERROR
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.comic.ContentFragment as ContentHomeFragment
import io.drasavia.ui.comic.list.ContentKeyVisual as ContentHomeKeyVisual
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.component.BannerPopupDialog
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.ui.screens.popup.tutorial.TutorialPopupModels
import io.drasavia.utils.MemoryLeakCleaner
import io.drasavia.utils.showNotification
import io.drasavia.utils.openScheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Activity that holds the shared content state read by the page listener, onResume, setContent and
 * the read-progress queries below.
 */
class ContentActivity : BaseActivity() {
    var oldVerticalOffset: Int = 0

    /**
     * Stays null until the first successful setContent. The page listener and setContent both
     * check for null before using it.
     */
    var adapter: ContentPageAdapter? = null
    /**
     * Created in onCreate before getContent runs, so setContent can fill it on the first load.
     */
    lateinit var contentHomeKeyVisual: ContentHomeKeyVisual

    /**
     * Fetches the item for the current contentType and contentId and passes both flags to
     * setContent on success. Only three error codes are handled in the failure callback, and each
     * of them ends by finishing the activity. Any other code gets no handling in this callback.
     */
    fun getContent(isReturnPage: Boolean = false, requestCode: Int = 0) {
        Api.service.getContent(contentType, contentId).sendWithMessage(
            {
                setContent(it, isReturnPage, requestCode)
            },
            { _, code, msg ->
                if (code == ERROR.NOT_ACCEPT_MATURE.code) {
                    showToast(msg, Toast.LENGTH_SHORT)
                    delayed(1000) {
                        finish()
                    }
                } else if (code == ERROR.ACTIVITY_FINISH.code) {
                    // Both callbacks passed to set call finish, so either path the dialog reports
                    // closes the screen.
                    CGDialog(this, false)
                        .set(null, msg, R.string.ok.toStringFromRes, null, {
                            finish()
                        }, null, {
                            finish()
                        }, null).show()
                } else if (code == ERROR.NOT_FOUND.code) {
                    showToast(msg, Toast.LENGTH_SHORT)
                    delayed(1000) {
                        finish()
                    }
                }
            }
        )
    }

    lateinit var binding: ActivityContentBinding
    /**
     * Passed to startActivityForResult when the viewer is opened. onActivityResult reloads the
     * content for any request code.
     */
    val requestCode_viewer = 0x0001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContentBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // OR-ing the flag into the current flags adds FLAG_LAYOUT_IN_SCREEN without clearing flags
        // that are already set.
        window.attributes = window.attributes.apply {
            flags = flags or (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        }
        // The key visual sits inside appbarKeyvisual, and setContent fills it with the loaded
        // content on non-return loads.
        contentHomeKeyVisual = ContentHomeKeyVisual(this)
        binding.chapterAppbarLayout.appbarKeyvisual.addView(contentHomeKeyVisual)
        binding.chapterAppbarLayout.appbarKeyvisual.visibility = View.VISIBLE

        // When extras exist, a missing string becomes "" and a missing contentId becomes 0. In
        // that case contentType loses its default comic code.
        intent.extras?.let {
            contentScheme = it.getString(INTENT_CONTENT_SCHEME, "")
            contentType = it.getString(INTENT_CONTENT_TYPE, "")
            contentId = it.getInt(INTENT_CONTENT_ID)
            // The color is applied only when the key is present, because getInt would otherwise
            // return 0. On the first load, setContent replaces this color with the content's
            // themeColorValue.
            if (it.containsKey(INTENT_CONTENT_COLOR)) {
                val themeColor = it.getInt(INTENT_CONTENT_COLOR)
                contentHomeKeyVisual.setThemeColor(themeColor)
                setStatusBarColor(themeColor)
                binding.chapterAppbarLayout.appbarCollapsing.setContentScrimColor(
                    themeColor
                )
            }
        }
        binding.chapterAppbarLayout.appbar.setButton(
            true,
            false,
            R.color.menu_item_background_colored,
            true
        )
        // ContentAppbar receives the share, more and subscribe actions from the app bar buttons.
        val contentAppbar = ContentAppbar(this)
        binding.chapterAppbarLayout.appbar.setChapter(
            { contentAppbar.onClickShare() },
            { contentAppbar.onClickMore() },
            OnClickSubscribedAction(contentAppbar)
        )

        // Set CollapsingToolbarLayout.LayoutParams for appbarKeyvisual
        val layoutParams =
            CollapsingToolbarLayout.LayoutParams(binding.chapterAppbarLayout.appbarKeyvisual.layoutParams)
        // Parallax collapse mode needs CollapsingToolbarLayout.LayoutParams, so new params are
        // built from the existing ones, assigned, and then laid out again.
        layoutParams.collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX
        binding.chapterAppbarLayout.appbarKeyvisual.layoutParams = layoutParams
        binding.chapterAppbarLayout.appbarKeyvisual.requestLayout()

        // Tab titles come from the adapter's getPageTitle. In MODE_FIXED the one or two tabs share
        // the bar's width.
        binding.chapterAppbarLayout.appbarTabbar.setupWithViewPager(binding.viewpager)
        binding.chapterAppbarLayout.appbarTabbar.tabMode = TabLayout.MODE_FIXED
        binding.chapterAppbarLayout.appbarTabbar.isTabIndicatorFullWidth = false

        binding.chapterAppbarLayout.appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                oldVerticalOffset
            }
        })
        // On each page selection the listener looks up the tab type of viewpager.currentItem. It
        // stops early when there is no adapter, no matching unit, or only one tab. Position 0
        // switches the shared content fields to that unit and logs a view. Position 1 only hides
        // the continue bar.
        binding.viewpager.pageChangeListener({ position ->
            adapter?.let { adapter ->
                val unitType = adapter.listTabMenu.getOrNull(binding.viewpager.currentItem)
                    ?: return@pageChangeListener
                // For example, with tabs [episodes, volumes] and currentItem 1, unitType is
                // volumes, so the unit is contentModel.data.volume.
                val unit = if (unitType.isEpisode) contentModel?.data?.episode
                    else contentModel?.data?.volume
                if (unit == null || adapter.count <= 1) return@pageChangeListener
                when (position) {
                    0 -> {
                        unit.content?.let {
                            // These three fields are what onResume logs and what loadReadProgress
                            // uses to pick its table.
                            contentType = it.type
                            contentUnitType = it.chapterUnit
                            contentId = it.id
                            lcs(LCS.CONTENT_TYPE.contentTypeLcs(contentType), contentId, unitType = contentUnitType)
                        }
                        setContinueButton(unit)
                    }
                    1 -> {
                        visibleContinueButton(false)
                    }
                }
            }
        }, { })
        // This event receiver and the OnContentListReload bus handler both reload with the default
        // arguments, so they are treated as fresh loads rather than returns.
        addEventReceiver(this, "RELOAD_CHAPTER_LIST") {
            getContent()
        }
        // The handler ids are kept so onDestroy can unregister exactly these registrations.
        handlerReloadId = AppEventBus.register("OnContentListReload") {
            getContent()
        }
        handlerSchemeId = AppEventBus.register("MAIN_SCHEME") {
            // The bus payload is cast with as String, so a payload of any other type throws a
            // ClassCastException.
            openScheme(it as String)
        }
        getContent()
    }

    /**
     * These hold "" until onCreate registers the handlers. onDestroy passes them to unregister.
     */
    private var handlerReloadId = ""
    private var handlerSchemeId = ""

    /**
     * Unregisters both bus handlers and drops the unlock dialog. The ad manager and leak cleaner
     * calls sit in a try block, so an exception there is printed instead of being thrown out of
     * onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppEventBus.unregister("OnContentListReload", handlerReloadId)
        AppEventBus.unregister("MAIN_SCHEME", handlerSchemeId)
        unlockDialogView?.dismiss()
        unlockDialogView = null
        try {
            RewardAdManager.instance.onDestroy()
            MemoryLeakCleaner.clean(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs a page view each time the screen resumes. The unlock dialog's state picks the key:
     * Single and All get their own unlock keys, and any other state, or no dialog at all, logs the
     * plain content key.
     */
    override fun onResume() {
        super.onResume()
        unlockDialogView.nonNull({
            when (it.currentState) {
                UnlockDialogView.State.Single -> lcs(
                    LCS.CONTENT_TYPE_UNLOCK_SINGLE.contentTypeLcs(contentType), contentId,
                    unitType = contentUnitType
                )
                UnlockDialogView.State.All -> lcs(
                    LCS.CONTENT_TYPE_UNLOCK_ALL.contentTypeLcs(contentType), contentId,
                    unitType = contentUnitType
                )
                else -> lcs(
                    LCS.CONTENT_TYPE.contentTypeLcs(contentType), contentId,
                    unitType = contentUnitType
                )
            }
        }, {
            lcs(LCS.CONTENT_TYPE.contentTypeLcs(contentType), contentId, unitType = contentUnitType)
        })
        binding.chapterAppbarLayout.appbar.setButtonColor(R.color.menu_item_background_colored)
    }

    /**
     * Pager adapter whose tabs come from the contentData passed at construction. It creates one
     * ContentHomeFragment per tab and remembers which one is shown.
     */
    class ContentPageAdapter(fm: FragmentManager, val contentData: ContentData) :
            FragmentStatePagerAdapter(fm) {

        /**
         * Set by setPrimaryItem to the fragment the pager is currently showing.
         */
        private var mCurrentFragment: ContentHomeFragment? = null

        /**
         * Holds zero to two entries, always with episodes before volumes when both are present.
         */
        var listTabMenu = arrayListOf<ContentUnitType>()

        /**
         * Clears the list, then adds a tab for each unit whose content is non-null. For example,
         * an episode with content and a null volume give [episodes], so the count is 1 and the tab
         * bar is hidden.
         */
        fun addListTabMenu(episode: ContentUnit? = null, volume: ContentUnit? = null) {
            listTabMenu.apply {
                clear()
                if (episode != null) {
                    if (episode.content != null)
                        add(ContentUnitType.episodes)
                }
                if (volume != null) {
                    if (volume.content != null)
                        add(ContentUnitType.volumes)
                }
            }
        }

        /**
         * Rebuilds listTabMenu from contentData on every call, so the list is current whenever the
         * pager asks for the count.
         */
        override fun getCount(): Int {
            addListTabMenu(contentData.episode, contentData.volume)
            return listTabMenu.size
        }

        fun getCurrentFragment(): ContentHomeFragment? {
            return mCurrentFragment
        }

        /**
         * Episodes give newInstance(true) and volumes give false. A position outside the list
         * falls back to true.
         */
        override fun getItem(position: Int): Fragment {
            val unitType = listTabMenu.getOrNull(position)
            return ContentHomeFragment.newInstance(unitType?.isEpisode ?: true)
        }

        /**
         * POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so the
         * fragments match the refreshed tab list.
         */
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        /**
         * Returns null when the position is outside listTabMenu.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            val menu = listTabMenu.getOrNull(position)
            return menu?.label
        }

        /**
         * The cast assumes every page is a ContentHomeFragment, which holds because getItem
         * creates only those.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            if (getCurrentFragment() != `object`) {
                mCurrentFragment = `object` as ContentHomeFragment
            }
            super.setPrimaryItem(container, position, `object`)
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }
    }

    /**
     * Set from the intent, from a page switch, and from the current unit in setContent.
     * unsubscribeSuspend also uses it.
     */
    var contentId: Int = 0
    var contentScheme: String = ""
    /**
     * Compared with the magazine_comic code in loadReadProgress and isReadFinished to choose the
     * read-data table.
     */
    var contentType: String = ContentType.comic.code
    var contentModel: ContentModel? = null
    var contentUnitType: String = ContentUnitType.episodes.code

    /**
     * Reloads on every result, whatever the result code, passing isReturnPage true and the request
     * code. Only RESULT_OK with request code 999 and non-null data also shows an in-app
     * notification built from the extras. Missing urlScheme, presentationStyle or item become "",
     * while category, title and message may stay null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getContent(true, requestCode)
        if (resultCode == Activity.RESULT_OK && requestCode == 999 && data != null) {
            val inAppNotification = InAppNotification(
                data.getStringExtra("category"),
                data.getStringExtra("title"),
                data.getStringExtra("message"),
                data.getStringExtra("urlScheme") ?: "",
                data.getStringExtra("presentationStyle") ?: "",
                data.getStringExtra("item") ?: ""
            )
            showNotification(this, inAppNotification)
        }
    }

    /**
     * Applies a loaded model: it starts the reward ad, updates the pager and tab bar, chooses a
     * tab, refreshes the continue bar, sets the shared fields and header, then shows at most one
     * popup path or a review prompt.
     */
    fun setContent(vo: ContentModel, isReturnPage: Boolean, requestCode: Int) {
        contentModel = vo
        vo.data?.run {
            // The episode is checked first. The volume's ad starts only when the episode is not
            // ad-rental enabled, so each call starts at most one ad.
            if (episode?.content?.adsRentalEnabled == true) {
                episode?.content?.let {
                    trace("#### UNLOCK rewardedAd MAIN LOAD REQUEST")
                    RewardAdManager.instance.initializeAndAdShow(this@ContentActivity, it.id)
                }
            } else if (volume?.content?.adsRentalEnabled == true) {
                volume?.content?.let {
                    RewardAdManager.instance.initializeAndAdShow(this@ContentActivity, it.id)
                }
            }
            // The first call builds the adapter from this data. Later calls rebuild the tab list
            // and notify, and POSITION_NONE then recreates the pages.
            if (adapter == null) {
                adapter = ContentPageAdapter(supportFragmentManager, this)
                binding.viewpager.adapter = adapter
            } else {
                adapter?.addListTabMenu(episode, volume)
                adapter?.notifyDataSetChanged()
            }

            // The tab bar shows only when both tabs exist, that is when count is 2.
            val count = adapter?.listTabMenu?.size ?: 1
            binding.chapterAppbarLayout.appbarTabbar.setVisible(1 < count)
            // Applies only when the volume has a last-read time. If the episode has none, the
            // volume tab (index 1) is selected. If both have one, the volume tab is chosen only on
            // a fresh load where the volume was read after the episode.
            volume?.content?.activity?.lastReadAt?.let { volumeReadAt ->
                episode?.content?.activity?.lastReadAt.nonNull(
                        { episodeReadAt ->
                            if (!isReturnPage && volumeReadAt.after(episodeReadAt)) {
                                binding.viewpager.currentItem = 1
                            }
                        },
                        {
                            binding.viewpager.currentItem = 1
                        }
                )
            }
            // After a return with request code 999 while the unlock dialog is in Single mode, the
            // dialog gets the refreshed episode inventory and runs its single unlock again.
            if (isReturnPage && requestCode == 999) {
                unlockDialogView?.let {
                    if (it.currentState == UnlockDialogView.State.Single) {
                        it.inventory = vo.data?.episode?.content?.inventory
                        it.singleMode.unlockSingleMode()
                    }
                }
            }
            // The unit of the tab now shown drives the continue bar, the scroll target, contentId,
            // the subscription flag and the popups.
            adapter?.listTabMenu?.getOrNull(binding.viewpager.currentItem)?.let { unitType ->
                val unit = if (unitType.isEpisode) vo.data?.episode else vo.data?.volume
                unit?.run {
                    setContinueButton(this)
                    if (isReturnPage) {
                        content?.let {
                            val scrollToItem =
                                    it.activity?.lastReadChapterId ?: it.getChapterList.first().id
                            adapter?.getCurrentFragment()?.onScrollListener(scrollToItem)
                        }
                    }
                }
                // Falls back to 0 when the shown unit has no content.
                this@ContentActivity.contentId = unit?.content?.id ?: 0
                // Assigned through the delegated property declared below, so every load pushes the
                // unit's subscription state into ContentActivitySubscribedObservable.
                isSubscribed = unit?.content?.activity?.subscribed ?: false
                // The header and colors are set only on fresh loads, so a return from the viewer
                // keeps the current ones. Episode content is preferred over volume content.
                if (isReturnPage.not()) {
                    (vo.data?.episode?.content ?: vo.data?.volume?.content)?.let {
                        contentHomeKeyVisual.setContent(
                                vo,
                                it
                        )
                        setStatusBarColor(it.themeColorValue)
                        binding.chapterAppbarLayout.appbarCollapsing.setContentScrimColor(
                                it.themeColorValue
                        )
                    }
                }
                when {
                    AppPreference.isDebugPopupBannerDisplayMode -> {
                        unit?.popups?.let { popups ->
                            val showedPopups: List<BannerItem> = popups.filter { popup ->
                                (popup.area == Area.content_page_popup_from_content_viewer.name && isReturnPage)
                                        || (popup.area == Area.content_page_popup.name && !isReturnPage)
                            }.toList()
                            showedPopups.randomOrNull()?.let { popup ->
                                BannerPopupDialog(this@ContentActivity, popup).show()
                                // return@run leaves the whole vo.data block, so the review prompt
                                // below is skipped once a popup opens. With no matching popup,
                                // execution falls through to the review check.
                                return@run
                            }
                        }
                    }
                    Config.enableMissionClearPopup -> {
                        Intent(baseContext, ComposePopupActivity::class.java).apply {
                            putExtra("intentPopupType", "daily_mission")
                            startActivity(this)
                        }
                    }
                    AppPreference.showHomeContentTutorial == true
                            && ContentPreference.visibleTutorialPopup(TutorialPopupModels.freeRentalTutorialModel.id) -> {
                        // Resetting to null makes the == true check fail on later loads, so the
                        // tutorial opens at most once.
                        AppPreference.showHomeContentTutorial = null
                        startActivity(
                            AppUtils.createPopupIntent(
                                this@ContentActivity,
                                "tutorial_content_home"
                            )
                        )
                    }
                    else -> {
                        // Shows the first matching popup that has enableOpenPopup set and stops
                        // there. Matching popups without that flag are passed over.
                        unit?.popups?.forEach { popup ->
                            if (
                                (popup.area == Area.content_page_popup_from_content_viewer.name && isReturnPage)
                                    || (popup.area == Area.content_page_popup.name && !isReturnPage)
                            ) {
                                if (popup.enableOpenPopup) {
                                    BannerPopupDialog(this@ContentActivity, popup).show()
                                    return@run
                                }
                            }
                        }
                    }
                }

                unit?.let {
                    // Counts chapters the user has rented or unlocked. The result is null when the
                    // content or its chapters are null.
                    val readChapter = it.content?.chapters?.filter { chapter ->
                        chapter.activity.rented || chapter.activity.unlocked
                    }
                    // The review flow is requested only when there is at least one such chapter
                    // and the store check passes.
                    if (readChapter != null && readChapter.size > 0 && StoreInfo.instance.isGoogleStore()) {
                        val reviewManager = ReviewManagerFactory.create(baseContext);
                        val reviewRequest = reviewManager.requestReviewFlow()
                        reviewRequest.addOnCompleteListener { request ->
                            try {
                                // The flag is cleared whenever the request completes, whether or
                                // not it succeeded. Any exception thrown here is recorded to
                                // Crashlytics instead of being thrown.
                                AppPreference.openReviewPopup = false
                                if (request.isSuccessful) {
                                    val reviewInfo = request.getResult();
                                    reviewManager.launchReviewFlow(this@ContentActivity, reviewInfo)
                                        .addOnCompleteListener { _ ->
                                            // The result of the review flow is ignored.
                                        }
                                }
                            } catch (exception: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(exception)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Remembers the last requested visibility so repeated calls with the same value do not restart
     * the animation.
     */
    var oldVisibleContinueButton: Boolean = false
    /**
     * Slides the bar to translationY 0 to show it, or 64 dp converted to pixels to hide it, over
     * 50 ms.
     */
    fun visibleContinueButton(isShow: Boolean) {
        if (oldVisibleContinueButton != isShow) {
            binding.chapterContinueLayout.tween(
                    translationY = if (isShow) 0.0F else 64.toPx,
                    durationMillis = 50L
            )
            oldVisibleContinueButton = isShow
        }
    }

    /**
     * Fills the continue bar in one of two modes. With a last read chapter it shows that chapter's
     * name, or the next chapter's name if the last one is finished. Otherwise it shows the
     * beginning view and targets the first chapter. In both modes it then shows the bar and binds
     * a click that opens the viewer.
     */
    fun setContinueButton(contentUnit: ContentUnit) {
        var nClick: NClick? = null
        var readProgress = 0f
        contentUnit.content?.let { content ->
            var lastReadChapterId: Int? = content.activity?.lastReadChapterId
            // A chapter id of 0 is treated the same as no last read chapter.
            if (lastReadChapterId != null && lastReadChapterId != 0) {
                binding.chapterContinueBeginning.setVisible(false)
                binding.chapterContinueName.setVisible(true)
                binding.chapterContinueReading.setVisible(true)
                val readChapterId = lastReadChapterId
                // Marks isLastReadChapter on the matching chapter and clears it on all others. The
                // next chapter is the one at the following list index.
                content.chapters?.forEachIndexed { index, continueItem ->
                    continueItem.isLastReadChapter = continueItem.id == readChapterId
                    if (continueItem.isLastReadChapter) {
                        var nextId = 0
                        var nextName: String? = ""
                        val nextChapter = content.chapters?.getOrNull(index + 1)
                        val hasNext = if (nextChapter != null) {
                            nextId = nextChapter.id
                            nextName = nextChapter.name
                            true
                        } else {
                            false
                        }
                        // runBlocking waits for the IO queries, so readProgress and the chapter
                        // name are settled before the click handler is bound.
                        runBlocking {
                            readProgress = loadReadProgress(content.id, continueItem.id)
                        }
                        if (hasNext) {
                            runBlocking {
                                // Move on to the next chapter once the last read one is finished
                                if (isReadFinished(content.id, continueItem.id)) {
                                    lastReadChapterId = nextId
                                    readProgress = loadReadProgress(content.id, nextId)
                                    binding.chapterContinueName.text = nextName
                                } else {
                                    binding.chapterContinueName.text = continueItem.name
                                }
                            }
                        } else {
                            binding.chapterContinueName.text = continueItem.name
                        }
                    }
                }
                nClick = NClick.CONTENT_CONTINUE
            } else {
                binding.chapterContinueBeginning.setVisible(true)
                binding.chapterContinueName.setVisible(false)
                binding.chapterContinueReading.setVisible(false)
                // When the chapter list is empty this is null, and the click below then does
                // nothing.
                lastReadChapterId = content.getChapterList.firstOrNull()?.id
                nClick = NClick.CONTENT_CHAPTER_FIRST
            }
            delayed({
                visibleContinueButton(true)
            })
            // The var is copied into a val, so the click handler uses the chapter chosen at this
            // point.
            val continueId = lastReadChapterId
            // Logs the click, hides the bar and starts the viewer with requestCode_viewer. The
            // viewer's result comes back through onActivityResult, which reloads the content.
            binding.chapterContinueButton.safeClick {
                continueId?.let { chapterId ->
                    lcs(
                            LCS.CONTENT_TYPE.contentTypeLcs(content.type), content.id, nClick,
                            content.chapterUnit
                    )
                    this@ContentActivity.visibleContinueButton(isShow = false)
                    Intent(this@ContentActivity, ContentViewerActivity::class.java).apply {
                        putExtra(BaseActivity.EXTRA_CONTENT_ID, content.id)
                        putExtra(BaseActivity.EXTRA_CONTENT_TYPE, content.type)
                        putExtra(BaseActivity.EXTRA_CHAPTER_ID, chapterId)
                        putExtra(BaseActivity.EXTRA_CHAPTER_UNIT, content.chapterUnit)
                        // Holds a page value for magazine content or a scroll position otherwise,
                        // matching what loadReadProgress read.
                        putExtra(BaseActivity.EXTRA_CHAPTER_SCROLL, readProgress)
                        putExtra(BaseActivity.EXTRA_NCLICK, nClick)
                        putExtra(BaseActivity.EXTRA_CONTENT_PAGE_TYPE, contentScheme)
                    }.also {
                        startActivityForResult(it, requestCode_viewer)
                    }
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher. The activity's contentType field, not the passed content's type,
     * decides between the magazine page table and the comic scroll table. Rows are keyed by user,
     * content, chapter and language code.
     */
    private suspend fun loadReadProgress(contentId: Int, chapterId: Int): Float = withContext(Dispatchers.IO) {
        if (ContentType.magazine_comic.code == contentType) {
            DrasaviaApplication.appDataBase.magazineReadData().selectPage(
                UserPreference.userId,
                contentType,
                contentId,
                chapterId,
                AppPreference.languageCode
            )
        } else {
            DrasaviaApplication.appDataBase.comicReadDataDao().selectScrollPosition(
                UserPreference.userId,
                contentId,
                chapterId,
                AppPreference.languageCode
            )
        }
    }

    /**
     * Branches on contentType the same way as loadReadProgress, but reads the stored read-complete
     * flag for that user, content, chapter and language.
     */
    private suspend fun isReadFinished(contentId: Int, chapterId: Int): Boolean = withContext(Dispatchers.IO) {
        if (ContentType.magazine_comic.code == contentType) {
            DrasaviaApplication.appDataBase.magazineReadData().selectReadComplete(
                UserPreference.userId,
                contentType,
                contentId,
                chapterId,
                AppPreference.languageCode
            )
        } else {
            DrasaviaApplication.appDataBase.comicReadDataDao().selectReadComplete(
                UserPreference.userId,
                contentId,
                chapterId,
                AppPreference.languageCode
            )
        }
    }

    /**
     * Runs on the IO dispatcher and must be called from a coroutine. It deletes the library update
     * row for the current user, contentId and locale language code.
     */
    suspend fun unsubscribeSuspend() = withContext(Dispatchers.IO) {
        DrasaviaApplication.appDataBase.libraryUpdateDao().deleteData(
            userId = UserPreference.userId,
            comicId = contentId,
            language = AppPreference.localeLanguageCode,
        )
    }

    interface OnClickChapterListener {
        fun onClickChapter(chapterItem: ChapterItem)
    }

    /**
     * Extra keys read in onCreate. Callers that start this activity must use the same keys.
     */
    companion object {
        val INTENT_CONTENT_SCHEME = "contentScheme"
        val INTENT_CONTENT_TYPE = "contentType"
        val INTENT_CONTENT_ID = "contentId"
        val INTENT_CONTENT_COLOR = "contentColor"
        val EVENT_TYPE_CONTINUE_BAR = "EVENT_TYPE_CONTINUE_BAR"
    }

    /**
     * Constant names are compared with popup.area through name, so renaming one changes which
     * popups match.
     */
    enum class Area {
        content_page_popup,
        content_page_popup_from_content_viewer,
        content_page_banner_text,
    }

    /**
     * Starts false. The delegate receives this activity along with each new value.
     */
    var isSubscribed: Boolean by ContentActivitySubscribedObservable(false, this)

    /**
     * Dismissed and cleared in onDestroy. Its currentState is read by onResume and by setContent
     * after a return.
     */
    open var unlockDialogView: UnlockDialogView? = null

    interface OnHeaderListener {
        fun onSortChange(isNew: Boolean)
        fun onUnlockAllDialog()
    }
}
