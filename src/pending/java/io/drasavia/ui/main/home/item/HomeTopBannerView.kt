/*
 * Shows a looping top banner carousel with a ViewPager2 and a row of indicator dots. When
 * attached, it pads the banner elements with copies at both ends, sets the adapter and adds one
 * dot per real element. It also registers a page callback that, once scrolling stops on an edge
 * copy, jumps without animation to the matching real page, and it highlights the matching dot. On
 * non-phone devices changeLayout narrows each page with padding and a transformer so that
 * neighbours show at the sides; it runs on attach and on every configuration change. The callback
 * is kept in a field so that detaching can unregister it.
 */
package io.drasavia.ui.main.home.item

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.databinding.CellHomeBannerTopBinding
import io.drasavia.databinding.ViewHomeTopBinding
import io.drasavia.library.extensions.getLayoutFromResource
import io.drasavia.library.extensions.getToPx
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.getWindowInfo
import io.drasavia.library.extensions.set
import io.drasavia.library.extensions.setBackgroundDrawable
import io.drasavia.library.extensions.setColorRes
import io.drasavia.model.TopBanner
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.StatusType
import io.drasavia.preferences.ContentPreference
import kotlin.math.abs

class HomeTopBannerView(
    context: Context,
    val data: TopBanner?,
) : RelativeLayout(context) {

    lateinit var binding: ViewHomeTopBinding

    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ViewHomeTopBinding.inflate(inflater, this, true)
    }

    fun changeLayout() {
        // Phones keep full-width pages, so none of the peeking layout below is applied to them.
        if (Config.isPhone()) return

        // Exposing multiple child elements on normal devices
        binding.homeBannerTopViewpager.getChildAt(0).overScrollMode = OVER_SCROLL_NEVER
        val scaleNumerator = resources.getInteger(R.integer.home_top_banner_item_width_ratio_numerator)
        val scaleDenominator = resources.getInteger(R.integer.home_top_banner_item_width_ratio_denominator)
        val calcWidth = resources.getInteger(R.integer.home_top_banner_image_width_ratio)
        val calcHeight = resources.getInteger(R.integer.home_top_banner_image_height_ratio)
        // set image ratio
        val constraintSet = ConstraintSet().also {
            it.clone(binding.homeBannerTopLayout)
            // Builds a "width:height" ratio string for the image; resource values 16 and 9 give
            // "16:9".
            it.setDimensionRatio(
                R.id.imageView, "$calcWidth" + ":" + "$calcHeight"
            )
            it.applyTo(binding.homeBannerTopLayout)
        }

        // Calculate the padding value to be entered when the viewPager exposes the next item.
        val getViController = context
        val windowWidth = getViController.getWindowInfo().width
        // This is integer arithmetic done left to right, so each division truncates. For example,
        // windowWidth 1080, calcWidth 16, calcHeight 9, numerator 3 and denominator 2 give
        // 1080*9/16 = 607, then 607*3/2 = 910.
        val viewPagerItemWidth = (((windowWidth * calcHeight) / calcWidth) * scaleNumerator) / scaleDenominator
        // Splits the leftover width evenly so the current page stays centred; with the numbers
        // above, (1080 - 910) / 2 = 85.
        val padding = (windowWidth - viewPagerItemWidth) / 2

        binding.homeBannerTopViewpager.setPadding(padding, 0, padding, 0)
        // Keeps up to three pages on each side laid out, so the neighbours showing at the edges
        // are already bound.
        binding.homeBannerTopViewpager.offscreenPageLimit = 3

        class ZoomOutPageTransformer : ViewPager2.PageTransformer {

            private val offsetMargin = 5.getToPx() + 10.getToPx()
            private val scaleValue = 0.11f

            @Suppress("MagicNumber")
            override fun transformPage(view: View, position: Float) {
                view.run {
                    // Position is 0 for the centred page, -1 for the page to its left and 1 for
                    // the one to its right. The page at position 1 moves left by offsetMargin and
                    // is scaled to 1 - 0.11 = 0.89.
                    translationX = offsetMargin * -position
                    scaleX = 1 - abs(position) * scaleValue
                    // Centring pivotX keeps each shrunken page centred in its slot.
                    pivotX = width / 2.toFloat()
                    pivotY = 0f
                }
            }
        }

        binding.homeBannerTopViewpager.setPageTransformer(ZoomOutPageTransformer())
    }

    @Suppress("MagicNumber")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        changeLayout()

        // With no banner or no element list, nothing is bound and no callback is registered.
        data ?: return
        data.elements ?: return
        // Real items sit from index 2 to size-3. For [A,B,C] the list is [B,C,A,B,C,A,B], and for
        // [A,B] it is [A,B,A,B,A,B]. A single element is copied seven times so that the same index
        // rules still hold.
        val pages = arrayListOf<ElementItem>().also {
            if (data.elements.size > 1) {
                it.add(data.elements[data.elements.size - 2])
                it.add(data.elements[data.elements.size - 1])
                it.addAll(data.elements)
                it.add(data.elements[0])
                it.add(data.elements[1])
            } else if (data.elements.size == 1) {
                it.addAll(data.elements) // only one
                it.addAll(data.elements) // duplicate only one
                it.addAll(data.elements) // duplicate only one
                it.addAll(data.elements) // duplicate only one
                it.addAll(data.elements) // duplicate only one
                it.addAll(data.elements) // duplicate only one
                it.addAll(data.elements) // duplicate only one
            }
        }

        binding.homeBannerTopViewpager.adapter =
            PagerRecyclerAdapter(pages)

        binding.homeBannerTopIndicator.removeAllViews()
        // Dots exist only for more than one element, one per real element, so dot index = page
        // position - 2.
        if (data.elements.size > 1) {
            (0..(data.elements.size - 1)).forEach { _ ->
                context.getLayoutFromResource(
                    R.layout.view_banner_top_indicator_dot,
                    binding.homeBannerTopIndicator,
                    true
                )
            }
        }

        val callback = object : ViewPager2.OnPageChangeCallback() {
            private val infinity = true

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                if (infinity) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        val current = binding.homeBannerTopViewpager.currentItem
                        // With 3 elements the list has size 7. Settling on 5 (a copy of A) jumps
                        // to 2, the real A, and settling on 1 (a copy of C) jumps to 4, the real
                        // C. Passing false means the jump is not animated, so the loop looks
                        // seamless.
                        if (current == pages.size - 2) {
                            binding.homeBannerTopViewpager.setCurrentItem(2, false)
                        } else if (current == 1) {
                            binding.homeBannerTopViewpager.setCurrentItem(pages.size - 3, false)
                        }
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.homeBannerTopIndicator.children.forEachIndexed { index, view ->
                    view.setColorRes(
                        if (index == position.let {
                                // Removes the two leading copies. Edge positions map to indices
                                // with no dot: position 1 gives -1 and position 5 of 7 gives 3, so
                                // no dot is lit until the idle jump selects the real page.
                                if (infinity) (it - 2) else it
                            }
                        ) {
                            R.color.white
                        } else {
                            R.color.homeTopIndicatorColor
                        }
                    )
                }
                // Lowers the stored order for this banner id by the configured display reduction.
                // This runs on every selection, including selections of edge copies and the page
                // chosen by the idle jump.
                pages[position]?.let { banner ->
                    ContentPreference.topBannerOrder(
                        banner.id,
                        ContentPreference.topBannerOrder(banner.id) - Config.topBannerRotation.reduction.display
                    )
                }
            }
        }
        // Kept so onDetachedFromWindow can unregister it; each attach registers a new callback.
        pageCallback = callback
        binding.homeBannerTopViewpager.registerOnPageChangeCallback(callback)

        // Registered before this call, so the callback sees page 2, the first real element, and
        // lights dot 0.
        binding.homeBannerTopViewpager.setCurrentItem(2, false)
    }

    override fun onDetachedFromWindow() {
        // Unregistering before detaching stops callbacks piling up on the pager if the view is
        // attached again.
        pageCallback?.let { binding.homeBannerTopViewpager.unregisterOnPageChangeCallback(it) }
        pageCallback = null
        super.onDetachedFromWindow()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Window width can change on rotation, so the padding and page ratio are recalculated.
        changeLayout()
    }

    /**
     * Gives each item the same margin on both sides, so two adjacent items end up 2 *
     * horizontalMarginInPx apart.
     */
    class HorizontalMarginItemDecoration(context: Context, private val horizontalMarginInPx: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.right = horizontalMarginInPx
            outRect.left = horizontalMarginInPx
        }
    }

    /**
     * Binds the padded list built in onAttachedToWindow, so positions are pager positions, not
     * element indices.
     */
    class PagerRecyclerAdapter(private val vo: List<ElementItem>) : RecyclerView.Adapter<PagerViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PagerViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.cell_home_banner_top, parent, false
                )
            )

        override fun getItemCount() = vo.size

        override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
            holder.bind(vo[position], position)
        }

        /**
         * Lets the holder run its onDestroy hook before the view is reused for another position.
         */
        override fun onViewRecycled(holder: PagerViewHolder) {
            super.onViewRecycled(holder)
            holder.onDestroy()
        }
    }

    class PagerViewHolder(val binding: CellHomeBannerTopBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root
        }

        fun bind(data: ElementItem, position: Int) {
            // The layout is cleared first because holders are reused; otherwise badges from an
            // earlier item would stay alongside new ones.
            binding.homeBannerTopBadgeLayout?.also {
                it.removeAllViews()

                data.badge?.also { badge ->
                    if (TextUtils.equals(badge.type, "event")) {
                        val view = TextView(it.context).also { tv ->
                            tv.setLines(1)
                            tv.ellipsize = TextUtils.TruncateAt.END
                            tv.maxWidth = it.context.getWindowInfo().width * 3 / 4
                            tv.setPadding(12.getToPx(), 6.getToPx(), 12.getToPx(), 6.getToPx())
                            tv.set(badge.label, textColor = R.color.white, textSize = 10)
                            tv.setBackgroundDrawable(
                                R.color.statusEvent,
                                radiusArray = floatArrayOf(12f, 0f, 12f, 0f)
                            )
                        }

                        it.addView(view, LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).also { lp ->
                            lp.weight = 1f
                            lp.rightMargin = 8.getToPx()
                        })
                    }
                }

                data.status?.also { itemStatus ->
                    if (itemStatus.isNotEmpty() && it.childCount == 0) {
                        // A status string matching no known id maps to StatusType.none.
                        val statusType = when (itemStatus) {
                            StatusType.started.id -> StatusType.started
                            StatusType.updated.id -> StatusType.updated
                            StatusType.completed.id -> StatusType.completed
                            else -> StatusType.none
                        }
                        // A status type whose id is empty adds no view.
                        if (statusType.id.isNotEmpty()) {
                            val view = TextView(it.context).also { tv ->
                                tv.setLines(1)
                                tv.setPadding(12.getToPx(), 6.getToPx(), 12.getToPx(), 6.getToPx())
                                tv.set(statusType.labelResId.getToStringFromRes(), textColor = R.color.white, textSize = 10)
                                tv.setBackgroundDrawable(
                                    R.color.statusCompleted,
                                    radiusArray = floatArrayOf(12f, 0f, 12f, 0f)
                                )
                            }
                            it.addView(view, LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).also { lp ->
                                lp.weight = 1f
                                lp.rightMargin = 8.getToPx()
                            })
                        }
                    }
                }
                // The exclusive badge is added whether or not another badge is present, using
                // addView's default layout params.
                data.exclusive?.also { exclusive ->
                    if (exclusive) {
                        val view = TextView(it.context).also { tv ->
                            tv.setPadding(12.getToPx(), 6.getToPx(), 12.getToPx(), 6.getToPx())
                            tv.set(R.string.exclusive.getToStringFromRes(), textColor = R.color.white, textSize = 10)
                            tv.setBackgroundDrawable(
                                R.color.statusCompleted,
                                radiusArray = floatArrayOf(12f, 0f, 12f, 0f)
                            )
                        }
                        it.addView(view)
                    }
                }
            }
            // The item is given to the data binding layout only after the badges have been built.
            binding.data = data
        }

        fun onDestroy() {
        }
    }
}
