/*
 * Fills the viewer's tail section with an optional report button, a promotional banner, one
 * horizontal recommendation row and a banner ad slot. Both constructors cast the context and
 * inflate the tail layout into this view, so the child views exist when setContent looks them up.
 * setContent reads the model's current content: it requests the category config to decide on the
 * report button, loads the banner with Glide, rebuilds the recommendation container, and toggles
 * the ad slot from comic and chapter flags.
 */
package io.drasavia.ui.chapter.comicviewer.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.library.extensions.getLayoutFromResource
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.isNotEmptyFunc
import io.drasavia.library.extensions.util
import io.drasavia.library.view.adapter.RecyclerAdapter
import io.drasavia.library.view.image.FlexibleImageView
import io.drasavia.model.SectionItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.chapter.comicviewer.ComicViewerActivity
import io.drasavia.ui.chapter.comicviewer.ComicViewerViewModel
import io.drasavia.ui.comic.ad.BannerAdManager
import io.drasavia.ui.main.home.item.HomeSectionView
import io.drasavia.utils.GlideApp
import io.drasavia.utils.openScheme

class ComicViewTailLayout : LinearLayout {

    constructor(context: Context) : super(context) {
        // The cast throws ClassCastException for any context that is not a ComicViewerActivity, so
        // this view can only be created inside that activity.
        mActivity = context as ComicViewerActivity
        initView()
    }

    constructor(context: Context, aAttr: AttributeSet) : super(context, aAttr) {
        mActivity = context as ComicViewerActivity
        initView()
    }

    /**
     * 뷰 초기화.
     */
    private fun initView() {
        val vInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true the inflated views become children of this LinearLayout, so later
        // findViewById calls on this view find them.
        val vLayout = vInflater.inflate(R.layout.layout_comic_view_tail, this, true)
        mBannerView = vLayout.findViewById(R.id.viewer_bottom_banner)
    }

    /**
     * Returns the size from the last measure pass, so it is 0 until this view has been measured.
     */
    fun getMyMeasuredHeight(): Int {
        return getMeasuredHeight()
    }

    lateinit var mActivity: ComicViewerActivity
    lateinit var mBannerView: FlexibleImageView

    fun setContent(model: ComicViewerViewModel) {
        // The report button starts hidden on every call and is shown only once the category
        // response holds at least one label.
        val reportTextView = findViewById<TextView>(R.id.viewer_comic_report)
        reportTextView.visibility = View.GONE
        model.content.value?.let { viewer ->
            val comicId = viewer.data.comic.id
            // These ids are captured now, so a report chosen later carries the comic and chapter
            // that were loaded when setContent ran.
            val chapterId = viewer.data.chapter.id
            send(Api.service.getConfigCategory()) { category ->
                category.data.category.contentIssuesLabels?.let { labels ->
                    if (labels.size > 0) {
                        findViewById<TextView>(R.id.viewer_comic_report).let {
                            it.visibility = View.VISIBLE
                            util.safeClick(findViewById<TextView>(R.id.viewer_comic_report)) {
                                // Picking an item maps its position through getContentIssuesCode
                                // and sends that code with the captured ids in setChapterReport.
                                MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_Drasavia_MaterialAlertDialog_Alert)
                                    .setTitle(getToStringFromRes(R.string.setting_report))
                                    .setItems(labels) { _, index ->
                                        send(Api.service.setChapterReport(comicId, chapterId, category.data.category.getContentIssuesCode(index))) {
                                            try {
                                                util.showToast(this, R.string.contents_reported)
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }
                                    .show()
                            }
                        }
                    }
                }
            }
        }

        // The banner view is made visible whenever comicViewerBanner is non-null, even if its
        // image URL or link turns out empty.
        model.content.value!!.data.comicViewerBanner?.let { banner ->
            banner.imgUrl.isNotEmptyFunc {
                // ALL caches both the source and the transformed image on disk; thumbnail(0.1f)
                // shows a preview at a tenth of the size, 72 pixels wide for a 720-pixel image.
                GlideApp.with(context).load(it).diskCacheStrategy(
                    DiskCacheStrategy.ALL
                ).thumbnail(0.1f)
                    .override(Target.SIZE_ORIGINAL)
                    .into(findViewById(R.id.viewer_bottom_banner) as FlexibleImageView)
            }
            banner.appLinkUrl.isNotEmptyFunc { appLinkUrl ->
                util.safeClick(findViewById<FlexibleImageView>(R.id.viewer_bottom_banner)) {
                    openScheme(it.context, appLinkUrl)
                }
            }
            findViewById<ImageView>(R.id.viewer_bottom_banner).visibility =
                View.VISIBLE
        }

        // The container is cleared first, so calling setContent again replaces the recommendation
        // row instead of adding another.
        context?.let { hContext ->
            findViewById<LinearLayout>(R.id.detai_tail_recommend_layout).removeAllViews()
            model.content.value?.data?.recommends?.let { recommend ->
                recommend.forEachIndexed { index, element ->
                    if (index == 0) {
                        // This cast throws ClassCastException if the entry is not a SectionItem;
                        // after it, element is treated as SectionItem for title and contents.
                        element as SectionItem
                        val sectionAdap =
                            getLayoutFromResource(
                                hContext,
                                R.layout.layout_home_horizontal_scroll,
                                findViewById(R.id.detai_tail_recommend_layout),
                                true
                            )
                        sectionAdap.findViewById<TextView>(R.id.home_horizontal_title).text =
                            element.title
                        val comicAdapter = RecyclerAdapter(context, R.layout.item_home_horizontal, 1)
                        // map is used only for its side effect: each item is tagged with the click
                        // area and current comic and chapter ids before the adapter gets it, and
                        // the returned list is discarded.
                        element.contents.map {
                            it.nclickArea = NClick.CHAPTER_RECOMMEND_COMIC
                            it.currentComicId = model.content.value?.data?.comic?.id
                            it.currentChapterId = model.content.value?.data?.chapter?.id
                        }
                        comicAdapter.addItem(element.contents)

                        val rv = sectionAdap.findViewById<RecyclerView>(R.id.recyclerview)
                        // HORIZONTAL resolves to the constant inherited from LinearLayout; it has
                        // the same value, 0, as RecyclerView.HORIZONTAL, so the row scrolls
                        // sideways.
                        rv.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
                        rv.addItemDecoration(HomeSectionView.SectionItemDecoration())

                        val snapHelper = HomeSectionView.HomeLinearSnapHelper()
                        // SnapHelper.attachToRecyclerView throws IllegalStateException when an
                        // OnFlingListener is already set, so the helper is attached only when none
                        // exists.
                        if (findViewById<RecyclerView>(R.id.recyclerview).onFlingListener == null) {
                            snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.recyclerview))
                        }

                        rv.setHasFixedSize(false)
                        rv.adapter = comicAdapter
                        sectionAdap.findViewById<LinearLayout>(R.id.home_horizontal_bg)
                            .setBackgroundColor(util.getToColorFromRes(R.color.bg_color))
                        sectionAdap.findViewById<RelativeLayout>(R.id.recyclerview_bg)
                            .setBackgroundColor(util.getToColorFromRes(R.color.bg_color))
                        sectionAdap.findViewById<TextView>(R.id.home_horizontal_title)
                            .setTextColor(util.getToColorFromRes(R.color.text_color))

                        rv.adapter = comicAdapter
                        comicAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // The ad shows only when ads are enabled and the chapter is not unlocked, so adsEnabled
        // true with unlocked true hides the slot; addView throws IllegalStateException if the
        // shared bannerAdView still has another parent.
        if (model.content.value!!.data.comic.adsEnabled && !model.content.value!!.data.chapter.activity.unlocked) {
            findViewById<RelativeLayout>(R.id.detail_tail_ad_native_layout).addView(
                BannerAdManager.getInstance().bannerAdView
            )
            findViewById<RelativeLayout>(R.id.detail_tail_ad_native_layout).visibility =
                View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.detail_tail_ad_native_layout).visibility =
                View.GONE
        }
    }
}
