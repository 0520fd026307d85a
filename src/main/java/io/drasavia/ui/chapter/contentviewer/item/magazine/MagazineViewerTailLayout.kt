/*
 * Shows the end-of-chapter panel of the content viewer: a thumbnail and button for the next
 * chapter, a report link and one row of recommended items. setContent reads the current content
 * from ContentViewerViewModel, fills the binding flags, starts an async Glide load of the next
 * chapter thumbnail, and wires the report link and the next button. The thumbnail callback then
 * runs checkScreen and makes the root visible. Rotation events sent under
 * "STORE_IMAGE_VIEWER_ROCATION" show or hide the recommendation area. The host context must be a
 * BaseActivity, and the next button further needs a ContentViewerActivity.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.databinding.ItemMagazineViewerTailBinding
import io.drasavia.databinding.ViewViewerHorizontalBinding
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.setBackgroundDrawable
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.trace
import io.drasavia.library.view.adapter.RecyclerAdapter
import io.drasavia.library.view.image.RoundImageView
import io.drasavia.library.view.item.SpaceItemDecoration
import io.drasavia.model.DetailModel
import io.drasavia.model.item.ElementItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.item.ContentReportFragment
import io.drasavia.ui.component.loadingDialog
import io.drasavia.utils.startActivity

class MagazineViewerTailLayout : ConstraintLayout {

    lateinit var binding: ItemMagazineViewerTailBinding
    /**
     * Host activity taken from the context; the next button uses it to change chapter, and destroy
     * clears it.
     */
    private var mActivity: BaseActivity? = null

    constructor(context: Context) : super(context) {
        // Throws ClassCastException when the view is built with a context that is not a
        // BaseActivity.
        mActivity = context as BaseActivity
        initView()
    }

    constructor(context: Context, aAttr: AttributeSet) : super(context, aAttr) {
        mActivity = context as BaseActivity
        initView()
    }

    /**
     * Both listener callbacks return true, which tells Glide the result was handled, so Glide does
     * not set the resource on the target itself and the success path sets the bitmap by hand.
     */
    private fun displayThumbnail(dataModel: DetailModel, roundImageView: RoundImageView) {
        context.let {
            Glide.with(it).asBitmap()
                .load(dataModel.data.chapter.nextChapterThumbnail())
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the thumbnail keeps whatever it showed before, and this path
                        // does not change the root's visibility.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        resource?.let {
                            roundImageView.imageView.setImageBitmap(it)
                        }
                        // The position check runs only after a successful load, so a failed load
                        // never hides the thumbnail this way.
                        checkScreen(roundImageView)
                        binding.root.visibility = View.VISIBLE
                        return true
                    }
                }).into(roundImageView.imageView)
        }
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes a child of this view and
        // binding.root refers to that child.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_magazine_viewer_tail, this, true)
        binding.nextMagazineActionButton.setBackgroundDrawable(
            R.color.divider_light,
            0,
            0,
            8f,
            intArrayOf(R.color.gradient_button_end, R.color.gradient_button_start)
        )

        // Returning true consumes every touch on the panel, so touches are not handed on to the
        // parent's touch handling.
        binding.root.setOnTouchListener { _, _ -> true }
        // The event payload is cast to Boolean, and a payload of any other type throws; the value
        // is passed on as isPortrait.
        addEventReceiver(this, "STORE_IMAGE_VIEWER_ROCATION") {
            setLandscapeDisplay(it as Boolean)
        }
    }

    // Hides the thumbnail when it starts above the bottom of the issue text
    fun checkScreen(roundImageView: RoundImageView) {
        // One array is reused for both lookups, and index 1 holds the on-screen y of each view's
        // top edge.
        val myLocation = IntArray(2)
        roundImageView.imageView.getLocationOnScreen(myLocation)
        val viewImageBottom = myLocation[1]
        binding.viewerMagazineIssueText.getLocationOnScreen(myLocation)
        val viewImageTextBottom = myLocation[1] + binding.viewerMagazineIssueText.height
        // Despite its name, viewImageBottom is the thumbnail's top. Example: thumbnail top 400,
        // text top 350 and height 80 give a text bottom of 430; since 400 < 430 the thumbnail is
        // hidden. Only setContent makes it visible again.
        if (viewImageBottom < viewImageTextBottom) {
            roundImageView.visibility = View.GONE
        }
    }

    /**
     * The next button dereferences mActivity with !!, so a click on it after this call throws.
     */
    fun destroy() {
        mActivity = null
    }

    /**
     * Returns the size from the last measure pass, and 0 before the first one.
     */
    fun getMyMeasuredHeight(): Int {
        return measuredHeight
    }

    /**
     * Fetches the category config. The report link gets a click handler only when
     * contentIssuesLabels is non-empty, and it opens EmptyActivity with the content identifiers
     * and the report fragment's class name. When the list is null or empty, no handler is set
     * here.
     */
    fun setCategoryData(type: String, comicId: Int, chapterId: Int) {
        Api.service.getConfigCategory().send({ response ->
            if (!response.data.category.contentIssuesLabels.isNullOrEmpty()) {
                binding.viewerMagazineReport.safeClick {
                    val bundle = Bundle()
                    bundle.putString("contentType", type)
                    bundle.putInt("contentId", comicId)
                    bundle.putInt("chapterId", chapterId)
                    bundle.putString(
                        "FRAGMENT",
                        ContentReportFragment::class.java.canonicalName
                    )
                    startActivity<EmptyActivity>(bundle)
                }
            }
        })
    }

    fun setContent(
        model: ContentViewerViewModel,
        isTrial: Boolean = false,
        isLandscape: Boolean = false
    ) {
        binding.isOverScroll = model.isOverScroll
        trace("#### check_isOverScroll : ${model.isOverScroll}")
        var isMagazineContent = false
        // When no content is loaded, the chapter bindings, thumbnail, report link and next button
        // are skipped, and the recommendation step below finds no data.
        val dataModel = model.content.value
        if (dataModel != null) {
            val contentId = dataModel.data.content.id
            val chapterId = dataModel.data.chapter.id
            binding.chapterItem = dataModel.data.chapter
            binding.isTrial = isTrial
            binding.isLandscape = isLandscape
            isMagazineContent = dataModel.data.content.isMagazineContent
            binding.isMagazineContent = isMagazineContent
            binding.lastMainMessage.text =
                if (isTrial) R.string.txt_last_main_trial_msg.toStringFromRes
                else R.string.txt_last_main_msg.toStringFromRes
            // Magazine content uses the magazine thumbnail view and other content uses the comic
            // one; only the chosen view is changed here.
            val nextMagazineThumbImage = if (isMagazineContent) {
                binding.nextMagazineThumb
            } else {
                binding.nextComicThumb
            }
            binding.isUpperOS = true
            binding.root.visibility = View.VISIBLE
            nextMagazineThumbImage.visibility = View.VISIBLE
            // The load is asynchronous, so the landscape hiding below takes effect first, and the
            // load callback can run checkScreen later.
            displayThumbnail(dataModel, nextMagazineThumbImage)
            // In landscape the thumbnail is hidden. Each call shows it again before the load,
            // and checkScreen may then hide it.
            if (isLandscape) {
                nextMagazineThumbImage.visibility = View.GONE
            }

            setCategoryData(dataModel.data.content.type, contentId, chapterId)

            // The handler acts only when enableNextChapter is true. It shows the loading dialog,
            // logs the continue click with the next chapter id, then asks the host to move, and
            // the !! assumes an enabled next chapter has a non-null id.
            binding.nextMagazineActionButton.safeClick {
                dataModel.data.chapter.also { chapterItem ->
                    if (chapterItem.enableNextChapter()) {
                        context.loadingDialog(2, 2 * 1000L)
                        nclick(
                            NClick.CHAPTER_CONTINUE_FORWARD,
                            contentId,
                            chapterId,
                            "${chapterItem.nextChapterId()}",
                            dataModel.data.content.type
                        )
                        (mActivity!! as ContentViewerActivity).goToMove(
                            chapterItem.nextChapterId()!!
                        )
                    }
                }
            }

        }
        if (context != null) {
            // Clearing the container first keeps repeated setContent calls from stacking duplicate
            // rows.
            binding.viewerRecommendLayout.removeAllViews()
            // Add recommend
            val recommendSpanCount = if (Config.isPhone()) {
                3
            } else {
                5
            }
            model.content.value?.data?.let {
                // Only the first section is built, and only in portrait; later sections are
                // iterated but add nothing.
                it.recommends?.forEachIndexed { index, sectionItem ->
                    if (index == 0) {
                        if (!isLandscape) {
                            val recommendBinding = DataBindingUtil.inflate<ViewViewerHorizontalBinding>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.view_viewer_horizontal, binding.viewerRecommendLayout, true)
                            recommendBinding.homeHorizontalTitle.text = sectionItem.title
                            recommendBinding.homeHorizontalAdditional.visibility = View.GONE
                            val adapter = RecyclerAdapter(
                                context,
                                R.layout.item_magazine_horizontal,
                                7
                            )
                            val arrayList = ObservableArrayList<ElementItem>()
                            // Positions below the span count are kept. With a span count of 3,
                            // items 0 to 2 are added, item 3 is skipped, and items past 3 return
                            // at once, so the row holds at most 3 items.
                            sectionItem.elements?.forEachIndexed { position, item ->
                                if (position > recommendSpanCount) {
                                    return@forEachIndexed
                                }
                                if (position < recommendSpanCount) {
                                    arrayList.add(item)
                                }
                            }
                            // map is used only for its side effects: each kept item is changed in
                            // place with the click area, current ids and magazine flag.
                            arrayList.map {
                                it.nclickArea = NClick.CHAPTER_RECOMMEND_CONTENT
                                it.currentComicId =
                                    model.content.value?.data?.content?.id
                                it.currentChapterId =
                                    model.content.value?.data?.chapter?.id
                                it.isMagazineContents = isMagazineContent
                            }
                            adapter.addItem(arrayList)
                            recommendBinding.homeHorizontalRecyclerview.layoutManager =
                                GridLayoutManager(context, recommendSpanCount)
                            // The decoration goes on a freshly inflated RecyclerView, so repeated
                            // calls do not pile up spacing.
                            recommendBinding.homeHorizontalRecyclerview.addItemDecoration(
                                SpaceItemDecoration(
                                    13.toPx,
                                    0,
                                    recommendSpanCount
                                )
                            )
                            recommendBinding.homeHorizontalRecyclerview.setPadding(
                                20.toPx,
                                0,
                                20.toPx,
                                0
                            )
                            recommendBinding.homeHorizontalRecyclerview.adapter = adapter

                            recommendBinding.homeHorizontalBg.setBackgroundColor(
                                R.color.colorWhite.toColorFromRes
                            )
                            recommendBinding.homeHorizontalRecyclerview.setBackgroundColor(
                                R.color.colorWhite.toColorFromRes
                            )
                            recommendBinding.homeHorizontalTitle.setTextColor(R.color.colorTextPrimary.toColorFromRes)
                            adapter.notifyDataSetChanged()
                        }
                    }

                }
            }
        }
    }

    /**
     * True shows the recommendation container and false hides it, whatever the parameter's name
     * suggests.
     */
    fun setLandscapeDisplay(isPortrait: Boolean) {
        binding.viewerRecommendLayout.setVisible(isPortrait)
    }

}
