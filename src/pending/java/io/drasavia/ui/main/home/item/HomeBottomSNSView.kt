/*
 * Fills a horizontal LinearLayout with one tappable image for each HomeSnsItem whose media string
 * equals the name of an SNSType constant, and skips every other item. Each image shows that
 * constant's srcImage. When tapped, it logs a HOME_CARD click and opens the item's url behind the
 * app's outbrowser scheme. setContent clears the container first, so binding again replaces the
 * buttons rather than adding to them. The five branches build their buttons the same way and
 * differ only in which constant's image they use, with size and margins worked out from display
 * metrics.
 */
package io.drasavia.ui.main.home.item

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.safeClick
import io.drasavia.model.HomeSnsItem
import io.drasavia.model.item.MenuTabItem
import io.drasavia.utils.openScheme

import dimens.LayoutSizes

@StabilityInferred(parameters = 0)
class HomeBottomSNSView(var context: Context) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_home_bottom_sns, null)) {

    private var isReadyMenu = false
    private var homeMenuItems: List<MenuTabItem>? = null

    init {
        // Inflating with a null parent leaves the root without layout params, so they are set
        // here: the full width of the list, with height taken from the content.
        itemView.layoutParams =
            RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    fun setContent(items: List<HomeSnsItem>) {
        val recyclerView = itemView.findViewById<LinearLayout>(R.id.linear_cell_bottom_sns)
        recyclerView.removeAllViews()
        // An empty list leaves the container empty, since its views are removed before the loop.
        items.forEach { item ->

            when (val type = SNSType.values().firstOrNull { item.media == it.name } ?: return@forEach) {
                SNSType.twitter -> {
                    val imageButton = ImageView(recyclerView.context)
                    imageButton.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageButton.adjustViewBounds = true
                    // srcImage is used as the button's image resource.
                    imageButton.setImageResource(type.srcImage)
                    // The click is logged before the context check, so it is recorded even when no
                    // scheme is opened.
                    imageButton.safeClick {
                        // For media "youtube", the logged item is "official_sns&media=youtube".
                        nclick(NClick.HOME_CARD, item = "official_sns&media=" + item.media)
                        if (imageButton.context != null) {
                            val url = "${StoreInfo.instance.prefixScheme}://outbrowser/${item.url}"
                            openScheme(imageButton.context, url)
                        }
                    }
                    // The same value is passed for width and height, so each button is square.
                    val params = LinearLayout.LayoutParams(LayoutSizes.size(), LayoutSizes.size())
                    // 14 dp is converted to px and toInt truncates the result: at density 2.75,
                    // 38.5 becomes 38.
                    val margin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 14F, recyclerView.resources.displayMetrics
                    ).toInt()
                    // Every button has margins on both sides, so neighbours sit about 28 dp apart
                    // and the row has 14 dp at each end.
                    params.setMargins(margin, 0, margin, 0)
                    imageButton.layoutParams = params
                    // Buttons are added in list order, so the order of the items decides their
                    // left-to-right order, and the enum order plays no part.
                    recyclerView.addView(imageButton)
                }
                // Same steps as the twitter branch, and only the image differs.
                SNSType.facebook -> {
                    val imageButton = ImageView(recyclerView.context)
                    imageButton.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageButton.adjustViewBounds = true
                    imageButton.setImageResource(type.srcImage)
                    imageButton.safeClick {
                        nclick(NClick.HOME_CARD, item = "official_sns&media=" + item.media)
                        if (imageButton.context != null) {
                            val url = "${StoreInfo.instance.prefixScheme}://outbrowser/${item.url}"
                            openScheme(imageButton.context, url)
                        }
                    }
                    val params = LinearLayout.LayoutParams(LayoutSizes.size(), LayoutSizes.size())
                    val margin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 14F, recyclerView.resources.displayMetrics
                    ).toInt()
                    params.setMargins(margin, 0, margin, 0)
                    imageButton.layoutParams = params
                    recyclerView.addView(imageButton)
                }
                SNSType.instagram -> {
                    val imageButton = ImageView(recyclerView.context)
                    imageButton.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageButton.adjustViewBounds = true
                    imageButton.setImageResource(type.srcImage)
                    imageButton.safeClick {
                        nclick(NClick.HOME_CARD, item = "official_sns&media=" + item.media)
                        if (imageButton.context != null) {
                            val url = "${StoreInfo.instance.prefixScheme}://outbrowser/${item.url}"
                            openScheme(imageButton.context, url)
                        }
                    }
                    val params = LinearLayout.LayoutParams(LayoutSizes.size(), LayoutSizes.size())
                    val margin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 14F, recyclerView.resources.displayMetrics
                    ).toInt()
                    params.setMargins(margin, 0, margin, 0)
                    imageButton.layoutParams = params
                    recyclerView.addView(imageButton)
                }
                SNSType.tiktok -> {
                    val imageButton = ImageView(recyclerView.context)
                    imageButton.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageButton.adjustViewBounds = true
                    imageButton.setImageResource(type.srcImage)
                    imageButton.safeClick {
                        nclick(NClick.HOME_CARD, item = "official_sns&media=" + item.media)
                        if (imageButton.context != null) {
                            val url = "${StoreInfo.instance.prefixScheme}://outbrowser/${item.url}"
                            openScheme(imageButton.context, url)
                        }
                    }
                    val params = LinearLayout.LayoutParams(LayoutSizes.size(), LayoutSizes.size())
                    val margin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 14F, recyclerView.resources.displayMetrics
                    ).toInt()
                    params.setMargins(margin, 0, margin, 0)
                    imageButton.layoutParams = params
                    recyclerView.addView(imageButton)
                }
                // A new SNSType constant needs its own branch here, because the when has no else.
                SNSType.youtube -> {
                    val imageButton = ImageView(recyclerView.context)
                    imageButton.scaleType = ImageView.ScaleType.CENTER_CROP
                    imageButton.adjustViewBounds = true
                    imageButton.setImageResource(type.srcImage)
                    imageButton.safeClick {
                        nclick(NClick.HOME_CARD, item = "official_sns&media=" + item.media)
                        if (imageButton.context != null) {
                            val url = "${StoreInfo.instance.prefixScheme}://outbrowser/${item.url}"
                            openScheme(imageButton.context, url)
                        }
                    }
                    val params = LinearLayout.LayoutParams(LayoutSizes.size(), LayoutSizes.size())
                    val margin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 14F, recyclerView.resources.displayMetrics
                    ).toInt()
                    params.setMargins(margin, 0, margin, 0)
                    imageButton.layoutParams = params
                    recyclerView.addView(imageButton)
                }
            }
        }
    }

    /**
     * Constant names are lowercase because they are compared as-is with item.media, so renaming
     * one changes which items are shown.
     */
    enum class SNSType(var srcImage: Int) {
        twitter(2131231304),
        facebook(2131231301),
        instagram(2131231300),
        tiktok(2131231302),
        youtube(2131231305)
    }
}
