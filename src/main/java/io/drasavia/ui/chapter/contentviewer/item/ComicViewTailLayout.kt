/*
 * Builds the block shown at the end of a chapter in the content viewer. It is a LinearLayout that
 * inflates its own binding when constructed. When setContent receives the viewer's view model, it
 * fills in the author comment, the next-chapter thumbnail and button, an optional report button, a
 * grid from the first recommendation section, an optional MREC ad and a Compose label. The hosting
 * context must be a ContentViewerActivity, which is kept for analytics ids, navigation and the ad
 * call. The binding and the activity reference live from construction until destroy clears both,
 * so setContent must run between those two calls.
 */
package io.drasavia.ui.chapter.contentviewer.item

import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager

import com.applovin.mediation.MaxAdFormat
import com.mbridge.msdk.activity.a_2

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.databinding.ItemComicViewerTailBinding
import io.drasavia.databinding.ViewHomeHorizontalBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setBackgroundDrawable
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.view.adapter.RecyclerAdapter
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.ContentType
import io.drasavia.model.ContentOrientation
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.StatusType
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.comic.ad.BannerAdManager
import io.drasavia.utils.context as drasaviaContext
import io.drasavia.utils.load

import java.lang.ref.WeakReference

class ComicViewTailLayout : LinearLayout {

    var _binding: ItemComicViewerTailBinding? = null
    /**
     * Non-null view of _binding. The !! throws if this is read after destroy has set the backing
     * field to null.
     */
    val binding: ItemComicViewerTailBinding get() = _binding!!
    val myMeasuredHeight: Int get() = measuredHeight

    /**
     * Taken from the constructor's context by a hard cast, so building this view with any context
     * that is not a ContentViewerActivity throws ClassCastException.
     */
    private var mActivity: ContentViewerActivity? = null

    /**
     * Holds the button label from the inflated layout, captured once at init so setContent can
     * restore it after a free-chapter label was shown.
     */
    private var defaultNextActionText: CharSequence? = null

    constructor(context: Context) : super(context) {
        mActivity = context as ContentViewerActivity
        initView()
    }

    constructor(context: Context, aAttr: AttributeSet) :
        super(context, aAttr) {
        mActivity = context as ContentViewerActivity
        initView()
    }

    private fun initView() {
        // Inflates with attachToRoot true, so the tail layout becomes a child of this
        // LinearLayout.
        _binding = ItemComicViewerTailBinding.inflate(LayoutInflater.from(context), this, true)
        defaultNextActionText = binding.nextComicActionButton.text
    }

    /**
     * Drops the binding and the activity reference. After this, binding and setContent must not be
     * used.
     */
    fun destroy() {
        _binding = null
        mActivity = null
    }

    fun setContent(model: ContentViewerViewModel) {
        // 신고
        binding.viewerComicReport.visibility = View.GONE

        // 오버스크롤
        binding.isOverScroll = RemoteConfigSet.isOverScroll &&
            model.content.value?.data?.chapter?.enableNextChapter() == true

        // Everything inside runs only when the content value is non-null. A null value skips the
        // author comment, the next-chapter parts and the report button.
        model.content.value?.let { detailModel ->
            val type = detailModel.data.content.type
            // The content and chapter ids are captured here for the report bundle built later in
            // the click handler.
            val comicId = detailModel.data.content.id
            val chapterId = detailModel.data.chapter.id

            // A failure inside the author comment view is only printed, so the rest of the tail
            // still gets filled.
            try {
                binding.authorCommentView.setData(
                    detailModel.data.chapter.authorComment,
                    detailModel.data.comicViewerBanners,
                    type == ContentType.comic.code
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 다음회차 썸네일
            binding.chapterItem = detailModel.data.chapter
            // The thumbnail is sized and loaded only when nextChapterThumbnail returns a value;
            // otherwise it keeps its earlier state.
            detailModel.data.chapter.nextChapterThumbnail()?.let {
                val isCartoon = detailModel.data.content.isMagazineContent
                binding.nextComicThumb.apply {
                    layoutParams = layoutParams.apply {
                        // Magazine content gets a portrait 88x125 box and other content a
                        // landscape 118x88 box, both converted with toPx.
                        if (isCartoon) {
                            width = 88.toPx
                            height = 125.toPx
                        } else {
                            width = 118.toPx
                            height = 88.toPx
                        }
                        detailModel.data.content.chapterThumbnailAspect?.toFloat()?.let { aspect ->
                            if (aspect > 0) {
                                // A positive aspect keeps the height and recomputes the width as
                                // height divided by aspect. For example, a height of 264 px with
                                // aspect 1.5 gives a width of 176 px. A zero, negative or missing
                                // aspect leaves the preset width.
                                width = (height.toFloat() / aspect).toInt()
                            }
                        }
                    }
                }
                binding.nextComicThumb.imageView.load(it)
            }

            // 다음회차 액션 버튼
            binding.nextComicActionButton.apply {
                // Text changes only for a free next chapter; otherwise the button shows its
                // layout text.
                if (detailModel.data.chapter.nextChapter?.free == true) {
                    text = R.string.to_free_reading.toStringFromRes
                } else {
                    text = defaultNextActionText
                }
                // The stroke takes two color resources and the fill uses the tail button
                // background, with 8-unit corners.
                setBackgroundDrawable(
                    R.color.chapter_tail_action_button_bg,
                    cornerRadius = 8.0f,
                    strokeColor = intArrayOf(
                        R.color.gray_cccccc,
                        R.color.gray_999999
                    )
                )

                safeClick {
                    detailModel.data.chapter.apply {
                        // Nothing happens on click unless the chapter reports a next chapter. In
                        // that case the click is logged with the activity's ids and the viewer
                        // moves to nextChapterId.
                        if (enableNextChapter()) {
                            nclick(
                                NClick.CHAPTER_CONTINUE_FORWARD,
                                mActivity?.mComicId,
                                mActivity?.mChapterId,
                                nextChapterId().toString(),
                                detailModel.data.content.type
                            )
                            mActivity!!.goToMove(nextChapterId()!!)
                        }
                    }
                }
            }

            // 신고
            if (!Config.inquiryList?.contentIssues.isNullOrEmpty()) {
                // The report button was hidden at the start of setContent and is shown only while
                // the inquiry list holds content issues.
                binding.viewerComicReport.visibility = View.VISIBLE
                binding.viewerComicReport.safeClick {
                    // The bundle carries the content type, content id, chapter id and the
                    // fragment's canonical class name, for EmptyActivity to read.
                    Bundle().also { bundle ->
                        bundle.putString("contentType", type)
                        bundle.putInt("contentId", comicId)
                        bundle.putInt("chapterId", chapterId)
                        bundle.putString("FRAGMENT", ContentReportFragment::class.java.canonicalName)
                        // The result of a_2.j is cast to a nullable Context. The activity is
                        // started only when that result is non-null.
                        WeakReference(this@ComicViewTailLayout.drasaviaContext).let { ctx ->
                            val intent = Intent(ctx.get(), EmptyActivity::class.java)
                            (a_2.j(intent, bundle, Intent.FLAG_ACTIVITY_NEW_TASK, ctx) as Context?)
                                ?.startActivity(intent)
                        }
                    }
                }
            }
        }

        // The recommend container is emptied first, so repeated calls to setContent do not stack
        // extra sections.
        context?.let { context ->
            binding.detaiTailRecommendLayout.removeAllViews()

            var column = 5
            var maxSize = 10

            // Phones use 3 columns and at most 6 items. Other devices use 5 columns and at most 10
            // items.
            if (Config.isPhone) {
                column = 3
                maxSize = 6
            }
            (model.content.value?.data?.recommends)?.forEachIndexed { sectionIndex, recommendeditem ->
                // 첫 번째 추천 섹션만 표시
                if (sectionIndex == 0) {
                    val bind = ViewHomeHorizontalBinding.inflate(
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                        binding.detaiTailRecommendLayout,
                        true
                    )
                    val bannerAdapter = RecyclerAdapter(context, R.layout.item_thumb_square, 7)
                    bind.homeHorizontalTitle.text = recommendeditem.title

                    // Each element is tagged with the recommend click area, the current content
                    // and chapter ids, and its position in the section.
                    recommendeditem.elements?.forEachIndexed { index, item_ ->
                        item_.apply {
                            nclickArea = NClick.CHAPTER_RECOMMEND_CONTENT
                            currentComicId = model.content.value?.data?.content?.id
                            currentChapterId = model.content.value?.data?.chapter?.id
                            bannerPosition = index
                        }
                    }

                    bind.homeHorizontalTitle.setTextColor(R.color.chapter_tail_recommend_side_title.toColorFromRes)

                    recommendeditem.elements?.apply {
                        forEach {
                            // Elements whose status equals the suspend id get an empty status
                            // before they are shown.
                            if (StatusType.suspend.id == it.status) {
                                it.status = ""
                            }
                        }

                        val viewModels = ObservableArrayList<ElementItem>()

                        // Items are added in order, so index always equals the list size and each
                        // one is appended until maxSize is reached. For example, 8 elements on a
                        // phone keep the first 6.
                        forEachIndexed { index, item ->
                            if (viewModels.size < maxSize) {
                                viewModels.add(index, item)
                            }
                        }

                        bannerAdapter.addItem(viewModels)
                    }

                    bind.homeHorizontalRecyclerview.apply {
                        val gridLayoutManager = GridLayoutManager(context, column)
                        layoutManager = gridLayoutManager
                        // The spacing decoration gets the same span count as the grid, so the
                        // 13-unit gaps line up with the columns.
                        addItemDecoration(SpaceItemDecoration(13.toPx, spanCount = column))
                        layoutManager = gridLayoutManager
                        setPadding(20.toPx, 0, 20.toPx, 0)
                        adapter = bannerAdapter
                    }

                    bind.homeHorizontalBg.setBackgroundColor(R.color.tail_recommend_home_bg.toColorFromRes)
                }
            }
        }

        // MREC 광고
        if (model.content.value!!.data.content.adsEnabled &&
            ContentOrientation.isTtbContent(model.content.value!!.data.content.orientation)
        ) {
            BannerAdManager.instance.createAdViewAd(
                MaxAdFormat.MREC,
                mActivity!!,
                model.content.value!!.data.content.id,
                model.content.value!!.data.chapter.id,
                model.content.value!!.data.content.type
            )

            binding.detailTailAdNativeLayout.let { nativeAdLayout ->
                nativeAdLayout.removeAllViews()
                nativeAdLayout.addView(BannerAdManager.instance.bannerAdView)
                nativeAdLayout.visibility = View.VISIBLE
            }
        } else {
            binding.detailTailAdNativeLayout.visibility = View.GONE
        }

        // Compose View
        binding.overscrollComposeView.setContent {
            Text(text = stringResource(R.string.next))
        }
    }
}
