/*
 * Hosts a chapter reader that takes content id, chapter id, scroll position, content type and
 * sales type from the launching intent, then asks the server for the chapter's viewer data at the
 * quality emitted by the view model's image-quality flow. A successful reply goes through
 * setViewerImageContent, which either blocks reading behind an unlock dialog or stores the model
 * in the view model, logs reading events, posts a read locator, merges a saved scroll position
 * from the local database and installs the viewer fragment. Server errors close the screen after a
 * toast or dialog. onNewIntent and goToMove reuse the same fetch path, and each new fetch cancels
 * the previous collecting job.
 */
package io.drasavia.ui.chapter.contentviewer

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.MaxAdFormat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasavia.R
import io.drasavia.analysis.AppsFlyerEventLogNameEnum
import io.drasavia.analysis.LCS
import io.drasavia.analysis.appsFlyerContentViewEvent
import io.drasavia.analysis.appsFlyerOpenContentViewEvent
import io.drasavia.analysis.ga4ReadStartEvent
import io.drasavia.analysis.lcs
import io.drasavia.core.Config
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.StoreInfo
import io.drasavia.core.isDebugMode
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.model.ContentSaleType
import io.drasavia.model.ContentType
import io.drasavia.model.DetailModel
import io.drasavia.model.base.InAppNotification
import io.drasavia.model.ContentOrientation
import io.drasavia.network.Api
import io.drasavia.network.base.ERROR
import io.drasavia.network.sendIgnoreErrorMessage
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.comic.ad.BannerAdManager
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.hideLoading
import io.drasavia.utils.openScheme
import io.drasavia.utils.showNotification
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ContentViewerActivity : Hilt_ContentViewerActivity() {

    /**
     * Extra keys read in both onCreate and onNewIntent; a missing chapter id reads as 0, which
     * getViewerData rejects as wrong access.
     */
    companion object {
        const val INTENT_CONTENT_ID = "contentId"
        const val INTENT_CHAPTER_ID = "chapterId"
        const val INTENT_SCROLL_POSITION = "scrollPosition"
        const val INTENT_CONTENT_TYPE = "contentType"
        const val INTENT_CHAPTER_FILE_SALES_TYPE = "chapterFileSalesType"
    }

    /**
     * content holds the last accepted DetailModel; createFragment and the read-locator call read
     * its fields with !!, so they must run only after setViewerImageContent has set it.
     */
    val mComicViewerViewModel : ContentViewerViewModel by viewModels()

    @Suppress("unused")
    var mChapterId = 0

    @Suppress("unused")
    var mComicId = 0

    @Suppress("unused")
    var mDBPosition = 0f

    @Suppress("unused")
    var mFragment: io.drasavia.ui.base.BaseFragment? = null

    /**
     * Starting scroll offset: taken from the intent, reset to 0 by goToMove, raised to the stored
     * database position for a last-read chapter, then copied into confirmedScrollPosition.
     */
    var mScrollPosition = 0f

    var contentType: String? = null

    @Suppress("unused")
    var chapterFileSalesType: String = "product"

    var unlockDialogView : UnlockDialogView? = null

    /**
     * Collector of imageQualityFlow, kept so that a new getViewerData call cancels the old one and
     * only one fetch loop stays active.
     */
    private var viewerDataJob: Job? = null

    private fun createFragment() {
        // A fragment is replaced only when none exists yet or the orientation is "TTB"; any other
        // orientation keeps the existing fragment.
        if (mFragment != null && mComicViewerViewModel.content.value?.data?.content?.orientation!! != "TTB") return

        mFragment = createViewerFragment(mComicViewerViewModel.content.value?.data?.content?.orientation!!)
        // createViewerFragment may return null, and then nothing is attached.
        if (mFragment == null) return

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(R.id.fragment_viewer, mFragment!!)
        // commitAllowingStateLoss lets the swap go through even after state was saved; pending
        // transactions then run at once so the fragment is attached before returning, except on a
        // destroyed manager.
        ft.commitAllowingStateLoss()
        if (!fm.isDestroyed)
            fm.executePendingTransactions()
    }

    fun handleGenericError(message: String) {
        // An empty message skips the toast, but the screen still closes after one second.
        if (message.isNotEmpty())
            showToast(message, Toast.LENGTH_SHORT)

        delayed(1000) {
            finish()
        }
    }

    fun handleMatureContentError(message: String) {
        showToast(message, Toast.LENGTH_SHORT)
        delayed(1000) {
            // A stored web link is opened once through the app's own scheme and then cleared, so a
            // later error does not reopen it.
            if (AppPreference.applinkWebUrl?.isNotEmpty() == true) {
                openScheme("${StoreInfo.instance.prefixScheme}://applinkoutbrowser/${AppPreference.applinkWebUrl}")
                AppPreference.applinkWebUrl = ""
            }
            finish()
        }
    }

    fun sendAppsFlyerLog(checkDetailModel: DetailModel) {
        // First-read status picks the event name and is also passed along; for example,
        // isFirstRead true logs FIRST_CONTENT_VIEW.
        appsFlyerContentViewEvent(if (checkDetailModel.data.marketing.isFirstRead
            ) AppsFlyerEventLogNameEnum.FIRST_CONTENT_VIEW else AppsFlyerEventLogNameEnum.CONTENT_VIEW,
            checkDetailModel.data.marketing.isFirstRead,
            checkDetailModel.data.content.id,
            checkDetailModel.data.chapter.id,
            checkDetailModel.data.content.type)

        // A second open-content event goes out only for free chapters, with the fixed flag "F".
        if (checkDetailModel.data.chapter.salesConfig.free) {
            appsFlyerOpenContentViewEvent(
                checkDetailModel.data.content.id,
                checkDetailModel.data.chapter.id,
                "F",
                checkDetailModel.data.content.type)
        }
    }
    /**
     * These values are kept so onResume can repeat the same lcs call; isSetComplete holds that
     * back until a model has been applied.
     */
    var area: LCS? = null
    var comicId: Int? = null
    var chapterId: Int? = null
    var keyword: String? = null
    var isSetComplete = false
    fun setViewerImageContent(model: DetailModel) {
        // An unreadable chapter still opens in trial mode. Otherwise, with no fragment yet the
        // screen closes; with a fragment the unlock dialog is shown over the current content,
        // which stays in place.
        if (!(model.data.chapter.enableReadChapter) &&
            chapterFileSalesType != ContentSaleType.trial.code
        ) {
            if (mFragment == null) {
                finish()
            } else {
                val content = model.data.content
                val chapter = model.data.chapter
                mComicViewerViewModel.checkUnlockEpisode(true)
                unlockDialogView = UnlockDialogView(this, content, chapter)
                unlockDialogView?.show()
            }
            return
        }

        // Only readable or trial models reach the view model.
        mComicViewerViewModel.content.value = model
        // The MREC banner is requested only when ads are enabled and the content is top-to-bottom,
        // using the ids taken from the intent.
        if (model.data.content.adsEnabled && ContentOrientation.isTtbContent(model.data.content.orientation)) {
        BannerAdManager.instance.createAdViewAd(
            MaxAdFormat.MREC,
            this@ContentViewerActivity,
            mComicId,
            mChapterId,
            model.data.content.type
        )
        }

        // Keyword priority is unlocked, then rented, then free, and a trial model overrides all;
        // for example, unlocked false, rented true and isTrial false gives "rental".
        var keyword = if (model.data.chapter.activity.unlocked) {
            "unlocked"
        } else if (model.data.chapter.activity.rented) {
            "rental"
        } else {
            "free"
        }
        if (model.isTrial) keyword = "trial"

        area = LCS.CONTENT_TYPE_CHAPTER.contentTypeLcs(model.data.content.type)

        comicId = model.data.content.id
        chapterId = model.data.chapter.id
        this.keyword = keyword

        area?.lcs(comicId, chapterId, keyword)

        // The read-start event is sent only in the "free" case.
        if (keyword == "free") {
            ga4ReadStartEvent(
                model.data.content.type,
                model.data.content.id, model.data.chapter.id,
                keyword
            )
        }

        isSetComplete =true

        // Trial reads post no locator; otherwise the locator uses mChapterId from the request,
        // with empty strings and zero positions.
        if (!(model.isTrial)) {
            Api.service.postReadChapterLocator(
                mComicViewerViewModel.content.value?.data?.content?.type!!,
                model.data.content.id,
                mChapterId,
                "",
                "",
                mComicViewerViewModel.content.value?.data?.content?.chapterFileFormat!!,
                mComicViewerViewModel.content.value?.data?.content?.name!!,
                0, 0.0, 0.0
            ).sendIgnoreErrorMessage()
        }

        val reading = contentType
        // The stored position is consulted only when a content type was supplied and the server
        // marks this chapter as last read. Magazine comics read a page from one table, and every
        // other type reads a scroll position from another.
        if (reading != null && (mComicViewerViewModel.content.value?.isLastReadChapter == true)) {
            when(reading) {
                ContentType.magazine_comic.code -> {
                    // runBlocking makes the calling thread wait for the IO query, so the value is
                    // in place before the fragment is created below.
                    runBlocking {
                        withContext(Dispatchers.IO) {
                            mDBPosition = DrasaviaApplication.appDataBase.magazineReadData().selectPage(
                                UserPreference.userId,
                                reading,
                                model.data.content.id,
                                model.data.chapter.id,
                                AppPreference.languageCode
                            )
                        }
                    }
                }
                else -> {
                    runBlocking {
                        withContext(Dispatchers.IO) {
                            mDBPosition = DrasaviaApplication.appDataBase.comicReadDataDao().selectScrollPosition(
                                UserPreference.userId,
                                model.data.content.id,
                                model.data.chapter.id,
                                AppPreference.languageCode
                            )
                        }
                    }
                }
            }
            // The larger of the intent and stored positions wins; for example, intent 0.2 and
            // stored 0.5 give 0.5. After a goToMove reset the intent value is 0, so the stored one
            // is used.
            mScrollPosition = max(mScrollPosition, mDBPosition)
        }
        // Set even when no database lookup happened, so the fragment always receives the current
        // start position.
        mComicViewerViewModel.content.value?.confirmedScrollPosition = mScrollPosition

        createFragment()
    }

    fun showDialogAndFinish(message : String) {
        // Both the confirm and cancel listeners close the screen, so this dialog always ends the
        // viewer.
        CGDialog(this, false).set(
            message = message,
            confirmText = getToStringFromRes(R.string.action_check),
            confirmListener = {
                finish()
            },
            cancelListener = {
                finish()
            }
        ).show()
    }

    fun getViewerData(chapterId: Int) {
        mChapterId = chapterId
        // A chapter id of 0 or less shows a wrong-access toast and closes the screen after one
        // second.
        if (mChapterId > 0) {
            viewerDataJob?.cancel()
            viewerDataJob = lifecycleScope.launch {

                // Every emission of the quality flow triggers a new request, so a quality change
                // reloads the chapter. Nothing is fetched while contentType or the emitted value
                // is null.
                mComicViewerViewModel.imageQualityFlow.collect {
                    contentType?.also { type ->

                        it?.apply {
                            // The screen-size code depends on Config.isPhone, and the chosen
                            // quality is saved to preferences before the request goes out.
                            val imageType = if(Config.isPhone()) "m" else "l"
                            ContentPreference.contentQualityValue = it.queryValue
                            Api.service.getComicView(contentType = type,
                                contentId = mComicId,
                                chapterId = mChapterId,
                                chapterFileSalesType = chapterFileSalesType,
                            quality = it.queryValue,
                            screensize = imageType).sendWithMessage({
                                hideLoading()
                                // isTrial is set from the sales type before setViewerImageContent,
                                // which reads it for the access check and the keyword.
                                it.isTrial = chapterFileSalesType == ContentSaleType.trial.code
                                setViewerImageContent(it)
                                // Logging failures are caught so they cannot disturb the content
                                // that was already applied.
                                try {
                                    sendAppsFlyerLog(it)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }) { _, code, message ->
                                hideLoading()
                                // Two error codes get their own handling: the mature-content code
                                // may open a stored web link before closing, and the finish code
                                // closes after a dialog. All other codes toast and close.
                                when (code) {
                                    ERROR.NOT_ACCEPT_MATURE.code -> handleMatureContentError(message)
                                    ERROR.ACTIVITY_FINISH.code -> showDialogAndFinish(message)
                                    else -> handleGenericError(message)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            showToast(getString(R.string.msg_wrong_access), 0)
            delayed(1000) {
                finish()
            }
        }
    }

    fun goToMove(chapterId: Int, salesType: String? = null) {
        // A null salesType keeps the current sales type.
        if(salesType != null) {

            chapterFileSalesType = salesType
        }
        // The reset makes the new chapter start at 0 unless a stored last-read position is larger.
        mScrollPosition = 0f
        getViewerData(chapterId)

        try {
            // Crash-report keys record the content id and the new chapter id; any failure here is
            // only printed.
            FirebaseCrashlytics.getInstance().setCustomKey("contentId", mComicId)
            FirebaseCrashlytics.getInstance().setCustomKey("chapterId", chapterId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs only for RESULT_OK with request code 999. It shows the returned in-app notification
        // and, if an unlock dialog exists, refreshes its inventory from the member profile and
        // unlocks single mode, ignoring profile errors.
        if (resultCode == RESULT_OK && requestCode == 999) {
            //인앱 notification alert 출력
            data?.apply {
                val category = getStringExtra("category")
                val title = getStringExtra("title")
                val message= getStringExtra("message")
                val urlScheme = getStringExtra("urlScheme") ?: ""
                val presentationStyle = getStringExtra("presentationStyle") ?: ""
                val item =  getStringExtra("item") ?: ""
                showNotification(InAppNotification(category, title, message,
                    urlScheme, presentationStyle, item))
            }

            unlockDialogView?.also { dialog ->
                Api.service.getMemberProfile().sendWithMessage({

                    dialog.inventory = it.data.profile.inventory
                    dialog.singleMode.unlockSingleMode()

                }) { status, code, message ->
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        unlockDialogView?.apply {
            // After a configuration change, a visible unlock dialog gets
            // unlockSignupButtonState(true) called again.
            if (this.isShowing) {
                unlockSignupButtonState(true)
            }
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        // The parent implementation is called only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comic_viewer)
        if (!isDebugMode()) {
            // Outside debug mode the window is marked secure, which blocks screenshots and display
            // on non-secure screens.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        intent.extras?.also {
            mComicId = it.getInt(INTENT_CONTENT_ID)
            mChapterId = it.getInt(INTENT_CHAPTER_ID)
            mScrollPosition = it.getFloat(INTENT_SCROLL_POSITION, 0f)
            contentType = it.getString(INTENT_CONTENT_TYPE)
            // Missing extras fall back to 0, 0f, null and "product".
            chapterFileSalesType = it.getString(INTENT_CHAPTER_FILE_SALES_TYPE, "product")
        }

        getViewerData(mChapterId)
    }

    override fun onResume() {
        super.onResume()

        // Once content has been applied, the lcs log is resent on every return to the screen.
        if (isSetComplete) {
            area?.lcs(comicId, chapterId, keyword)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Any open unlock dialog is dismissed because a different chapter is about to load.
        unlockDialogView?.dismiss()
        intent.extras?.apply {
            mComicId = getInt(INTENT_CONTENT_ID)
            mChapterId = getInt(INTENT_CHAPTER_ID)
            mScrollPosition = getFloat(INTENT_SCROLL_POSITION, 0f)
            contentType = getString(INTENT_CONTENT_TYPE)
            chapterFileSalesType = getString(INTENT_CHAPTER_FILE_SALES_TYPE, "product")
        }

        getViewerData(mChapterId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fragment reference is dropped and the banner ad manager is destroyed together with
        // the screen.
        if (mFragment != null) mFragment = null
        ViewModelStore().clear()
        BannerAdManager.instance.destroy()
    }
}
