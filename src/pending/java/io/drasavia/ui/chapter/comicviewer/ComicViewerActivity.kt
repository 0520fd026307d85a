/*
 * Opens a comic chapter for reading. It takes the comic and chapter ids from the launching intent,
 * or from a new intent, and requests the chapter view from the API. The result is stored in the
 * shared ViewModel. A readable chapter is then shown in a single reused DetailFragment, which also
 * logs analytics, records read history and may show an ad; otherwise an unlock dialog appears. The
 * ViewModel must be assigned before any load starts, because the success callback writes into it.
 */
package io.drasavia.ui.chapter.comicviewer

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.applovin.mediation.MaxAdFormat
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.SingularEventLogEventNameEnum
import io.drasavia.analysis.getContentViewJsonObject
import io.drasavia.analysis.lcs
import io.drasavia.analysis.sendEventLog
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.comicviewer.fragment.DetailFragment
import io.drasavia.ui.chapter.comicviewer.interfaces.IDetailFragment
import io.drasavia.ui.comic.ad.BannerAdManager
import io.drasavia.ui.comic.unlock.UnlockDialogView

class ComicViewerActivity : BaseActivity() {
    companion object {
        const val INTENT_CHAPTER_ID = "chapterId"
        const val INTENT_COMIC_ID = "comicId"
    }

    var mComicId: Int = 0
    var mChapterId: Int = 0
    private lateinit var mComicViewerViewModel: ComicViewerViewModel

    var mFragment: BaseFragment? = null
    /**
     * Builds the fragment only once, so later chapter loads reuse it and only pass new data;
     * executePendingTransactions runs the replace at once so the fragment is attached before
     * setData is called on it.
     */
    private fun createFragment() {
        if (mFragment == null) {
            mFragment = DetailFragment.newInstance()

            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.activity_main_container, mFragment as DetailFragment)
            fragmentTransaction.commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Relies on content already holding the fetched detail. The label checks unlocked before
     * rented, so a chapter that is both unlocked and rented is logged as "unlocked".
     */
    private fun setViewerImageContent() {
        val comic = mComicViewerViewModel.content.value!!.data.comic
        if (mComicViewerViewModel.content.value!!.data.chapter.enableReadChapter) {
            val lcsLabel = if (mComicViewerViewModel.content.value?.data?.chapter?.activity?.unlocked == true) "unlocked" else if (mComicViewerViewModel.content.value?.data?.chapter?.activity?.rented == true) "rental" else "free"
            lcs(LCS.CHAPTER, mComicId, mChapterId, lcsLabel)
            createFragment()
            mFragment?.let {
                (it as IDetailFragment).setData(
                    mComicId,
                    mChapterId,
                    0f,
                    mComicViewerViewModel
                )
            }

            // Records the read without handling the response.
            send(Api.service.setChapterReadHistory(mComicId, mChapterId))

            // The MREC ad is skipped only for unlocked chapters, so rented or free chapters of an
            // ads-enabled comic still get it.
            if (mComicViewerViewModel.content.value!!.data.comic.adsEnabled && !mComicViewerViewModel.content.value!!.data.chapter.activity.unlocked) {
                BannerAdManager.instance.createAdViewAd(MaxAdFormat.MREC, this, mComicId, mChapterId)
            }

        } else {
            // An unreadable chapter gets the unlock dialog instead of the fragment.
            mComicViewerViewModel.content.value?.let {
                UnlockDialogView(
                    this,
                    it.data.comic,
                    it.data.chapter
                ).show()
            }
        }
    }


    /**
     * Stores the id before the request so callbacks and later calls see it; an id of zero or less,
     * which includes a missing intent extra read as 0, closes the viewer with a not-found toast.
     */
    fun getViewerData(chId: Int) {
        mChapterId = chId
        if (chId > 0) {
            sendWithMessage(
                Api.service.getComicView(mComicId, mChapterId),
                { detail ->
                    mComicViewerViewModel.content.value = detail
                    setViewerImageContent()
                    // The content-view event uses the chapter's sales config type.
                    sendEventLog(
                        SingularEventLogEventNameEnum.CONTENT_VIEW.eventName,
                        getContentViewJsonObject(mComicId, mChapterId, detail.data.chapter.salesConfig.type)
                    )
                },
                { _, _, message ->
                    showToast(message)
                    // Any load failure closes the viewer after showing the server message.
                    finish()

                }
            )
        } else {
            showToast(getString(R.string.cannot_be_found_error))
            finish()
        }

    }

    /**
     * Moves to another chapter of the same comic by reloading through the normal path.
     */
    fun goToMove(chId: Int) {
        getViewerData(chId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        intent.extras?.let {
            mComicId = it.getInt(INTENT_COMIC_ID)
            mChapterId = it.getInt(INTENT_CHAPTER_ID)
        }
        // Has to precede getViewerData, whose callback writes into this ViewModel.
        mComicViewerViewModel = ViewModelProviders.of(this).get(ComicViewerViewModel::class.java)

        getViewerData(mChapterId)

    }

    override fun onDestroy() {
        super.onDestroy()
        mFragment?.let {
            mFragment = null
        }
        // Releases the banner ad created in setViewerImageContent.
        BannerAdManager.instance.destroy()
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        trace("### COMIC VIEWER : onNewIntent")

        // Without extras the previous ids stay, so the current chapter is loaded again.
        intent!!.extras?.let {
            mComicId = it.getInt(INTENT_COMIC_ID)
            mChapterId = it.getInt(INTENT_CHAPTER_ID)
        }
        mComicViewerViewModel = ViewModelProviders.of(this).get(ComicViewerViewModel::class.java)
        getViewerData(mChapterId)
    }
}
