/*
 * A RelativeLayout that shows comic and novel tabs for a HomeFragment and asks the fragment to
 * load the chosen category. It starts hidden. setProvidedService shows it only when more than one
 * service is provided, then picks a first category from the scheme type or the stored service
 * code. Tab taps, setProvidedService and outside callers all select through getHomeContent, which
 * recolors the tabs and calls fragment.getContent only when the category changes. setPositionTop
 * switches the highlight color and reapplies it to the current selection.
 */
package io.drasavia.ui.main.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.databinding.ItemHomeAppbarBinding
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.visible
import io.drasavia.preferences.AppPreference

/**
 * Home appbar くらすです。
 */
class HomeAppBar(val fragment: HomeFragment) : RelativeLayout(fragment.context) {
    lateinit var binding: ItemHomeAppbarBinding
    /**
     * This is the last category passed to fragment.getContent. It is empty until the first
     * selection, so the first valid call always loads.
     */
    var contentCategory = ""
    /**
     * Each pair holds a category code and its tab label.
     */
    private val serviceComic = "all_comic" to R.string.comic.toStringFromRes
    private val serviceNovel = "all_novel" to R.string.novel.toStringFromRes
    /**
     * This is the highlight color for the selected tab; setPositionTop switches it between the
     * primary color and orange.
     */
    private var colorSelected = R.color.orange_ff8700

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ItemHomeAppbarBinding.inflate(inflater, this, true)

        with(binding) {
            itemHomeAppbarComic.safeClick {
                nclick(NClick.HOME_CATEGORY, value = "all_comic")
                getHomeContent(serviceComic.first)
            }
            itemHomeAppbarNovel.safeClick {
                nclick(NClick.HOME_CATEGORY, value = "all_novel")
                getHomeContent(serviceNovel.first)
            }
        }
        // The bar stays hidden until setProvidedService finds more than one service.
        visibility = View.GONE
    }

    /**
     * Input that is not a String, including null, is ignored.
     */
    fun getHomeContent(type: Any?) {
        if (type is String) {
            // Only codes containing "all_" are accepted, and repeating the current category does
            // nothing, so tapping comic twice loads once. Any "all_" code other than all_comic
            // takes the novel-highlight branch.
            if (type.contains("all_") && contentCategory != type) {
                contentCategory = type
                if (type == serviceComic.first) {
                    with(binding) {
                        itemHomeAppbarComic.setColorRes(colorSelected)
                        // The selected tab loses its shadow, while the other tab gets a black
                        // shadow with radius and offset 1.
                        itemHomeAppbarComic.setShadowLayer(0f, 0f, 0f, R.color.black_000000.toColorFromRes)
                        itemHomeAppbarNovel.setColorRes(R.color.white_ffffff)
                        itemHomeAppbarNovel.setShadowLayer(1f, 1f, 1f, R.color.black_000000.toColorFromRes)
                    }
                } else {
                    with(binding) {
                        itemHomeAppbarComic.setColorRes(R.color.white_ffffff)
                        itemHomeAppbarComic.setShadowLayer(1f, 1f, 1f, R.color.black_000000.toColorFromRes)
                        itemHomeAppbarNovel.setColorRes(colorSelected)
                        itemHomeAppbarNovel.setShadowLayer(0f, 0f, 0f, R.color.black_000000.toColorFromRes)
                    }
                }

                fragment.getContent(type)
            }
        }
    }

    fun setPositionTop(isTop: Boolean) {
        val isComicSelected = contentCategory == serviceComic.first
        colorSelected = if (isTop) {
            R.color.drasaviaColorPrimary
        } else {
            R.color.orange_ff8700
        }
        // Only colors change here; shadows stay as getHomeContent set them. When the category is
        // not comic, including before any selection, the novel tab gets the highlight.
        binding.itemHomeAppbarComic.setColorRes(if (isComicSelected) colorSelected else R.color.white_ffffff)
        binding.itemHomeAppbarNovel.setColorRes(if (!isComicSelected) colorSelected else R.color.white_ffffff)
    }

    fun setProvidedService(providedService: ArrayList<String>, schemeType: String) {
        // With zero or one provided service the bar stays hidden, but a category is still selected
        // below.
        visible = providedService.size > 1

        if (visible) {
            binding.itemHomeAppbarComic.text = serviceComic.second
            binding.itemHomeAppbarNovel.text = serviceNovel.second
        }

        // An empty scheme type falls back to the stored provided-service code.
        if (schemeType.isEmpty()) {
            getHomeContent(AppPreference.getProvidedServiceCode())
        } else {
            getHomeContent(schemeType)
        }
    }
}
