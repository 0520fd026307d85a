/*
 * Shows one content's chapter list in a RecyclerView, as episodes or as volumes depending on the
 * isEpisode argument. Its data comes from the host ContentActivity's contentModel. After the
 * fragment is recreated, it is also fetched again through Api using the id, type and unit saved in
 * onSaveInstanceState. setContent stores the ContentUnit and calls createPage, which creates the
 * adapter once and then adds the comic, banner and promotion items. The two listener objects are
 * handed to the adapter: clickSort handles sort changes and the unlock-all dialog, and
 * clickChapter sends a tapped chapter to the viewer, a toast, the Wi-Fi dialog or the unlock
 * dialog.
 */
package io.drasavia.ui.comic

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.isWifiConnected
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toPx
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.ContentUnit
import io.drasavia.model.item.ChapterItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.TimerHolder

class ContentFragment : BaseFragment() {

    companion object {
        /**
         * The flag goes into the arguments bundle so it survives recreation, and onCreate reads it
         * back.
         */
        @JvmStatic fun newInstance(isEpisode: Boolean = true): ContentFragment {
            return ContentFragment().apply {
                arguments = bundleOf("isEpisode" to isEpisode)
            }
        }
    }

    /**
     * These keys are shared by the saved-state bundle and by the extras sent to
     * ContentViewerActivity.
     */
    val INTENT_CONTENT_TYPE: String = "contentType"
    val INTENT_CONTENT_ID: String = "contentId"
    val INTENT_CHAPTER_UNIT: String = "chapterUnit"

    var mRecyclerview: RecyclerView? = null
    var adapter : ContentListAdapter? = null

    /**
     * Holds the last unit passed to setContent and stays null until data arrives; every listener
     * path does nothing while it or its content is null.
     */
    var contentData: ContentUnit? = null

    var isEpisode = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the key is absent, the flag falls back to true (episodes).
        arguments?.let { isEpisode = it.getBoolean("isEpisode", true) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.layout_fragment_view, container, false)
        mRecyclerview = v.findViewById<RecyclerView>(R.id.base_recyclerview)
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mRecyclerview?.addItemDecoration(SpaceItemDecoration())
        mRecyclerview?.layoutManager = LinearLayoutManager(context)
        mRecyclerview?.overScrollMode = View.OVER_SCROLL_NEVER
        mRecyclerview?.setHasFixedSize(true)
        // 62 goes through toPx before use, leaving that much space below the last row.
        mRecyclerview?.setPadding(0, 0, 0, 62.toPx)

        mRecyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {})

        // The bundle is non-null only on recreation; missing keys give id 0 and empty strings. The
        // request is asynchronous, and its result reaches setContent only when getContentData
        // returns a unit for this fragment's isEpisode.
        if (savedInstanceState != null) {
            val contentId = savedInstanceState.getInt(INTENT_CONTENT_ID, 0)
            val contentType = savedInstanceState.getString(INTENT_CONTENT_TYPE, "")
            val chapterUnit = savedInstanceState.getString(INTENT_CHAPTER_UNIT, "")

            Api.service.getContent(contentType, contentId, chapterUnit).send({
                it.getContentData(isEpisode)?.let { data -> setContent(data) }
            })
        }

        (activity as ContentActivity).contentModel?.getContentData(isEpisode)?.let { setContent(it) }
    }

    /**
     * setContent can run twice, once from the restore request and once from the activity model;
     * createPage then reuses the existing adapter instead of building a new one.
     */
    fun setContent(contentData : ContentUnit) {
        this.contentData = contentData
        createPage()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Nothing is saved while no content is loaded, so a later restore requests with the
        // default values.
        contentData?.content?.let { item ->
            outState.putInt(INTENT_CONTENT_ID, item.id)
            outState.putString(INTENT_CONTENT_TYPE, item.type)
            // The unit string comes from the flag: true gives "episode" and false gives "volume".
            // It is sent back as chapterUnit in the restore request.
            outState.putString(INTENT_CHAPTER_UNIT, if (isEpisode) "episode" else "volume")
        }
    }

    /**
     * This request code is passed to startActivityForResult for both viewer launches.
     */
    val requestCode_viewer : Int = 1

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // listener
    var clickSort = object : ContentActivity.OnHeaderListener {
        // Runs only when the RecyclerView's adapter is a ContentListAdapter. The isNew value from
        // ContentPreference.isSortNew picks the analytics label "N" or "O", and then the comic
        // item is rebuilt and every row is rebound.
        override fun onSortChange(isNewSort: Boolean) {
            val adapter = mRecyclerview?.adapter

            if (adapter is ContentListAdapter) {
                contentData?.content?.let { content ->
                    val isNew = ContentPreference.isSortNew(content, isNewSort)
                    nclick(NClick.CONTENT_ORDER, content.id, null, if (isNew) "N" else "O", content.type)
                    adapter.addComicItem(content)
                    adapter.notifyDataSetChanged()

                    context?.let {
                        // The timer is reset only while the fragment still has a context.
                        TimerHolder.reset()
                    }
                }
            }
        }

        // Any dialog the activity holds is dismissed before it is replaced, so the activity keeps
        // one reference. This dialog gets no chapter item, unlike the per-chapter one below.
        override fun onUnlockAllDialog() {
            contentData?.content?.let { content ->
                val activity = activity as ContentActivity?
                activity?.let {
                    activity.unlockDialogView?.dismiss()
                    val dialogView = UnlockDialogView(activity, content)
                    activity.unlockDialogView = dialogView
                    activity.unlockDialogView?.show()
                }
            }
        }
    }

    var clickChapter = object : ContentActivity.OnClickChapterListener {
        override fun onClickChapter(chapterItem: ChapterItem) {

            val sdkVersion = Build.VERSION.SDK_INT
            // Novel chapters below API 24 (Android 7.0) are stopped with a toast before any other
            // check runs.
            if (chapterItem.isNovel && sdkVersion < Build.VERSION_CODES.N) {
                this.showToast("안드로이드 OS 버전 7.0 이상부터 이용 가능합니다.")
                return
            }

            // There are three outcomes: readable chapters open; aborted == true shows a toast;
            // anything else, including a null aborted, opens the unlock dialog.
            if (chapterItem.enableReadChapter) {
                activity?.let { activity ->
                    contentData?.content?.let { content ->

                        // analytics
                        nclick(NClick.CONTENT_CHAPTER, content.id, chapterItem.id, null, content.type)

                        val isComic = !content.isNovelContents
                        // A null scroll position becomes 0.0F, the start of the chapter.
                        val scrollPosition = chapterItem.scrollPosition ?: 0.0F

                        // The confirmation dialog replaces the viewer launch only when the network
                        // is available, the Wi-Fi-only preference is on and the device is not on
                        // Wi-Fi.
                        if (AppPreference.isNetWorkAvailable && AppPreference.isWifiOnly && !activity.isWifiConnected) {
                            val dialog = CGDialog(activity)
                            val readText = getToStringFromRes(R.string.ppb_dialog_wifi_yes)
                            val closeText = getToStringFromRes(R.string.cancel)
                            val callback = getToStringFromRes(R.string.ppb_dialog_wifi_no)
                            val title: String? = null
                            dialog.set(title, callback, readText, closeText, { }).show()
                        } else if (isComic) {
                            // chapterFileSalesType is always "product" for launches from this
                            // list.
                            val extras = bundleOf(
                                    INTENT_CONTENT_TYPE to content.type,
                                    INTENT_CONTENT_ID to content.id,
                                    "chapterId" to chapterItem.id,
                                    "scrollPosition" to scrollPosition,
                                    "chapterFileSalesType" to "product"
                            )
                            val intent = Intent(activity, ContentViewerActivity::class.java).apply { putExtras(extras) }
                            // Launched through the activity, so the result goes to the activity's
                            // onActivityResult with requestCode_viewer.
                            activity.startActivityForResult(intent, requestCode_viewer)
                            // The fade transition is set right after the start call so it applies
                            // to this launch.
                            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                        } else if (sdkVersion >= Build.VERSION_CODES.N) {
                            // Novel content on API 24 and above uses the same viewer and the same
                            // extras as comics.
                            val extras = bundleOf(
                                    INTENT_CONTENT_TYPE to content.type,
                                    INTENT_CONTENT_ID to content.id,
                                    "chapterId" to chapterItem.id,
                                    "scrollPosition" to scrollPosition,
                                    "chapterFileSalesType" to "product"
                            )
                            val intent = Intent(activity, ContentViewerActivity::class.java).apply { putExtras(extras) }
                            activity.startActivityForResult(intent, requestCode_viewer)
                            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                        } else {
                            // Reached only for novel content below API 24 whose chapter item was
                            // not itself flagged as a novel.
                            activity.showToast("안드로이드 OS 버전 7.0 이상부터 이용 가능합니다.")
                        }
                    }
                }
            } else if (chapterItem.aborted == true) {
                // Aborted chapters cannot be unlocked or read, and they only show this message.
                val message = resources.getString(R.string.chapter_aborted)
                this.showToast(message)
            } else {
                contentData?.content?.let { content ->
                    val activity = activity as ContentActivity?
                    activity?.let {
                        activity.unlockDialogView?.dismiss()
                        // The chapter item is passed here so the dialog concerns this one chapter.
                        val dialogView = UnlockDialogView(activity, content, chapterItem)
                        activity.unlockDialogView = dialogView
                        activity.unlockDialogView?.show()
                    }
                }
            }
        }
    }

    /**
     * Does nothing while the fragment has no activity. The adapter is created and attached only on
     * the first call; later calls just add items to it. Only banners whose area equals the
     * content_page_banner_text name are passed on.
     */
    fun createPage() {
        activity?.let { activity ->
            contentData?.content?.let { content ->
                if (adapter == null) adapter = ContentListAdapter(activity, content.id, clickSort, clickChapter).apply {
                    mRecyclerview?.adapter = this
                }

                adapter?.addComicItem(content)
            }

            contentData?.let { contentData ->
                contentData.banners?.filter { it -> it.area == ContentActivity.Area.content_page_banner_text.name }?.let { it -> adapter?.addBannerItem(it) }
                contentData.promotions?.let { it -> adapter?.addPromotion(it) }
            }
        }
    }

    /**
     * Scrolls to the chapter first and then runs the same click path as a tap.
     */
    fun onContinueListener(chapterItem: ChapterItem) {
        onScrollListener(chapterItem.id)
        clickChapter.onClickChapter(chapterItem)
    }

    /**
     * The chapter's index in getChapterList is used directly as the adapter position. For example,
     * a match at the third entry gives i = 2 and scrollToPositionWithOffset(2, 0), which puts that
     * row at the top. With no match nothing scrolls; with duplicate ids the last match wins.
     */
    fun onScrollListener(chapterId: Int) {
        contentData?.content?.getChapterList?.forEachIndexed { i, chapterItem ->
            if (chapterItem.id == chapterId) {
                context?.let { context ->
                    val manager: LinearLayoutManager? = mRecyclerview?.layoutManager as? LinearLayoutManager
                    val resources = context.resources
                    val displayMetrics = resources.displayMetrics
                    val screenHeight = displayMetrics.heightPixels / 2
                    manager?.scrollToPositionWithOffset(i, 0)
                }
            }
        }
    }
}
