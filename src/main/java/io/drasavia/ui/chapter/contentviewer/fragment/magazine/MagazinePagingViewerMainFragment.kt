package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.drasavia.library.extensions.trace
import io.drasavia.model.ContentOrientation
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.ImageItem
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.interfaces.IComicViewerEventListener
import io.drasavia.ui.chapter.contentviewer.interfaces.IDetailFragment
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazinePagingViewerMainViewModel
import io.drasavia.utils.load
import kotlinx.coroutines.launch

class MagazinePagingViewerMainFragment : Hilt_MagazinePagingViewerMainFragment(),
    IDetailFragment,
    IComicViewerEventListener {

    var viewPager: ViewPager2? = null
    var contentItem: ContentItem? = null
    var chapterItem: ChapterItem? = null

    internal val mComicViewerViewModel by activityViewModels<ContentViewerViewModel>()
    internal val viewModel by viewModels<MagazinePagingViewerMainViewModel>()

    private val images = arrayListOf<ImageItem>()
    private var ableMoveToNext = false
    private var currentOffset = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ViewPager2(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            adapter = PageAdapter()
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    setCurrentOffset(position)
                }
            })
            viewPager = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trace("MagazinePagingViewerMainFragment -> onViewCreated")
        mComicViewerViewModel.content.observe(viewLifecycleOwner) {
            setStatus(mComicViewerViewModel)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mComicViewerViewModel.isUnlockFlow.collect {
                if (it) {
                    setAbleMoveToNext(true)
                }
                mComicViewerViewModel.checkUnlockEpisode(false)
            }
        }
    }

    override fun setStatus(comicViewerViewModel: ContentViewerViewModel) {
        val data = comicViewerViewModel.content.value?.data ?: return
        contentItem = data.content
        chapterItem = data.chapter
        images.clear()
        images.addAll(data.chapter.images.sortedBy { it.sort })
        viewPager?.layoutDirection = ContentOrientation.getContentDirection(data.content.orientation)
        viewPager?.adapter?.notifyDataSetChanged()
        val confirmed = comicViewerViewModel.content.value?.confirmedScrollPosition ?: 0f
        val page = if (images.isEmpty()) 0 else (confirmed * (images.size - 1)).toInt()
        viewPager?.setCurrentItem(page, false)
        setCurrentOffset(page)
    }

    override fun showReloadButton() {
        viewPager?.adapter?.notifyDataSetChanged()
    }

    fun viewerClick(pair: Pair<Any, Any>) {
        onSingleTap()
    }

    fun setAbleMoveToNext(isAble: Boolean) {
        ableMoveToNext = isAble
    }

    fun setCurrentOffset(offset: Int) {
        currentOffset = offset
        if (images.isNotEmpty() && offset >= images.size - 1) {
            onBottom()
        }
    }

    fun overscrollControl() {
        if (!ableMoveToNext) return
        val nextChapterId = chapterItem?.nextChapterId() ?: return
        if (nextChapterId <= 0) return
        setAbleMoveToNext(false)
        (activity as? ContentViewerActivity)?.goToMove(nextChapterId)
        setCurrentOffset(0)
    }

    override fun onSingleTap() {}

    override fun onMenuShow() {}

    override fun onMenuHide() {}

    override fun touchEvent(event: MotionEvent) {}

    override fun onEventCheck() {}

    override fun onScrollChanged() {}

    override fun onBottom() {
        overscrollControl()
    }

    override fun onTop() {}

    override fun onDestroyView() {
        super.onDestroyView()
        viewPager = null
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
                setOnClickListener { onSingleTap() }
            }
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as ImageView).load(images[position].imgUrl)
        }

        override fun getItemCount(): Int = images.size
    }

    companion object {
        @JvmStatic
        fun newInstance(): MagazinePagingViewerMainFragment {
            return MagazinePagingViewerMainFragment()
        }
    }
}
