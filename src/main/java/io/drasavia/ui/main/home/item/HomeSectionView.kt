/*
 * Builds one home-screen section row: a title, optional extra text, an optional "more" link and a
 * horizontally scrolling list of the section's elements. The init block wires the inner
 * RecyclerView once with end margins, a horizontal linear layout and a snap helper. setContent is
 * then called for each section bound to this holder; it fills the texts and installs a fresh
 * adapter built from the cell layout id. The cell layout id and theme flag are fixed at
 * construction and read on every bind.
 */
package io.drasavia.ui.main.home.item

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.databinding.ViewHomeHorizontalBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.view.adapter.RecyclerAdapter
import io.drasavia.model.item.SectionItem
import io.drasavia.utils.openScheme

/**
 * cellId is the layout used for each inner element cell and is handed to the adapter on every
 * bind; the row layout is inflated with no parent view.
 */
class HomeSectionView<T : ViewDataBinding>(context: Context, @LayoutRes cellId: Int, isBlackTheme: Boolean = false) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.view_home_horizontal, null)
    ) {

    lateinit var binding: ViewHomeHorizontalBinding
    var cellId: Int = 0
    var isBlackTheme: Boolean = false

    /**
     * Runs once per holder, so the decoration and snap helper are attached a single time even
     * though setContent runs on every rebind; adding the decoration there would stack its offsets
     * again on each bind.
     */
    init {
        this.cellId = cellId
        this.isBlackTheme = isBlackTheme
        binding = ViewHomeHorizontalBinding.bind(itemView)
        binding.homeHorizontalRecyclerview.addItemDecoration(
            SectionItemDecoration()
        )
        binding.homeHorizontalRecyclerview.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        HomeLinearSnapHelper().attachToRecyclerView(binding.homeHorizontalRecyclerview)
        binding.homeHorizontalRecyclerview.setHasFixedSize(false)
    }

    /**
     * Optional views are reset to GONE first so a previously bound section's additional text or
     * more button does not stay visible when the new section lacks them; a null or empty urlScheme
     * keeps the more button hidden.
     */
    fun setContent(item: SectionItem) = with(itemView) {
        binding.homeHorizontalTitle.setColorRes(if (isBlackTheme) R.color.text_black_000000 else R.color.text_black_212121)
        binding.homeHorizontalTitle.text = item.title
        binding.homeHorizontalAdditional.visibility = View.GONE
        item.additionalText?.let {
            binding.homeHorizontalAdditional.visibility = View.VISIBLE
            binding.homeHorizontalAdditional.text = it
        }
        binding.homeHorizontalMore.visibility = View.GONE
        item.urlScheme.takeIf { !it.isNullOrEmpty() }?.let { url ->
            binding.homeHorizontalMore.visibility = View.VISIBLE
            binding.homeHorizontalMore.safeClick {
                // The click param is the element UI type followed by "&sectionid=" and the section
                // id, for example "X&sectionid=5".
                nclick(NClick.HOME_MORE, param = "${item.elementUiType}&sectionid=${item.id}")
                context.openScheme(url)
            }
        }
        // A new adapter is created on every bind rather than cleared and reused, so the elements
        // of the previous section are dropped before the new elements are added.
        val adapter = RecyclerAdapter(context, cellId, 7)
        binding.homeHorizontalRecyclerview.adapter = adapter
        adapter.addItem(item.elements)

    }

    /**
     * Adds margin, converted with toPx, only before the first element and after the last; inner
     * gaps come from the cell layout. With one element, index 0 matches the first branch only, so
     * just the left margin is set.
     */
    class SectionItemDecoration(val margin: Int = 12) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapter = parent.adapter
            val totalCount = adapter?.itemCount ?: 0
            val index = parent.getChildAdapterPosition(view)

            when (index) {
                0 -> {
                    // first
                    outRect.left = margin.toPx
                }
                totalCount - 1 -> {
                    // last
                    outRect.right = margin.toPx
                }
            }
        }

    }

    class HomeLinearSnapHelper : LinearSnapHelper() {

        /**
         * Returns getChildAt(0) when the first item is fully visible, and the child found by the
         * last adapter index when the last item is fully visible; otherwise LinearSnapHelper's
         * choice of the view nearest the center is used.
         */
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {

            if (layoutManager != null) {
                if (layoutManager is LinearLayoutManager) {
                    val lm = layoutManager as LinearLayoutManager?
                    val targetPosition = lm!!.findFirstCompletelyVisibleItemPosition()
                    if (targetPosition == 0) return layoutManager.getChildAt(0)

                    // 만약 마지막 아이템이면 snap 없이 그대로 마지막 아이템 노출하게 한다.
                    val lastTargetPosition = lm.findLastCompletelyVisibleItemPosition()
                    if (lastTargetPosition == layoutManager.itemCount - 1) return layoutManager.getChildAt(
                        layoutManager.itemCount - 1
                    )
                }
            }

            return super.findSnapView(layoutManager)
        }
    }
}
