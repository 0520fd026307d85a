package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import io.drasavia.R
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.analysis.Ga4Event
import io.drasavia.analysis.analyticsEvent
import io.drasavia.databinding.FragmentComicsViewerLayoutBinding
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.EpubUtil
import io.drasavia.epub.download.ApiDL
import io.drasavia.epub.download.DownloadListener
import io.drasavia.epub.m2.M2EpubDatas
import io.drasavia.epub.m2.M2EpubParser
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.trace
import io.drasavia.model.ContentType
import io.drasavia.model.ContentOrientation
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.DetailItem
import io.drasavia.model.item.authorCommentItem
import io.drasavia.model.item.lastItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.controller.ChangePageData
import io.drasavia.ui.chapter.contentviewer.controller.TouchImageView
import io.drasavia.ui.chapter.contentviewer.interfaces.IComicViewerEventListener
import io.drasavia.ui.chapter.contentviewer.interfaces.IDetailFragment
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazinePagingViewerMainViewModel
import io.drasavia.ui.component.LoadingIndicator
import io.drasavia.utils.GlideApp
import io.drasavia.utils.GlideRequests
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URL
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * [MdViewerPagerFragment] (메인 - 뷰어작업 )
 */

class MagazinePagingViewerMainFragment : Hilt_MagazinePagingViewerMainFragment(),
    IDetailFragment,
    IComicViewerEventListener {

    var requestManager: GlideRequests? = null
    var viewPager: ViewPager2? = null

    var contentType = ""

    var contentId = 0
    var chapterId = 0

    var lastSessionPageNo = 0
    var contentLastPageNo = 0
    var checkedEvent = false

    var _binding: FragmentComicsViewerLayoutBinding? = null

    internal var mMenuView: MagazineViewMenuBar? = null

    var isLastPage = false
    internal var isTrial = false

    var imageErrorIndex = 0
    var beforePosition = -1
    var job: CoroutineScope = CoroutineScope(Dispatchers.IO)

    internal var isDidShowEpub = false
    internal var isEpubContent = false
    internal var isM2Content = false

    internal var mCurrentPage = 0
    private var epubDecrypt: String? = null
    internal var downloadApi: ApiDL? = null

    internal val epubDatas = M2EpubDatas()
    internal val epubParser = M2EpubParser()

    internal val mComicViewerViewModel by activityViewModels<ContentViewerViewModel>()
    internal val viewModel by viewModels<MagazinePagingViewerMainViewModel>()
    var contentItem: ContentItem? = null
    var chapterItem: ChapterItem? = null
    var mViewPager2OverScrollEffect: ViewPager2OverScrollEffect? = null
    private var ableMoveToNext = false
    private var currentOffset = 0
    /**
     * Only valid between onCreateView and onDestroy; _binding is null outside that window and this
     * getter throws.
     */
    private val binding get() = _binding!!

    private var enableSendAnalytics: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_comics_viewer_layout, container, false
        )

        _binding?.lifecycleOwner = viewLifecycleOwner
        // A missing content or chapter id makes the !! throw. The viewer then shows a failure
        // toast and closes the activity 500 ms later, but still returns the inflated root so the
        // fragment can finish attaching.
        try {
            epubParser.initContentData(
                mComicViewerViewModel.content.value?.data?.content?.id!!,
                mComicViewerViewModel.content.value?.data?.chapter?.id!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(getToStringFromRes(R.string.comicviewer_view__message_failed_to_prepare_contents))
            delayed(500L) {
                activity?.finish()
            }
        }

        return binding.root
    }

    override fun touchEvent(event: MotionEvent) {
    }

    override fun onScrollChanged() {
    }

    override fun setStatus(comicViewerViewModel: ContentViewerViewModel) {
    }

    override fun showReloadButton() {
    }

    override fun onBottom() {
        mMenuView?.setStateLastPosition(true)
        mMenuView?.show()
    }

    override fun onTop() {
        mMenuView?.setStateLastPosition(true)
        mMenuView?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requestManager = GlideApp.with(this)
        job = CoroutineScope(Dispatchers.IO)

        viewPager = binding.viewPager

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        if (!isLastPage) {
                            mMenuView?.hide()
                        }
                    }
                    else -> {
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // 이미지로드 에러시 메뉴 바 재노출
                if (imageErrorIndex - 1 == position) mMenuView?.show()

                try {
                    mMenuView?.let { menu ->
                        trace("### setCurrentPageCount onPageSelected = $position")
                        mCurrentPage = position
                        menu.setCurrentPageCount(getDisplayPage())
                        menu.setCurrentPage(position)
                        // A null adapter makes this throw. The catch below absorbs it, and the
                        // menu state is then left unchanged.
                        if (position == viewPager?.adapter?.itemCount!!.minus(1)) {
                            isLastPage = true
                            // On the last page the auto-hide timer is stopped, the finished call
                            // is sent, and the menu is shown again after 1040 ms.
                            mMenuView?.barCountDownTimer?.cancel()
                            onEventCheck()
                            delayed({ menu.show() }, 1040L)
                        } else {
                            // Leaving the last page hides the menu that was forced visible there.
                            if (isLastPage) menu.hide()
                            isLastPage = false
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // The first child of a ViewPager2 is its internal RecyclerView. The holder is
                    // null when the page is not laid out yet. A page scrolled back to should not
                    // stay zoomed in.
                    val recyclerView = viewPager!!.get(0) as RecyclerView
                    val holder = recyclerView.findViewHolderForAdapterPosition(position)
                    holder?.itemView?.also { itemView ->
                        val image_view: TouchImageView? =
                            itemView.findViewById(R.id.image_view)
                        if (null != image_view && image_view.isZoomed()) {
                            image_view.resetZoom()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Read-complete is sent at most once per load. loadEpub and showEpub reset the
                // flag. With 20 real pages it fires once currentItem reaches 19.
                if (!enableSendAnalytics
                    && viewPager?.currentItem!! >= (if (isEpubContent) epubDatas.countRealPage else contentLastPageNo).minus(1)
                ) {
                    enableSendAnalytics = true
                    // "unlocked" wins over "rental". No activity data counts as "free", and a
                    // trial overrides both.
                    val orderType = mComicViewerViewModel.content.value?.data?.chapter?.activity?.let { activity ->
                        when {
                            activity.unlocked -> {
                                "unlocked"
                            }
                            activity.rented -> {
                                "rental"
                            }
                            else -> {
                                "free"
                            }
                        }
                    } ?: "free"
                    val viewMode = if (mComicViewerViewModel.content.value?.isTrial() == true) {
                        "trial"
                    } else orderType
                    analyticsEvent(
                        Ga4Event.VIEWER_READ_COMPLETE,
                        contentId,
                        chapterId,
                        viewMode
                    )
                }
            }
        })

        mMenuView = binding.magazineMenuView

        // Keeps one page on each side of the current page alive.
        viewPager?.offscreenPageLimit = 1

        addEventReceiver(this, "STORE_DETAIL_GESUTRE_LISTENER", ::actionClickMove)
        addEventReceiver(this, "STORE_DETAIL_CHANGE_PAGE", ::changePage)
        addEventReceiver(this, "STORE_DETAIL_CLICKLISTENER", ViewerClickReceiver(this))
        addEventReceiver(this, "STORE_RELOAD_IMAGE_VIEWER", ::reloadButton)
        addEventReceiver(this, "EPUB_OPEN_TABLE_OF_CONTENTS") { _: Any? -> openTocScreen() }
        addEventReceiver(this, "EPUB_CHANGE_SCREEN_ORIENTATION") { _: Any? -> setScreenOrientation() }
        // The portrait flag must be set before any epub data loads, because setAdapaterData picks
        // the portrait or landscape list from it.
        epubDatas.isPortrait = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

        mComicViewerViewModel.content.observe(viewLifecycleOwner) {
            setData()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mComicViewerViewModel.isUnlockFlow.collect(UnlockFlowCollector(this@MagazinePagingViewerMainFragment))
        }

        mComicViewerViewModel.parsedOpfData?.observe(viewLifecycleOwner) { item ->
            loadEpub(item)

            // item.second.first is the navigation file path inside the epub. Null means there is
            // no table of contents to load.
            val naviFilePath = item.second.first
            if (naviFilePath != null && context != null) {
                val naviDownLoadUrl = mComicViewerViewModel.content.value?.data?.chapter?.epub?.chapterEpubIncludedFile?.naviDownloadClientPath!! + naviFilePath
                val naviDownloadFilePath = EpubUtil.getEpubFilePath(
                    requireContext(),
                    naviDownLoadUrl,
                    mComicViewerViewModel.content.value?.data!!
                )

                val naviFile = File(naviDownloadFilePath)

                val contentReadPath = EpubUtil.getEpubFilePath(
                    requireContext(),
                    mComicViewerViewModel.content.value?.data?.chapter?.epub?.clientUrl!!,
                    mComicViewerViewModel.content.value?.data!!
                )

                val dataItem = epubParser.m2ReadArrayImagePath(
                    contentReadPath,
                    mComicViewerViewModel.content.value?.data?.chapter?.epub?.testUrl,
                    mComicViewerViewModel.content.value?.data?.chapter?.epub?.xmlUrl
                )

                epubDatas.loadNaviEpub(dataItem?.first)

                trace("#### mComicViewerViewModel.parsedOpfData : forEachIndexedXXXXXX - ", dataItem?.first)

                // A navigation file already on disk is loaded directly. Otherwise it is downloaded
                // first and loaded from the download callback.
                if (naviFile.exists()) {
                    try {
                        LoadNavAction(this, naviFile)()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val naviRootUrl = mComicViewerViewModel.content.value?.data?.chapter?.epub?.chapterEpubIncludedFile
                        ?.getNaviDownloadClientPath(dataItem?.second?.first!!)
                    epubRootFilesDownload(
                        naviRootUrl!!,
                        naviFile,
                        getM2NaviDownloadListener {
                            try {
                                if (naviFile.exists()) LoadNavAction(this, naviFile)()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        })
                }

                // Runs whether or not the navigation file was available, so page images start
                // preloading straight away.
                imageDownLoad(dataItem!!)
            }

        }
    }

    /**
     * Returns touchType when a page turn was requested and 0 otherwise, so the caller can treat a
     * 0 as a plain tap. Forward moves carry no upper bound because ViewPager2 clamps the index to
     * the adapter range.
     */
    private fun checkTouchEvent(touchType: Int): Int {
        if (viewPager?.orientation == ViewPager2.ORIENTATION_VERTICAL) {
            if (touchType == 10 && mCurrentPage - 1 >= 0) {
                viewPager?.setCurrentItem(mCurrentPage - 1, true)
                return touchType
            }
            if (touchType == 11) {
                viewPager?.setCurrentItem(mCurrentPage + 1, true)
                return touchType
            }
        } else {
            // In horizontal mode the meaning of touch types 12 and 13 swaps with the reading
            // direction of the content.
            if (ContentOrientation.isRtlContent(mComicViewerViewModel.content.value?.data?.content?.orientation!!)) {
                if (touchType == 13 && mCurrentPage - 1 >= 0) {
                    viewPager?.setCurrentItem(mCurrentPage - 1, true)
                    return touchType
                }
                if (touchType == 12) {
                    viewPager?.setCurrentItem(mCurrentPage + 1, true)
                    return touchType
                }
            } else {
                if (touchType == 12 && mCurrentPage - 1 >= 0) {
                    if (!ContentOrientation.isRtlContent(mComicViewerViewModel.content.value?.data?.content?.orientation!!)) {
                        viewPager?.setCurrentItem(mCurrentPage - 1, true)
                        return touchType
                    }
                    viewPager?.setCurrentItem(mCurrentPage - 1, true)
                    return touchType
                }
                if (touchType == 13) {
                    viewPager?.setCurrentItem(mCurrentPage + 1, true)
                    return touchType
                }
            }
        }
        return 0
    }

    /**
     * A tap that turns no page toggles the menu, except on the last page where the menu stays as
     * it is.
     */
    fun actionClickMove(touchType: Int?) {
        if (checkTouchEvent(touchType!!) == 0) {
            if (!isLastPage) {
                onSingleTap()
            }
        } else {
            mMenuView?.hide()
        }
    }

    fun viewerClick(pair: Pair<Any?, Any?>) {
        // The position is saved before the orientation changes and the inner RecyclerView is
        // scrolled back to it, so switching direction keeps the same page.
        beforePosition = viewPager?.currentItem!!
        if (pair.second as Boolean) {
            viewPager?.orientation = ViewPager2.ORIENTATION_VERTICAL
        } else {
            viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }
        (viewPager!!.get(0) as RecyclerView).scrollToPosition(beforePosition)
        // pair.second true means top-to-bottom. The choice is persisted for later chapters.
        AppPreference.isMagazineViewerTTB = pair.second as Boolean
    }

    fun reloadButton(imageErrorIndex: Int) {
        this.imageErrorIndex = imageErrorIndex
    }

    /**
     * Runs on every emission of the content LiveData and resets all per-chapter state.
     */
    fun setData() {
        contentType = mComicViewerViewModel.content.value?.data?.content?.type!!
        contentId = mComicViewerViewModel.content.value?.data?.content?.id!!
        chapterId = mComicViewerViewModel.content.value?.data?.chapter?.id!!
        contentItem = mComicViewerViewModel.content.value?.data?.content
        chapterItem = mComicViewerViewModel.content.value?.data?.chapter
        mComicViewerViewModel.isOverScroll = RemoteConfigSet.isOverScroll && chapterItem?.enableNextChapter() == true
        // Any fractional part of scrollPosition is dropped. It is read as a portrait page index.
        lastSessionPageNo = (mComicViewerViewModel.content.value?.scrollPosition ?: 0).toInt()
        isTrial = mComicViewerViewModel.content.value?.isTrial() ?: false
        // Cleared so the finished call can be sent again for this chapter.
        checkedEvent = false
        isEpubContent = ContentOrientation.isEpubContent(mComicViewerViewModel.content.value?.data?.content?.chapterFileFormat!!)

        // The default comes from the content orientation only when the user has never chosen a
        // direction.
        if (AppPreference.isMagazineViewerTTB == null) {
            AppPreference.isMagazineViewerTTB =
                ContentOrientation.isTtbContent(mComicViewerViewModel.content.value?.data?.content?.orientation!!)
        }

        if (isEpubContent) {
            initEpub()
            initView()
            // Any earlier epub download is cancelled before a new load starts, so its listener
            // cannot post stale data.
            downloadApi?.cancel()
            downloadApi = null
            epubLoadData(mComicViewerViewModel)
            mMenuView?.let { collectSelectedAutoOnce(it) }
        } else {
            createImagesFragment(mComicViewerViewModel)
            mMenuView?.let {
                collectSelectedAutoOnce(it)
            }
        }

        if (context != null) {
            viewPager?.let {
                it.layoutDirection =
                    ContentOrientation.getContentDirection(mComicViewerViewModel.content.value?.data?.content?.orientation!!)
                it.orientation = if (AppPreference.isMagazineViewerTTB!!) {
                    ViewPager2.ORIENTATION_VERTICAL
                } else ViewPager2.ORIENTATION_HORIZONTAL
            }
            // The pager's internal RecyclerView is configured directly because ViewPager2 does not
            // expose overscroll mode.
            val child = viewPager?.getChildAt(0)
            if (child is RecyclerView) {
                child.overScrollMode = View.OVER_SCROLL_NEVER
            }
            viewLifecycleOwner.lifecycleScope.launch {
                UnlockFlowCollector(this@MagazinePagingViewerMainFragment).emit(true)
            }
        }
    }

    private var selectedAutoJob: Job? = null

    /**
     * The menu bar takes this chapter's data, and again each time the viewer setting changes.
     */
    private fun collectSelectedAutoOnce(bar: MagazineViewMenuBar) {
        selectedAutoJob?.cancel()
        val model = mComicViewerViewModel.content.value ?: return
        selectedAutoJob = viewLifecycleOwner.lifecycleScope.launch { collectSelectedAuto(bar, model) }
    }

    fun setAbleMoveToNext(isAble: Boolean) {
        ableMoveToNext = isAble
    }

    fun setCurrentOffset(offset: Int) {
        currentOffset = offset
    }

    /**
     * Pulling on past the last page stretches its next-chapter view; let go far enough, where the
     * over-scroll is on and a next chapter follows, it opens that chapter.
     */
    fun overscrollControl() {
        mViewPager2OverScrollEffect?.setOnPullAtEnd { offset, released ->
            dispatcherEvent("EPUB_VERTICAL_OVER_SCROLL", offset)
            if (!released) setCurrentOffset(offset.toInt())
            else if (ableMoveToNext && mComicViewerViewModel.displayOverScrollUi(isLastPage) && abs(currentOffset) >= 150.toPx) {
                MoveToNextChapterAction(this).invoke()
            }
        }
    }

    private fun initEpub() {
        // The adapter is detached before the data is released, so no page fragment is created from
        // emptied lists.
        viewPager?.adapter = null
        epubDatas.destory()
    }

    private fun initView() {
        binding.pagerLayout.visibility = View.VISIBLE
        binding.progressIndicator.setProgress(0)
    }

    private fun epubLoadData(_mComicViewerViewModel: ContentViewerViewModel) {
        val epub = _mComicViewerViewModel.content.value?.data?.chapter?.epub
        val epubUrl = epub?.chapterEpubIncludedFile?.verifiedM2EpubUrlForOnetime
        val epubDownLoadUrl = epub?.clientUrl
        val verifiedDecryptKey: String? = epub?.verifiedDecryptKey

        trace("#### epubLoadData verifiedM2EpubUrlForOnetime : $epubUrl")
        trace("#### epubLoadData clientUrl                   : $epubDownLoadUrl")
        isDidShowEpub = false
        epubDatas.init()

        // Both values are '#'-separated with the expiry as the last field. Trailing empty fields
        // are dropped, so "K#500#" gives last field "500". A missing value counts as "0", and a
        // non-numeric field makes toLong throw.
        val epubCookUrlArr = epub?.verifiedEpubUrl?.split("#".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        val epubDecryptArr = verifiedDecryptKey?.split("#".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

        val epubCookieLastFieldExpTime: Long = (epubCookUrlArr?.lastOrNull() ?: "0").toLong()
        val epubDecryptLastFieldExpTime: Long = (epubDecryptArr?.lastOrNull() ?: "0").toLong()

        // The key is used only when both expiries match or in a trial. Otherwise nothing is
        // loaded.
        if (epubCookieLastFieldExpTime == epubDecryptLastFieldExpTime || isTrial) {
            // The first field is the decrypt key. For "K#500" it is "K".
            val epubDecryptKey = epubDecryptArr?.firstOrNull() ?: ""
            this.epubDecrypt = epubDecryptKey

            val epubFilePath: String =
                EpubUtil.getEpubFilePath(
                    requireContext(),
                    epubDownLoadUrl!!,
                    (_mComicViewerViewModel.content.value?.data!!)
                )

            val epubFile = File(epubFilePath)

            // A non-empty file on disk is parsed here and set directly. Otherwise it is downloaded
            // and the result posted from the download thread.
            if (epubFile.exists() && epubFile.length() > 0L) { // Epub Contents load
                try {
                    mComicViewerViewModel.parsedOpfData?.value =
                        epubParser.m2ReadArrayImagePath(
                            epubFile.absolutePath,
                            mComicViewerViewModel.content.value?.data?.chapter?.epub?.testUrl,
                            mComicViewerViewModel.content.value?.data?.chapter?.epub?.xmlUrl
                        )

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else { // Epub Download Contents
                GlobalScope.launch {
                    epubLoadData(epubUrl, this@MagazinePagingViewerMainFragment, epubDownLoadUrl, _mComicViewerViewModel, epubFile)
                }
            }
        }
    }

    /**
     * Returns false without touching the UI when the data cannot be loaded.
     */
    private fun loadEpub(item: Pair<ArrayList<BaseEpubDatas.Item>, Pair<String, String>>): Boolean {
        if (!epubDatas.loadEpub(item)) {
            return false
        }
        if (!epubDatas.isPortrait) {
            // mCurrentPage is kept as a portrait index elsewhere, so it is mapped to the landscape
            // spread here.
            mCurrentPage = epubDatas.getPtIndexToLsIndex(mCurrentPage)
        }
        // Clamps to the last real page, so a session saved on a longer copy cannot point past the
        // end.
        if (mCurrentPage >= epubDatas.countRealPage) {
            mCurrentPage = epubDatas.countRealPage - 1
        }

        val arrItemPortrait = epubDatas.arrItemPortrait
        // Sentinel pages are matched by their first path in createEpubFragment. The author page is
        // skipped for trials, and the last page is always appended.
        if ((mComicViewerViewModel.content.value?.data?.chapter?.authorComment != null || mComicViewerViewModel.content.value?.data?.comicViewerBanner != null) && !isTrial) {
            arrItemPortrait.add(BaseEpubDatas.Item(null, arrayOf("authorComment")))
        }
        arrItemPortrait.add(BaseEpubDatas.Item(null, arrayOf("last")))
        // The sentinels are appended before the landscape list is rebuilt.
        epubDatas.arrItemLandscape.clear()
        epubDatas.loadLandscapeMode()
        setAdapaterData()

        runCatching {
            GlobalScope.launch(Dispatchers.Main) {
                _binding?.progressPercent?.visibility = View.GONE
                _binding?.progressIndicator?.visibility = View.GONE
                mMenuView?.show(true)
                _binding?.pagerLayout?.visibility = View.VISIBLE
            }
            // A missing direction defaults to "LTR". It is written back into the content
            // orientation, so checkTouchEvent follows the epub's direction.
            val direction = epubDatas.direction?.uppercase() ?: "LTR"
            viewPager?.layoutDirection = ContentOrientation.getContentDirection(direction)
            mComicViewerViewModel.content.value?.data?.content?.orientation = direction
            mMenuView?.let { menu ->
                menu.initDisplay()
                menu.setHorizontalDirection(ContentOrientation.getContentDirection(direction))
            }
            // Lets read-complete be sent again for the newly loaded book.
            enableSendAnalytics = false
        }
        return true
    }

    private fun setAdapaterData() {
        mMenuView?.let { menu ->
            menu.setLandscapeDisplay(epubDatas.isPortrait)
            menu.setDisplayTocButton(epubDatas.arrNavi.size > 0 && epubDatas.isPortrait && !isTrial)
            menu.menuEpubDatas = epubDatas
        }
        if (epubDatas.isPortrait) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            createEpubFragment(epubDatas.arrItemPortrait, mComicViewerViewModel, isTrial)
        } else {
            // Landscape spreads use full screen, while portrait keeps the status bar.
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            createEpubFragment(epubDatas.arrItemLandscape, mComicViewerViewModel, isTrial)
        }
    }

    private fun createEpubFragment(
        contents: ArrayList<BaseEpubDatas.Item>,
        model: ContentViewerViewModel,
        isTrial: Boolean
    ) {
        // The last page number is always counted in portrait pages, while the pager range uses the
        // count for the current mode.
        contentLastPageNo = epubDatas.countPortraitReal

        mMenuView?.setCountMaxPageCount(epubDatas.countPortraitReal)
        mMenuView?.setCountMaxPage(epubDatas.countRealPage)

        viewPager?.let {
            it.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    // The contents list must hold at least getCountRealPage entries, or
                    // createFragment indexes past its end.
                    return epubDatas.countRealPage
                }

                override fun createFragment(position: Int): BaseFragment {
                    val isLandscape =
                        this@MagazinePagingViewerMainFragment.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                    // "authorComment" and "last" are sentinel paths appended in loadEpub, not real
                    // files.
                    return if (contents[position].path[0] == "authorComment") {
                        MagazineAuthorCommentPageFragment.newInstance().apply {
                            setData(model, isLandscape)
                        }
                    } else if (contents[position].path[0] == "last") {
                        MagazineLastPageFragment.newInstance().apply {
                            setDataModel(model, isTrial, isLandscape)
                        }
                    } else {
                        M2ViewerPagerFragment.newInstance(
                            contents[position],
                            epubDecrypt,
                            isEpubContent,
                            contentId,
                            chapterId,
                            mComicViewerViewModel.content.value?.data?.chapter?.epub?.xmlUrl!!,
                            mComicViewerViewModel.content.value?.data?.chapter?.epub?.chapterEpubIncludedFile?.m2Parameter?.optimize!!
                        )
                    }
                }
            }
            // lastSessionPageNo is a portrait index and is mapped to its spread in landscape.
            it.setCurrentItem(
                if (!epubDatas.isPortrait) epubDatas.getPtIndexToLsIndex(lastSessionPageNo) else lastSessionPageNo,
                false
            )
        }
    }

    private fun createImagesFragment(model: ContentViewerViewModel) {
        // The chapter's own image list is extended in place with the sentinel pages.
        val contentItems = model.content.value!!.data!!.chapter!!.images
        contentItems.removeAll { it.isLast || it.isAuthorComment }

        if (mComicViewerViewModel.content.value?.data?.chapter?.authorComment != null || mComicViewerViewModel.content.value?.data?.comicViewerBanner != null) {
            contentItems.add(authorCommentItem)
        }

        contentItems.add(lastItem)

        // This count includes the sentinels. 30 images plus an author comment and the last page
        // give 32.
        contentLastPageNo = contentItems.size

        mMenuView?.setCountMaxPageCount(contentItems.size)
        mMenuView?.setCountMaxPage(contentItems.size)

        viewPager?.let {
            it.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return contentItems.size
                }

                override fun createFragment(position: Int): BaseFragment {
                    // The last-page check comes first, so an item flagged as both becomes the last
                    // page.
                    return if (contentItems[position].isLast) {
                        val isLandscape =
                            this@MagazinePagingViewerMainFragment.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                        MagazineLastPageFragment.newInstance().apply {
                            setDataModel(model, this@MagazinePagingViewerMainFragment.isTrial, isLandscape)
                        }
                    } else {
                        if (contentItems[position].isAuthorComment) {
                            MagazineAuthorCommentPageFragment.newInstance().apply {
                                setData(model)
                            }
                        } else {
                            M2ViewerPagerFragment.newInstance(
                                contentItems[position].imgUrl,
                                contentItems[position].sort,
                                isEpubContent
                            )
                        }
                    }
                }
            }
            it.setCurrentItem(lastSessionPageNo, false)
        }
    }

    private fun processM2Epub(item: Pair<ArrayList<BaseEpubDatas.Item>, Pair<String, String>>) {
        runCatching {
            showEpub()
        }
    }

    /**
     * Same display setup as the end of loadEpub, but it also rebuilds the adapter and dismisses
     * the loading indicator.
     */
    fun showEpub() {
        GlobalScope.launch(Dispatchers.Main) {
            _binding?.progressPercent?.visibility = View.GONE
            _binding?.progressIndicator?.visibility = View.GONE
            mMenuView?.show(true)
            _binding?.pagerLayout?.visibility = View.VISIBLE
        }
        val direction = epubDatas.direction?.uppercase() ?: "LTR"
        viewPager?.layoutDirection = ContentOrientation.getContentDirection(direction)
        mComicViewerViewModel.content.value?.data?.content?.orientation = direction
        mMenuView?.let { menu ->
            menu.initDisplay()
            menu.setHorizontalDirection(ContentOrientation.getContentDirection(direction))
        }
        enableSendAnalytics = false
        setAdapaterData()
        try {
            // Dismissal is skipped once detached, and its failures are only logged.
            if (activity != null) {
                LoadingIndicator.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * trans true jumps to the position without animation. Otherwise the pager is hidden. The
     * position is used directly as an adapter index.
     */
    fun changePage(pair: Pair<String, ChangePageData>) {
        val change_page = pair.second
        val position = change_page.position
        mCurrentPage = position
        if (change_page.trans) {
            viewPager?.visibility = View.VISIBLE
            viewPager?.setCurrentItem(position, false)

            if (mCurrentPage <= epubDatas.countRealPage) {
                mMenuView?.setCurrentPageCount(getDisplayPage())
            }

        } else {
            viewPager?.visibility = View.GONE
        }
    }

    /**
     * In landscape with data loaded, the spread index is mapped back to a portrait page so the
     * counter and the saved session stay in portrait pages.
     */
    private fun getDisplayPage(): Int {
        return if (!epubDatas.isPortrait && epubDatas.enableData) {
            epubDatas.getLsIndexToPtIndex(mCurrentPage)
        } else mCurrentPage
    }

    fun openTocScreen() {
        // Nothing opens when the epub has no navigation entries.
        if (epubDatas.arrNavi.size > 0) {
            val bottomSheetDialogFragment = MdCustomSheetDialog.newInstance(
                mComicViewerViewModel.content.value?.data?.content?.name,
                epubDatas.arrNavi
            )
            bottomSheetDialogFragment.onItemClickListener = { item ->
                if (item != null) {
                    val data =
                        ChangePageData(
                            0,
                            item.page
                        )
                    data.trans = true
                    dispatcherEvent(
                        this,
                        "STORE_DETAIL_CHANGE_PAGE",
                        "SeekBardata" to data
                    )
                }
            }
            bottomSheetDialogFragment.show(this)
        }
    }

    /**
     * Only the requested orientation is changed here. The layout rebuild happens in
     * onConfigurationChanged.
     */
    fun setScreenOrientation() {
        if (!epubDatas.isPortrait) {
            mMenuView?.isPortrait = true
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            mMenuView?.isPortrait = false
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Returns null on any failure. The first img tag is used, falling back to an image tag, and
     * xlink:href is read before src.
     */
    fun downloadFile(url: URL, fileName: String): String? {
        return try {
            val connection = url.openConnection()
            val partFile = File("$fileName.part")
            connection.getInputStream().use { inputStream ->
                FileOutputStream(partFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var read = inputStream.read(buffer)
                    while (read != -1) {
                        outputStream.write(buffer, 0, read)
                        read = inputStream.read(buffer)
                    }
                }
            }
            partFile.renameTo(File(fileName))

            val document = FileInputStream(File(fileName)).use { epubParser.xmlParser.getDomElement(it) }
            var imageTag = epubParser.xmlParser.getSingleTag(document, "img")
            if (imageTag == null) {
                imageTag = epubParser.xmlParser.getSingleTag(document, "image")
            }
            var imageSource = epubParser.xmlParser.getAttVal(imageTag, "xlink:href")
            if (imageSource == null) {
                imageSource = epubParser.xmlParser.getAttVal(imageTag, "src")
            }
            var imagePath = ""
            if (imageSource != null) {
                // Only one kind of prefix is stripped, and every occurrence of it goes.
                // "../images/p1.jpg" becomes "images/p1.jpg".
                if (imageSource.contains("../")) {
                    imageSource = imageSource.replace("../", "")
                } else if (imageSource.contains("./")) {
                    imageSource = imageSource.replace("./", "")
                }
                imagePath = imageSource
            }
            // With no image source this receives an empty path.
            epubParser.createM2ImageUrl(imagePath)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Warms the Glide cache with the first path of each item. The work runs on job, which
     * onDestroyView cancels.
     */
    fun imageDownLoad(data: Pair<ArrayList<BaseEpubDatas.Item>, Pair<String, String>>) {
        requestManager?.let { requestManager ->
            job.launch {
                downloadImages(data, this@MagazinePagingViewerMainFragment, requestManager)
            }
        }
    }

    /**
     * The ApiDL reference is kept so setData and onDestroyView can cancel the transfer.
     */
    fun epubRootFilesDownload(epubDownLoadUrl: String, epubFile: File, listener: DownloadListener) {
        GlobalScope.launch {
            epubRootFilesDownload(epubDownLoadUrl, this@MagazinePagingViewerMainFragment, listener, epubFile)
        }
    }

    private fun logDownloadEpu(epubUrl: String?, epubDecrypt: String?, item: DetailItem) {
        trace("### EPUB ### ---------- DownLoading ---------- Start ")
        trace("### EPUB ### epubUrl $epubUrl")
        // A non-empty key prints as "****". Only a null or empty value prints as is.
        trace("### EPUB ### epubDecypt ${if (epubDecrypt.isNullOrEmpty()) epubDecrypt else "****"}")
        trace("### EPUB ### mTitleName ${item.content.name}")
        trace("### EPUB ### mArticleName ${item.chapter.name}")
        trace("### EPUB ### ---------- DownLoading ---------- End ")
    }

    private fun logDownloadEpuFileInfo(length: Int, epubFile: File?) {
        trace("### EPUB DL LOG ### ---------- check epubFile exists ----------  ")
        trace("### EPUB DL LOG ### ---------- check epubFile PARAMETER ----------  ")
        trace("### EPUB DL LOG ### epubFile != null : ${epubFile != null} ")
        trace("### EPUB DL LOG ### epubFile.exists() : ${epubFile?.exists()} ")
        trace("### EPUB DL LOG ### epubFile.length() : ${epubFile?.length()}  == $length")
    }


    /**
     * The layout is rebuilt only when the orientation really flips and the epub data is loaded.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val prePortrait = epubDatas.isPortrait
        epubDatas.isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        if (prePortrait != epubDatas.isPortrait) {
            if (!epubDatas.enableData) {
                return
            }
            // The position must be mapped from the old mode before setAdapaterData, which replaces
            // the adapter and resets the current item.
            var position: Int = if (prePortrait) epubDatas.getPtIndexToLsIndex(binding.viewPager.currentItem) else epubDatas.getLsIndexToPtIndex(binding.viewPager.currentItem)
            setAdapaterData()
            contentLastPageNo = epubDatas.countPortraitReal
            mMenuView?.setCountMaxPageCount(epubDatas.countPortraitReal)
            mMenuView?.setCountMaxPage(epubDatas.countRealPage)
            // Clamps to the last page when the mapped index falls outside the new page count.
            position = if (position < epubDatas.pageCount) position else epubDatas.pageCount - 1
            binding.viewPager.setCurrentItem(position, false)

        }
        mMenuView?.setLandscapeDisplay(epubDatas.isPortrait)
        mMenuView?.setDisplayTocButton(epubDatas.arrNavi.size > 0 && epubDatas.isPortrait && !isTrial)
    }


    override fun onEventCheck() {
        // Sent once per chapter and never for trials. The flag is set only on success, so a failed
        // call is retried the next time the last page is reached.
        if (!checkedEvent && !isTrial) {
            Api.service.postReadChapterLocator(contentType, contentId, chapterId, "finished", "", mComicViewerViewModel.content.value?.data?.content?.chapterFileFormat!!, mComicViewerViewModel.content.value?.data?.content?.name!!, 0, 0.0, 0.0)
                .send({
                    checkedEvent = true
                    // The bubble is shown only when the response brings no in-app notification
                    // category.
                    if (it.inAppNotification == null || it.inAppNotification!!.category == null) {
                        mMenuView?.showBubble()
                    }
                }, {
                    checkedEvent = false
                })

        }
    }

    override fun onMenuHide() {
        mMenuView?.hide()
    }

    override fun onMenuShow() {
        mMenuView?.show()
    }

    override fun onSingleTap() {
        mMenuView?.toggle()
    }

    private fun getM2NaviDownloadListener(callback: () -> Unit): DownloadListener =
        MdPagingViewerNaviDownloadListener(
            callback
        )

    internal fun getM2StreamingDownloadListener(callback: () -> Unit): DownloadListener =
        MdPagingViewerStreamingDownloadListener(
            callback,
            this
        )

    override fun onPause() {
        super.onPause()
        // Magazine comics save the portrait page number, while other types save the raw pager
        // index.
        if (ContentType.magazine_comic.code == contentType) {
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.IO) {
                    lastSessionPageNo = getDisplayPage()
                    saveMagazineRead(this@MagazinePagingViewerMainFragment)
                }
            }
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.IO) {
                    lastSessionPageNo = mCurrentPage
                    saveComicRead(this@MagazinePagingViewerMainFragment)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        saveLocator(this)
        // job is cancelled here too, in case onDestroyView did not run before destruction.
        if (viewPager != null) {
            runBlocking {
                withContext(Dispatchers.IO) {
                    this@MagazinePagingViewerMainFragment.job.cancel()
                }
            }
        }
        viewPager = null
        mMenuView?.destroy()
        mMenuView = null
        _binding = null
        // The epub data is released last, after the views that read it are dropped.
        epubDatas.destory()
    }

    companion object {
        const val MIN_PAGES = 10

        @JvmStatic
        fun newInstance() =
            MagazinePagingViewerMainFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the epub download and image preloading when the view goes away, so neither touches
        // a destroyed view.
        downloadApi?.cancel()
        downloadApi = null
        job.cancel()
    }

}
