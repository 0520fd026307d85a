/*
 * Shows a section's elements as swipeable pages in a ViewPager2, with a row of indicator dots
 * under it. The constructor sizes the cell, fixes the pager's aspect ratio and registers a page
 * callback that recolors the dots. setContent gives the pager a new PagerRecyclerAdapter and
 * rebuilds one dot per element. The callback finds each dot by its child index, so dot i stands
 * for page i. The nested adapter inflates one data-bound page per ElementItem.
 */
package io.drasavia.ui.main.home.item

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.drasavia.R
import io.drasavia.databinding.CellHomeBannerSwipeBinding
import io.drasavia.library.extensions.getLayoutFromResource
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.SectionItem

@StabilityInferred(parameters = 1)
class HomeBannerSwipeView constructor(context: Context) :
    RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_view_pager2, null)) {
    init {
        itemView.apply {
            // The cell fills the list's width, and its height comes from the pager's ratio.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            ConstraintSet().apply {
                clone(findViewById<ConstraintLayout>(R.id.cellHomeBannerSwipeRoot))
                // The ratio is width:height, so a pager 670 px wide gets a height of 336 px.
                setDimensionRatio(R.id.viewPager, "335:168")
                applyTo(findViewById<ConstraintLayout>(R.id.cellHomeBannerSwipeRoot))
            }
            // highlights the page indicator dot of the selected page
            findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Dots are matched to pages by index: if page 2 is selected, child 2 turns
                    // colorPrimary and every other dot turns colorWhite.
                    val childCount = findViewById<LinearLayout>(R.id.linearPoint).childCount
                    for (i in 0 until childCount step 1) {
                        findViewById<LinearLayout>(R.id.linearPoint).getChildAt(i)
                            ?.setColorRes(if (i == position) R.color.colorPrimary else R.color.colorWhite)
                    }
                }
            })
        }
    }

    fun setContent(vo: SectionItem) {
        // When elements is null nothing is rebound, and the holder keeps the adapter and dots of
        // its last binding.
        vo.elements?.also { list ->
            itemView.apply {
                // A new adapter is made on each bind, so a recycled holder never shows pages from
                // the section it showed before.
                findViewById<ViewPager2>(R.id.viewPager).adapter = PagerRecyclerAdapter(list)
                // The old dots are cleared first; otherwise a reused holder would add new dots
                // after the previous section's dots.
                findViewById<LinearLayout>(R.id.linearPoint).removeAllViews()
                for (i in 0 until list.size step 1) {
                    // Each pass inflates one dot into linearPoint, in list order, so the dots line
                    // up with the page indices the callback uses.
                    val position = context.getLayoutFromResource(
                        R.layout.cell_view_pager2_page,
                        findViewById<LinearLayout>(R.id.linearPoint),
                        true
                    )
                    // Only dot 0 starts highlighted; after that, onPageSelected sets the colors.
                    position.setColorRes(if (i == 0) R.color.colorPrimary else R.color.colorWhite)
                }
                // The dot row shows only with two or more pages; with zero or one it is hidden.
                findViewById<ViewGroup>(R.id.linearPoint)
                    .setVisible(list.size > 1)
            }
        }
    }

    fun onDestroy() {
    }

    /**
     * The page's content comes entirely from the layout's binding expressions on the data
     * variable.
     */
    class PagerViewHolder constructor(val binding: CellHomeBannerSwipeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ElementItem, position: Int) {
            binding.data = data
        }

        fun onDestroy() {
        }
    }

    /**
     * There is one page per ElementItem, and pages are never added or removed after the adapter is
     * made.
     */
    class PagerRecyclerAdapter constructor(private val vo: List<ElementItem>) :
        RecyclerView.Adapter<PagerViewHolder>() {
        override fun getItemCount(): Int {
            return vo.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PagerViewHolder {
            val binding: CellHomeBannerSwipeBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.cell_home_banner_swipe,
                parent,
                false
            )
            return PagerViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: PagerViewHolder,
            position: Int
        ) {
            holder.bind(vo[position], position)
        }

        override fun onViewRecycled(holder: PagerViewHolder) {
            super.onViewRecycled(holder)
            // Calls the page holder's release hook when the pager recycles a page.
            holder.onDestroy()
        }
    }
}
