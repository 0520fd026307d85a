/*
 * Shows a chapter as a paged magazine viewer in a ViewPager2, with pages built either from the
 * chapter's image list or from an EPUB that is downloaded, decrypted and parsed. Each emission of
 * the activity-scoped view model's content runs setData, which reads ids and flags. For images it
 * builds the adapter at once. For EPUB it asks the server for the file size, then opens a cached
 * file or downloads it, and processEpub builds the adapter once the book is read. Page changes
 * update the menu bar, and reaching the last page posts a "finished" read locator once. Taps,
 * table-of-contents picks, reload indexes and orientation switches arrive as named EventReceiver
 * events registered in onViewCreated.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.loading.dialog.hideLoading
import app.ui.loading.dialog.showLoading
import io.drasavia.R
import io.drasavia.databinding.FragmentComicsViewerLayoutBinding
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.DrasaviaEpubDatas
import io.drasavia.epub.EpubDataListener
import io.drasavia.epub.EpubUtil
import io.drasavia.epub.download.ApiDL
import io.drasavia.epub.download.ApiUtil
import io.drasavia.epub.download.BookContentStream
import io.drasavia.epub.download.DownloadListener
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.util
import io.drasavia.model.DetailModel
import io.drasavia.model.ContentOrientation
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
import java.io.File
import java.net.URL
import java.nio.channels.Channels
import java.util.zip.ZipInputStream
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nl.siegmann.epublib.domain.Book
import org.w3c.dom.Element

/**
 * Fragment that owns the pager, the menu bar and the EPUB data. It takes input both through the
 * viewer listener interfaces and through EventReceiver callbacks bound to its methods.
 */
class MagazineViewerMainFragment : BaseFragment(), IDetailFragment, IComicViewerEventListener,
    EpubDataListener {

    companion object {
        @JvmStatic
        fun newInstance() = MagazineViewerMainFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroy, so after that the binding getter below throws
     * instead of returning a stale view.
     */
    var _binding: FragmentComicsViewerLayoutBinding? = null
    internal val binding get() = _binding!!

    /**
     * Holds the parsed book, its navigation entries, the portrait and landscape page lists and the
     * current orientation flag used by the configuration and adapter code.
     */
    private val epubDatas = DrasaviaEpubDatas()

    var viewPager: ViewPager2? = null
    var contentType = ""

    /**
     * Null until an EPUB has been opened and loaded by processEpub.
     */
    override val renderBook: Book?
        get() = epubDatas.book

    private var downloadApi: ApiDL? = null
    /**
     * A new StreamingDownloadListener wrapping this fragment is created on each read of this
     * property.
     */
    private val streamingDownloadListener: DownloadListener
        get() = StreamingDownloadListener(this)

    private val mComicViewerViewModel: ContentViewerViewModel by activityViewModels()
    internal var mMenuView: MagazineViewMenuBar? = null

    /**
     * Page the adapters jump to right after they are set, taken from the content's saved scroll
     * position in setData.
     */
    var lastSessionPageNo = 0
    /**
     * Set only when the "finished" locator post succeeds, which keeps onEventCheck from posting
     * again for the same chapter until setData resets it.
     */
    var checkedEvent = false

    var contentId = 0
    var chapterId = 0

    /**
     * Written by the reload event; onPageSelected shows the menu when the selected page equals
     * this value minus one.
     */
    var imageErrorIndex = 0
    var beforePosition = -1
    /**
     * While true, dragging and single taps leave the menu bar as it is, so the end-of-chapter menu
     * stays visible.
     */
    var isLastPage = false //true if last page is displayed

    internal var isTrial = false

    internal var isEpubContent = false
    /**
     * The decrypt part of the verified key, set in epubLoadData and read with !! in processEpub,
     * so it must be assigned before an EPUB is opened.
     */
    internal var epubDecrypt: String? = null


    /**
     * Maps a gesture code to a page move and returns the code if the page changed, or 0 if it did
     * not, which makes actionClickMove treat the gesture as a plain tap. In vertical mode, 10
     * moves back and 11 forward. In horizontal mode, 13 moves back and 12 forward for
     * right-to-left content, and the reverse for left-to-right content. For example, code 10 on a
     * horizontal pager returns 0.
     */
    private fun checkTouchEvent(data: Int): Int {
        if (viewPager?.orientation == ViewPager2.ORIENTATION_VERTICAL) {
            // Backward moves are taken only when a previous page exists; on page 0 the code falls
            // through and 0 is returned.
            if (data == 10 && viewPager?.currentItem!! - 1 >= 0) {
                viewPager?.setCurrentItem(viewPager?.currentItem!! - 1, true)
                return data
            }
            if (data == 11) {
                viewPager?.setCurrentItem(viewPager?.currentItem!! + 1, true)
                return data
            }
        } else {
            // Horizontal mode needs the content orientation to be set; for EPUB, processEpub
            // writes it from the OPF spine.
            val orientation = (mComicViewerViewModel.content.value as DetailModel?)?.data?.content?.orientation!!
            if (ContentOrientation.isRtlContent(orientation)) {
                if (data == 13 && viewPager?.currentItem!! - 1 >= 0) {
                    viewPager?.setCurrentItem(viewPager?.currentItem!! - 1, true)
                    return data
                }
                if (data == 12) {
                    viewPager?.setCurrentItem(viewPager?.currentItem!! + 1, true)
                    return data
                }
            } else {
                if (data == 12 && viewPager?.currentItem!! - 1 >= 0) {
                    if (!ContentOrientation.isRtlContent(
                            (mComicViewerViewModel.content.value as DetailModel?)?.data?.content?.orientation!!
                        )
                    ) {
                        viewPager?.setCurrentItem(viewPager?.currentItem!! - 1, true)
                    } else {
                        viewPager?.setCurrentItem(viewPager?.currentItem!! - 1, true)
                    }
                    return data
                }
                if (data == 13) {
                    viewPager?.setCurrentItem(viewPager?.currentItem!! + 1, true)
                    return data
                }
            }
        }
        return 0
    }

    /**
     * Sizes the menu bar's page counters to the full item list, including the appended
     * author-comment and last pages, then installs a fresh adapter and restores lastSessionPageNo
     * without animation.
     */
    private fun createEpubFragment(
        contents: ArrayList<BaseEpubDatas.Item>,
        model: ContentViewerViewModel,
        isTrial: Boolean
    ) {
        mMenuView?.setCountMaxPageCount(contents.size)
        mMenuView?.setCountMaxPage(contents.size)

        viewPager?.run {
            adapter = EpubPagerAdapter(this@MagazineViewerMainFragment, contents, model, isTrial)
            setCurrentItem(lastSessionPageNo, false)
        }
    }

    /**
     * Builds the image pager by appending pages to the chapter's own image list. An author-comment
     * page is added when the chapter has an author comment or a viewer banner, and a last page is
     * added, each only if no existing item already carries that flag.
     */
    private fun createImagesFragment(model: ContentViewerViewModel) {
        val contents = (model.content.value as DetailModel).data!!.chapter!!.images
        // These filters run before anything is appended, so they reflect only the flags already
        // present in the list.
        val bottoms = contents.filter { it.isLast }
        val authorImages = contents.filter { it.isAuthorComment }
        if ((mComicViewerViewModel.content.value as DetailModel?)?.data?.chapter?.authorComment != null ||
            (mComicViewerViewModel.content.value as DetailModel?)?.data?.comicViewerBanner != null) {
            if (authorImages.isEmpty()) contents.add(authorCommentItem)
        }

        if (bottoms.isEmpty()) contents.add(lastItem)
        mMenuView?.setCountMaxPageCount(contents.size)
        mMenuView?.setCountMaxPage(contents.size)

        viewPager?.run {
            adapter = ImagesPagerAdapter(this@MagazineViewerMainFragment, contents, model)
            setCurrentItem(lastSessionPageNo, false)
        }
    }

    // region EPUB Area
    private fun initEpub() {
        // Resets the EPUB data before a new chapter is loaded, so pages from a previous book are
        // not mixed in.
        epubDatas.destory()
    }

    private fun initView() {
        // The pager stays invisible until changePage receives an event with trans set; the
        // progress indicator restarts from 0 for the new load.
        binding.pagerLayout.visibility = View.INVISIBLE
        binding.progressIndicator.progress = 0
    }

    /**
     * Chooses between the cached file and a fresh download by comparing the file length with the
     * size reported by the server. For example, a 4000-byte file against a reported 5000 bytes
     * starts a download, while 5000 or more opens the file in place.
     */
    private fun epubFileProcessing(
        epubUrl: String,
        epubDecrypt: String,
        data: DetailItem,
        fileSize: Int,
        epubFile: File?
    ) {
        // URLConnection reports -1 when the length is unknown, so in that case any existing file
        // passes this check.
        if (epubFile != null && epubFile.exists() && epubFile.length() >= fileSize) {
            // Opens and parses the book on the calling thread, which is the main thread when
            // called from epubLoadData.
            runBlocking {
                processEpub(epubFile)
            }
        } else {
            try {
                if (activity != null) {
                    // The loading dialog is dismissed before the download starts; the download
                    // listener takes over progress reporting from here.
                    hideLoading()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            logDownloadEpu(epubUrl, epubDecrypt, data)
            // The returned handle is kept so setData and onDestroyView can cancel an unfinished
            // download.
            downloadApi = ApiUtil.epubDownload(
                requireContext(),
                epubUrl,
                100,
                true,
                streamingDownloadListener,
                data
            )
        }
    }

    private fun logDownloadEpu(epubUrl: String, epubDecrypt: String, data: DetailItem) {
        util.trace("### EPUB ### ---------- DownLoading ---------- Start ")
        util.trace("### EPUB ### epubUrl $epubUrl")
        // The decrypt key is masked in the trace; only the URL and the names are written out.
        util.trace("### EPUB ### epubDecypt <hidden>")
        util.trace("### EPUB ### mTitleName " + data.content!!.name)
        util.trace("### EPUB ### mArticleName " + data.chapter!!.name)
        util.trace("### EPUB ### ---------- DownLoading ---------- End ")
    }

    /**
     * Both the verified URL and the verified key end in a "#"-separated stamp, and the EPUB is
     * loaded only when the two stamps are equal as numbers. For example, "u#42" and "k#42" match,
     * and "k" becomes epubDecrypt. A missing value counts as "0", and a mismatch leaves the viewer
     * without any load.
     */
    private fun epubLoadData(comicViewerViewModel: ContentViewerViewModel) {
        val epub = (comicViewerViewModel.content.value as DetailModel?)?.data?.chapter?.epub
        val verifiedEpubUrl = epub?.verifiedEpubUrl
        val verifiedDecryptKey = epub?.verifiedDecryptKey
        // dropLastWhile removes trailing empty segments, so a value ending in "#" still yields its
        // real last segment.
        val urlXorStampSplit = verifiedEpubUrl?.split("#".toRegex())?.dropLastWhile {
            it.isEmpty()
        }?.toTypedArray()
        val decryptXorStampSplit = verifiedDecryptKey?.split("#".toRegex())?.dropLastWhile {
            it.isEmpty()
        }?.toTypedArray()
        if ((urlXorStampSplit?.lastOrNull() ?: "0").toLong() ==
            (decryptXorStampSplit?.lastOrNull() ?: "0").toLong()
        ) {
            epubDecrypt = decryptXorStampSplit?.firstOrNull() ?: ""
            val epubFile = File(
                EpubUtil.getEpubFilePath(
                    requireContext(),
                    verifiedEpubUrl!!,
                    (comicViewerViewModel.content.value as DetailModel?)?.data!!
                )
            )
            // The loading dialog is shown here only for a cached file; a download path hides it
            // again in epubFileProcessing.
            if (epubFile.exists()) {
                try {
                    activity?.showLoading()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Only the content length is fetched off the main thread; the file work then returns
            // to the main dispatcher.
            GlobalScope.launch {
                val resultAsyncEpubTask = kotlin.runCatching {
                    val urlc = URL(verifiedEpubUrl).openConnection()
                    urlc?.connect()
                    urlc?.contentLength
                }
                withContext(Dispatchers.Main) {
                    // The fragment may have been detached while the request ran, and the steps
                    // below need a context.
                    if (!isAdded) return@withContext
                    if (resultAsyncEpubTask.isSuccess) {
                        val fileSize = resultAsyncEpubTask.getOrNull()
                        epubFileProcessing(
                            verifiedEpubUrl,
                            epubDecrypt!!,
                            (comicViewerViewModel.content.value as DetailModel?)?.data!!,
                            fileSize!!,
                            epubFile
                        )

                    } else {
                        // If the size cannot be fetched, a message resource is shown and the
                        // hosting activity is closed.
                        try {
                            util.showToast(this, 2131755127.toStringFromRes)
                            activity?.finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun touchEvent(event: MotionEvent) {}

    override fun showReloadButton() {}

    override fun setStatus(comicViewerViewModel: ContentViewerViewModel) {}

    /**
     * Always returns false.
     */
    private fun loadEpub(): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with data binding and given this fragment as lifecycle owner, so bound LiveData
        // in the layout updates with the fragment.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_comics_viewer_layout,
            container,
            false
        )
        _binding?.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter before the references are dropped lets the pager release its page
        // fragments.
        viewPager?.apply {
            runBlocking {
                this@MagazineViewerMainFragment.viewPager?.adapter = null
            }
        }
        viewPager = null
        mMenuView = null
        _binding = null
        epubDatas.destory()
    }

    /**
     * Cancelling here stops an unfinished download once the view is gone, before its listener can
     * reach views that no longer exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        downloadApi?.cancel()
        downloadApi = null
    }

    /**
     * Posts a "finished" read locator with the chapter's file format and name. On success it marks
     * the event done and shows the menu's bubble when the response has no in-app notification
     * category. On failure it leaves the flag false, so the next visit to the last page tries
     * again.
     */
    override fun onEventCheck() {
        if (!checkedEvent) {
            Api.service.postReadChapterLocator(
                contentType,
                contentId,
                chapterId,
                "finished",
                "",
                (mComicViewerViewModel.content.value as DetailModel?)?.data?.content?.chapterFileFormat!!,
                (mComicViewerViewModel.content.value as DetailModel?)?.data?.content?.name!!,
                0,
                0.0,
                0.0,
            ).send({
                checkedEvent = true
                if (it.inAppNotification?.category == null) {
                    mMenuView?.apply {
                        showBubble()
                    }
                }
            }, {
                checkedEvent = false
            })
        }
    }


    override fun onScrollChanged() {}
    /**
     * Rebuilds the adapter only when the portrait flag actually flips and there is data to show (a
     * loaded EPUB, or at least one chapter image), keeping the current item index across the
     * rebuild. The menu display and the rotation event are updated on every configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isPortrait = epubDatas.isPortrait
        epubDatas.isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT

        if (isPortrait != epubDatas.isPortrait) {
            if (isEpubContent) {
                if (!epubDatas.enableData) return
            } else {
                if ((mComicViewerViewModel.content.value as DetailModel?)!!.data!!.chapter!!.images.size <= 0) return
            }
            val position = binding.viewPager.currentItem
            setAdapaterData()
            binding.viewPager.setCurrentItem(position, false)
        }
        mMenuView?.setLandscapeDisplay(epubDatas.isPortrait)
        EventReceiver.dispatcherEvent(
            this,
            "STORE_IMAGE_VIEWER_ROCATION",
            epubDatas.isPortrait
        )
    }

    /**
     * Chooses the adapter by content kind; EPUB pages always come from the portrait item list, and
     * the fullscreen window flag is cleared for them.
     */
    private fun setAdapaterData() {
        mMenuView?.setLandscapeDisplay(epubDatas.isPortrait)
        if (isEpubContent) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            createEpubFragment(epubDatas.arrItemPortrait, mComicViewerViewModel, isTrial)
        } else {
            createImagesFragment(mComicViewerViewModel)
        }
    }

    /**
     * Null until setData first seeds it from the content's orientation.
     */
    override fun getIsVerticalMode(): Boolean? = AppPreference.Companion.isMagazineViewerTTB()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Page callbacks drive the menu: a drag hides it unless the last page is shown, and each
        // selection updates the counters, handles the last page and resets zoom on the newly
        // selected image.
        viewPager = binding.viewPager.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        if (mMenuView != null && !isLastPage) {
                            mMenuView!!.hide()
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (imageErrorIndex - 1 == position) {
                        mMenuView?.show()
                    }
                    try {
                        mMenuView?.run {
                            util.trace("### setCurrentPageCount onPageSelected = $position")
                            this.setCurrentPage(position)
                            this.setCurrentPageCount(position)
                            // Entering the last page runs onEventCheck and shows the menu after
                            // 800 ms; leaving it hides the menu that was kept up there.
                            this@MagazineViewerMainFragment.isLastPage = if (position == this@MagazineViewerMainFragment.viewPager?.adapter?.itemCount!! - 1) {
                                this@MagazineViewerMainFragment.onEventCheck()
                                util.delayed(
                                    { show() },
                                    800
                                )
                                true
                            } else {
                                if (this@MagazineViewerMainFragment.isLastPage) {
                                    this.hide()
                                }
                                false
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // ViewPager2 hosts its pages in an inner RecyclerView at child index 0.
                        // Its view holder for the selected position gives access to the page's
                        // TouchImageView, whose zoom is reset so each page opens unzoomed.
                        val recyclerView = this@MagazineViewerMainFragment.viewPager!![0] as RecyclerView
                        val viewHolder =
                            recyclerView.findViewHolderForAdapterPosition(position)

                        val itemView = viewHolder?.itemView
                        val touchImageView = itemView?.findViewById<TouchImageView>(R.id.image_view)
                        if (touchImageView?.isZoomed == true) {
                            touchImageView.resetZoom()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }

        mMenuView = binding.magazineMenuView
        // Keeps one neighbouring page on each side of the current page alive for smooth swipes.
        viewPager?.offscreenPageLimit = 1
        // These receivers route the named events from other views to methods of this fragment;
        // openTocScreen itself sends STORE_DETAIL_CHANGE_PAGE back into changePage.
        EventReceiver.addEventReceiver(this, "STORE_DETAIL_GESUTRE_LISTENER", ::actionClickMove)
        EventReceiver.addEventReceiver(this, "STORE_DETAIL_CHANGE_PAGE", ::changePage)
        EventReceiver.addEventReceiver(this, "STORE_DETAIL_CLICKLISTENER", ::viewerClick)
        EventReceiver.addEventReceiver(this, "STORE_RELOAD_IMAGE_VIEWER", ::reloadButton)
        EventReceiver.addEventReceiver(this, "EPUB_OPEN_TABLE_OF_CONTENTS", ::openTocScreen)

        // Seeds the orientation flag that onConfigurationChanged later compares against.
        epubDatas.isPortrait = context?.resources?.configuration?.orientation ==
                Configuration.ORIENTATION_PORTRAIT

        // Every new content value runs the full setup again, including a new EPUB load.
        mComicViewerViewModel.content.observe(viewLifecycleOwner, {
            setData()
        })
    }

    /**
     * A gesture that moved the page hides the menu; any other gesture toggles the menu unless the
     * last page is shown.
     */
    fun actionClickMove(data: Int?) {
        if (checkTouchEvent(data!!) == 0) {
            if (!isLastPage) {
                onSingleTap() // menu Show /hide
            }
        } else {
            mMenuView?.hide()
        }
    }

    override fun onSingleTap() {
        mMenuView?.run {
            //Do toggle
            toggle()
        }
    }

    override fun onMenuShow() {
        mMenuView?.show()
    }

    override fun onMenuHide() {
        mMenuView?.hide()
    }

    //region's Epub area
    fun openTocScreen() {
        // The sheet opens only when the book has navigation entries. A picked entry is sent as a
        // change-page event with trans set, so the jump and the counter update go through
        // changePage.
        if (epubDatas.arrNavi.size > 0) {
            MdCustomSheetDialog.newInstance(
                (mComicViewerViewModel.content.value as DetailModel?)?.data?.chapter?.name,
                epubDatas.arrNavi
            ).apply {
                setOnItemClickListener { navi: BaseEpubDatas.Navi? ->
                    navi?.let {
                        val itemData = ChangePageData(0, navi.page)
                        itemData.trans = true
                        EventReceiver.dispatcherEvent(
                            this@MagazineViewerMainFragment,
                            "STORE_DETAIL_CHANGE_PAGE",
                            "SeekBardata" to itemData
                        )
                    }
                }
            }.show(this)
        }
    }


    /**
     * Opens the decrypted EPUB from the file's channel, then reads the OPF spine's
     * page-progression-direction. The last non-empty value wins, with LTR as the default. The
     * direction is applied to the pager and the menu, and it is also written into the content
     * model so checkTouchEvent and setData see it.
     */
    fun processEpub(file: File) {
        BookContentStream(file).apply {
            epubDatas.openEpub(ZipInputStream(Channels.newInputStream(this.fileChannel)), epubDecrypt!!)
        }

        // read the page progression direction from the OPF spine
        epubDatas.loadEpubBook()
        val opfResourceInputStream = epubDatas.book?.opfResource?.inputStream!!
        val docFactory = DocumentBuilderFactory.newInstance()
        val docBuilder = docFactory.newDocumentBuilder()
        val doc = docBuilder.parse(opfResourceInputStream)
        val root = doc.documentElement
        val spineList = root.getElementsByTagName("spine")
        var direction = ContentOrientation.LTR.name
        // If several spine elements exist, each non-empty attribute overrides the one before it.
        for (i in 0 until spineList.length) {
            val item = spineList.item(i) as Element
            val tempDirection = item.getAttribute("page-progression-direction")
            if (tempDirection.isNotEmpty()) direction = tempDirection
        }
        viewPager?.layoutDirection = ContentOrientation.getContentDirection(direction)
        (mComicViewerViewModel.content.value as DetailModel?)?.data?.content?.orientation = direction
        mMenuView?.run {
            initDisplay()
            setHorizontalDirection(ContentOrientation.getContentDirection(direction))
        }

        // TOC 데이터 수집
        epubDatas.loadNav()
        // The table-of-contents button needs navigation entries, portrait orientation and a
        // non-trial read.
        mMenuView?.setDisplayTocButton(epubDatas.arrNavi.size > 0 && epubDatas.isPortrait && !isTrial)
        val adapaterItems = epubDatas.arrItemPortrait
        if ((mComicViewerViewModel.content.value as DetailModel?)?.data?.chapter?.authorComment != null ||
            (mComicViewerViewModel.content.value as DetailModel?)?.data?.comicViewerBanner != null
        ) {
            // Marker items with no resource and a label array stand for the author-comment page
            // and the final page, matching the extra pages used for image chapters.
            adapaterItems.add(BaseEpubDatas.Item(null, arrayOf("authorComment")))
        }
        adapaterItems.add(BaseEpubDatas.Item(null, arrayOf("last")))
        // The landscape list is cleared first so loadLandscapeMode fills it afresh from the
        // current data.
        epubDatas.arrItemLandscape.clear()

        epubDatas.loadLandscapeMode()

        setAdapaterData()
        try {
            if (activity != null) {
                hideLoading()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // endregion

    fun reloadButton(index: Int) {
        imageErrorIndex = index
    }

    /**
     * Copies ids, the saved page, the trial flag and the file format out of the current content
     * and resets the locator flag. It then starts the EPUB load, or builds the image pager, and
     * finally applies the layout direction and scroll orientation. The ids, type, format and
     * orientation are read with !!, so the content must carry them.
     */
    fun setData() {
        mMenuView?.setLandscapeDisplay(epubDatas.isPortrait)
        //initialize common value
        contentType = (mComicViewerViewModel.content.value as DetailModel?)?.data?.content?.type!!
        contentId = (mComicViewerViewModel.content.value as DetailModel?)?.data?.content?.id!!
        chapterId = (mComicViewerViewModel.content.value as DetailModel?)?.data?.chapter?.id!!
        lastSessionPageNo =
            ((mComicViewerViewModel.content.value as DetailModel?)?.scrollPosition?.toInt()
                ?: 0)
        isTrial = (mComicViewerViewModel.content.value as DetailModel?)?.isTrial ?: false
        checkedEvent = false

        isEpubContent = ContentOrientation
            .isEpubContent((mComicViewerViewModel.content.value as DetailModel?)?.data?.content?.chapterFileFormat!!)
        // The top-to-bottom preference is stored only once, from the first content's orientation;
        // later switches come from viewerClick.
        if (AppPreference.Companion.isMagazineViewerTTB() == null) {
            AppPreference.Companion.setMagazineViewerTTB(
                ContentOrientation.isTtbContent((mComicViewerViewModel.content.value as DetailModel?)?.data?.content?.orientation!!)
            )
        }

        //Check Use Epub
        if (isEpubContent) {
            initEpub()
            initView()
            // A download still running for an earlier chapter is cancelled before the new one
            // starts.
            if (downloadApi != null) {
                downloadApi!!.cancel()
                downloadApi = null
            }
            epubLoadData(mComicViewerViewModel)
            mMenuView?.run {
                setData(mComicViewerViewModel, isTrial, epubDatas.arrNavi.size > 0)
                setSpreadViewer(false)
            }
        } else {
            createImagesFragment(mComicViewerViewModel)
            mMenuView?.run {
                setData(mComicViewerViewModel, isTrial, false)
                setSpreadViewer(false)
                initDisplay()
            }
        }

        context?.run {
            viewPager?.run {
                val content = mComicViewerViewModel.content.value as DetailModel?
                layoutDirection =
                    ContentOrientation.getContentDirection(content?.data?.content?.orientation!!)
                // Relies on the preference having been set just above or earlier, since it is read
                // with !!.
                orientation = if (AppPreference.Companion.isMagazineViewerTTB()!!) {
                    ViewPager2.ORIENTATION_VERTICAL
                } else {
                    ViewPager2.ORIENTATION_HORIZONTAL
                }
            }
            // Turns off the edge glow on the pager's inner RecyclerView.
            val view = viewPager?.getChildAt(0)
            if (view is RecyclerView) {
                view.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }

    /**
     * The Boolean in the pair picks vertical or horizontal paging. The current item is saved first
     * and the inner RecyclerView is scrolled back to it after the switch, and the choice is stored
     * as the top-to-bottom preference.
     */
    fun viewerClick(pair: Pair<Any, Any>) {
        val viewPager = this.viewPager
        beforePosition = viewPager!!.currentItem
        val turn = pair.second as Boolean
        if(turn) {
            viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        } else {
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }

        val parentView: RecyclerView = viewPager[0] as RecyclerView
        parentView.scrollToPosition(beforePosition)
        AppPreference.Companion.setMagazineViewerTTB((pair.second as Boolean))
    }

    /**
     * With trans set, the pager becomes visible and jumps without animation; the menu counter
     * follows only for positions up to countRealPage, so the appended extra pages do not count.
     * Without trans, the pager is hidden.
     */
    fun changePage(pair: Pair<String, ChangePageData>) {
        val changePageData = pair.second
        if (changePageData.trans) {
            viewPager?.run {
                visibility = View.VISIBLE
                setCurrentItem(changePageData.position, false)
            }
            mMenuView?.run {
                if (changePageData.position <= epubDatas.countRealPage) {
                    util.trace("### setCurrentPageCount changePage = ${changePageData.position}")
                    setCurrentPageCount(changePageData.position)
                }
            }
        } else {
            viewPager?.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Reaching either end marks the menu's last-position state and shows the menu.
     */
    override fun onTop() {
        mMenuView?.setStateLastPosition(true)
        mMenuView?.show()
    }

    override fun onBottom() {
        mMenuView?.setStateLastPosition(true)
        mMenuView?.show()
    }
}
