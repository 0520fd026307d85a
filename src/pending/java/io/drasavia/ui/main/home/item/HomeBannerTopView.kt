/*
 * Shows a horizontally paged banner carousel inside a RecyclerView row, where side pages peek into
 * the padding and shrink as they move away from the center. setContent builds a new
 * PagerRecyclerAdapter from the section's contents, styles the ViewPager2, replaces its
 * page-change callback and margin decoration, then asks the adapter to rebind. The adapter records
 * each bound page root by position in mapRootView, and the callback reads that map to hide or fade
 * in the current page's status label through visibleLabel. PagerViewHolder chooses which image and
 * text views a page shows from its content type.
 */
package io.drasavia.ui.main.home.item

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import io.drasavia.R
import io.drasavia.databinding.CellHomeBannerTopBinding
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.tween
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.visible
import io.drasavia.library.view.image.FlexibleImageView
import io.drasavia.library.view.image.RoundImageView
import io.drasavia.model.SectionItem
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.HomeContentItem
import io.drasavia.utils.Bindings
import io.drasavia.utils.load

import kotlin.math.abs

class HomeBannerTopView(itemView : View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Keeps the callback registered by the previous setContent so it can be unregistered before
     * the new one is added; otherwise every rebind of this row would stack another listener on the
     * same pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    fun setContent(
        item: SectionItem
    ) {
        itemView?.let {itemView ->
            val displaySizeWidth = itemView.context.resources.displayMetrics.widthPixels

            // A fresh adapter is made per call, so its mapRootView starts empty and lookups for
            // pages not yet bound return null.
            val adapter = PagerRecyclerAdapter(item.contents)
            itemView.findViewById<ViewPager2>(R.id.home_banner_top_viewpager).adapter = adapter

            itemView.findViewById<ViewPager2>(R.id.home_banner_top_viewpager).run {
                // Keeps one page on each side laid out, so the neighbours are bound, present in
                // mapRootView and drawn in the padding area.
                offscreenPageLimit = 1

                // With clipping off and padding of 12 on the left and 19 on the right (through
                // toPx), adjacent pages can draw into the padding and stay partly visible.
                itemView.findViewById<ViewPager2>(R.id.home_banner_top_viewpager).clipChildren = false
                itemView.findViewById<ViewPager2>(R.id.home_banner_top_viewpager).clipToPadding = false
                itemView.findViewById<ViewPager2>(R.id.home_banner_top_viewpager).setPadding(12.toPx, 0, 19.toPx, 0)

                val offsetPx = 2.toPx + (4.toPx)

                // position is the page's offset from the centered page: 0 when centered, 1 one
                // page to the right. At 1 the page shifts left by offsetPx and gets scaleY 0.9,
                // and its image scales to 0.85; at 0.5 these become 0.95 and 0.925.
                val pageTransformer = ViewPager2.PageTransformer { page, position ->
                    page.translationX = -offsetPx * position
                    page.scaleY = 1 - (0.1f * abs(position))

                        page.findViewById<FlexibleImageView>(R.id.home_banner_top_image).scaleX = 1F - (0.15f * abs(position))
                        page.findViewById<FlexibleImageView>(R.id.home_banner_top_image).scaleY = 1F - (0.15f * abs(position))
                        // Pivoting at the image's full width and height anchors the shrink at its
                        // bottom-right corner.
                        page.findViewById<FlexibleImageView>(R.id.home_banner_top_image).pivotX = page.findViewById<FlexibleImageView>(R.id.home_banner_top_image).width.toFloat()
                        page.findViewById<FlexibleImageView>(R.id.home_banner_top_image).pivotY = page.findViewById<FlexibleImageView>(R.id.home_banner_top_image).height.toFloat()

                }
                itemView.findViewById<ViewPager2>(R.id.home_banner_top_viewpager).setPageTransformer(pageTransformer)

                for (i in 0 until (itemView.findViewById<ViewPager2>(R.id.home_banner_top_viewpager).itemDecorationCount)) {
                    itemView.findViewById<ViewPager2>(R.id.home_banner_top_viewpager).removeItemDecorationAt(i)
                }
                // Each page gets 4.toPx on both sides, as applied in
                // HorizontalMarginItemDecoration.
                itemView.findViewById<ViewPager2>(R.id.home_banner_top_viewpager).addItemDecoration(HorizontalMarginItemDecoration(itemView.context, 4.toPx))
                val callback = object : ViewPager2.OnPageChangeCallback() {
                    // mapRootView[position] is null when that page has not been bound yet, and
                    // visibleLabel then does nothing; getOrNull turns an out-of-range position
                    // into a null label.
                    override fun onPageSelected(position: Int) {
                        adapter.mapRootView[position].run {
                            visibleLabel(this, item.contents.getOrNull(position)?.label)
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)

                        // Reads the pager's current item when the scroll state changes, so the
                        // label handling follows the page that is current at that moment.
                        val currentPosition = itemView.findViewById<ViewPager2>(R.id.home_banner_top_viewpager).currentItem

                        when (state) {
                            // Once scrolling settles, the label of the page that is now current is
                            // shown again.
                            ViewPager2.SCROLL_STATE_IDLE -> {
                                adapter.mapRootView[currentPosition].run {
                                    visibleLabel(this, item.contents.getOrNull(currentPosition)?.label)
                                }
                            }
                            // On drag the label is hidden at once with alpha 0, so the tween in
                            // visibleLabel later fades it in from fully transparent.
                            ViewPager2.SCROLL_STATE_DRAGGING -> {
                                adapter.mapRootView[currentPosition]?.run {
                                    findViewById<TextView>(R.id.home_banner_top_status).run {
                                        this.visible = false
                                        this.alpha = 0F
                                    }
                                }
                            }
                        }
                    }
                }
                pageChangeCallback?.let { itemView.findViewById<ViewPager2>(R.id.home_banner_top_viewpager).unregisterOnPageChangeCallback(it) }
                pageChangeCallback = callback
                itemView.findViewById<ViewPager2>(R.id.home_banner_top_viewpager).registerOnPageChangeCallback(callback)
            }
            // Rebinds all pages of the adapter that was just attached.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Any label that equals neither the started id nor the event id, null included, maps to
     * Bindings.Status.none.
     */
    fun visibleLabel(
        targetView: View?,
        labelVal: String?
    ) {
        val status = if(labelVal == Bindings.Status.started.id) {
            Bindings.Status.started
        } else if(labelVal == Bindings.Status.event.id) {
            Bindings.Status.event
        } else {
            Bindings.Status.none
        }

        targetView?.run {
            findViewById<TextView>(R.id.home_banner_top_status).run {
                // The label is shown only when the chosen status has a non-empty id; when it is
                // hidden, the text and colors from the last shown status are left in place.
                this.visible = status.id.isNotEmpty()

                if (this.visible) {
                    // Animates alpha up to 1 with a duration of 200.
                    this.tween(alpha = 1f, duration = 200)
                    this.text = status.labelResId.toStringFromRes

                    // The started status uses the userAction color with the new badge background;
                    // every other shown status uses its own color with the genre badge background.
                    if (status == Bindings.Status.started) {
                        this.setTextColor(R.color.userAction.toColorFromRes)
                        this.setBackgroundResource(R.drawable.item_comic_badge_new)
                    } else {
                        this.setTextColor(status.colorResId.toColorFromRes)
                        this.setBackgroundResource(R.drawable.item_comic_badge_genre)
                    }

                    // Padding is set again after the background, because setting a background
                    // drawable can replace the view's padding.
                    this.setPadding(
                        12.toPx,
                        6.toPx,
                        12.toPx,
                        6.toPx
                    )
                }
            }
        }
    }


    /**
     * Adapter
     */
    class PagerRecyclerAdapter(
        private val vo: List<HomeContentItem>
    ) : RecyclerView.Adapter<PagerViewHolder>() {

        /**
         * Maps an adapter position to the page root last bound there; entries are overwritten on
         * rebind and are not removed when a view is recycled.
         */
        var mapRootView: HashMap<Int, View> = hashMapOf()

        override fun getItemCount(): Int {
            return vo.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return PagerViewHolder(DataBindingUtil.inflate(inflater, R.layout.cell_home_banner_top, parent, false))
        }

        override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
            holder.bind(vo[position], position)
            // Recorded after binding, so the page-change callback in setContent can reach this
            // page's status label by position.
            mapRootView[position] = holder.binding.root
        }

        override fun onViewRecycled(holder: PagerViewHolder) {
            super.onViewRecycled(holder)
            holder.onDestroy()
        }
    }

    /**
     * ViewHolder
     */
    class PagerViewHolder(val binding: CellHomeBannerTopBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The status label starts hidden and is shown only through visibleLabel once the page
            // is selected or settles.
            binding.root.findViewById<TextView>(R.id.home_banner_top_status).visible = false
            binding.root.findViewById<FlexibleImageView>(R.id.home_banner_top_image).setFixWidth(false)
        }

        fun bind(
            data: HomeContentItem,
            position: Int
        ) {
            binding.data = data // MVVM Binding


            // Compares against the name of the comic enum constant: comic content shows the round
            // image, flexible image, genre and name, while any other content loads imageUrl into
            // the plain banner image and hides those views.
            if (data.content == BannerItem.Content.comic.name) {
                binding.root.findViewById<ImageView>(R.id.home_top_comic_imagebanner).visible = false
                binding.root.findViewById<RoundImageView>(R.id.home_top_comic_roundimage).visible = true
                binding.root.findViewById<FlexibleImageView>(R.id.home_banner_top_image).visible = true
                binding.root.findViewById<TextView>(R.id.home_banner_top_genre).visible = true
                binding.root.findViewById<TextView>(R.id.home_banner_top_name).visible = true
            } else {
                binding.root.findViewById<ImageView>(R.id.home_top_comic_imagebanner).load(data.imageUrl)
                binding.root.findViewById<ImageView>(R.id.home_top_comic_imagebanner).visible = true
                binding.root.findViewById<RoundImageView>(R.id.home_top_comic_roundimage).visible = false
                binding.root.findViewById<FlexibleImageView>(R.id.home_banner_top_image).visible = false
                binding.root.findViewById<TextView>(R.id.home_banner_top_genre).visible = false
                binding.root.findViewById<TextView>(R.id.home_banner_top_name).visible = false
            }


        }

        fun onDestroy() {

        }
    }

    /**
     * ItemDecoration
     */
    class HorizontalMarginItemDecoration(context: Context, horizontalMarginInDp: Int) : RecyclerView.ItemDecoration() {

        /**
         * The value is stored and used as a pixel offset without any conversion.
         */
        private val horizontalMarginInPx: Int = horizontalMarginInDp

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Equal left and right offsets mean two adjacent pages are separated by twice this
            // value.
            outRect.right = horizontalMarginInPx
            outRect.left = horizontalMarginInPx
        }
    }
}
