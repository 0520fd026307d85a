/*
 * Fills the chapter list header from a ContentItem plus optional banner and promotion lists, and
 * routes its clicks to a ContentActivity.OnHeaderListener. setContent is the single entry point
 * and is meant to run on each bind: it updates the free-read recovery bar only for recoverable
 * content, wires either the help icon or the unlock-all action, and rebuilds the banner rows from
 * scratch. Sort state is read from ContentPreference, while sort changes and unlock-all requests
 * go out through the listener. The data-binding variable is assigned last, after the manual view
 * setup.
 */
package io.drasavia.ui.comic.list

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.databinding.CellChapterHeaderBinding
import io.drasavia.library.R as LibraryR
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToPx
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColor
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.ContentItem
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.comic.popup.ChargeHelpDialogView
import io.drasavia.utils.getQuantityTime
import io.drasavia.utils.openScheme

/**
 * Holder for the chapter list header. It shows the free-read recovery bar, the sort toggle, the
 * help or unlock-all action, and the text and promotion banners, all from a ContentItem.
 */
class ChapterListHeader(var binding: CellChapterHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Banner category values are matched against these constant names through toString(), so the
     * names must match the server strings exactly, lowercase included; none, notice and any
     * unknown value all take the notice style.
     */
    enum class Category {
        none,
        free,
        notice,
        event
    }

    fun setContent(
        comicItem: ContentItem,
        bannerItem: List<BannerItem>?,
        promotionItem: List<BannerItem>?,
        headerListener: ContentActivity.OnHeaderListener
    ) {
        val header = binding.root

        // The whole recovery bar is touched only when free reads can recover; non-recoverable
        // content leaves those views as they are.
        if (comicItem.rentalConfig.recoverable) {
            val progressDrawable: LayerDrawable =
                header.findViewById<ProgressBar>(R.id.chapter_progress).progressDrawable as LayerDrawable

            // With ads enabled the caption and bar colour differ; only layer index 2 of the
            // progress LayerDrawable is tinted, and SRC_ATOP keeps that layer's shape while
            // replacing its colour.
            if (comicItem.adsEnabled) {
                header.findViewById<TextView>(R.id.chapter_progress_notice_top).text = R.string.recover_p2.getToStringFromRes()
                progressDrawable.getDrawable(2).colorFilter =
                    PorterDuffColorFilter(R.color.progress_drawable_ads.getToColorFromRes(), PorterDuff.Mode.SRC_ATOP)
            } else {
                header.findViewById<TextView>(R.id.chapter_progress_notice_top).text = R.string.recover_p1.getToStringFromRes()
                progressDrawable.getDrawable(2).colorFilter =
                    PorterDuffColorFilter(R.color.button_free.getToColorFromRes(), PorterDuff.Mode.SRC_ATOP)
            }

            val progress = header.findViewById<ProgressBar>(R.id.chapter_progress)
            // The bar's scale is the recovery interval, so progress is measured in the same unit
            // as recoverRemained.
            progress.max = comicItem.rentalConfig.recoverInterval.toInt()

            // A null readForFree counts as zero; when at least one free read is available the bar
            // is drawn full instead of counting down.
            if ((comicItem.inventory.readForFree?.amount ?: 0) > 0) {
                header.findViewById<TextView>(R.id.chapter_progress_notice_inside).text = R.string.recover_p3.getToStringFromRes()
                header.findViewById<ProgressBar>(R.id.chapter_progress).progress =
                    header.findViewById<ProgressBar>(R.id.chapter_progress).max
            } else {
                // If the time formatter returns empty text, the caption falls back to one minute
                // so it is never blank.
                val strTime =
                    header.context.getQuantityTime((comicItem.inventory.readForFree?.recoverRemained ?: 0).toLong()).let {
                        if (it.isEmpty()) "1 ${LibraryR.string.min.getToStringFromRes()}" else it
                    }
                header.findViewById<TextView>(R.id.chapter_progress_notice_inside).text =
                    "${R.string.recover_p4.getToStringFromRes()} $strTime"
                // Progress shows elapsed time: with an interval of 3600 and 900 remaining, the bar
                // is at 2700 of 3600.
                header.findViewById<ProgressBar>(R.id.chapter_progress).progress =
                    header.findViewById<ProgressBar>(R.id.chapter_progress).max - (comicItem.inventory.readForFree?.recoverRemained ?: 0)
            }
        }

        header.findViewById<ConstraintLayout>(R.id.chapter_header_bg).setBackgroundColor(comicItem.themeColorValue)

        // The sort state is stored per content, so each content keeps its own order.
        header.findViewById<ToggleButton>(R.id.chapter_sort).isChecked =
            ContentPreference.isSortNew(comicItem)
        // isChecked is read when the click happens rather than captured here, so the listener gets
        // the toggle's state at that moment.
        header.findViewById<ToggleButton>(R.id.chapter_sort).safeClick {
            headerListener.onSortChange(header.findViewById<ToggleButton>(R.id.chapter_sort).isChecked)
        }

        when {
            // Recoverable content shows the help dialog; all other content gets the unlock-all
            // action instead.
            comicItem.rentalConfig.recoverable -> {
                header.findViewById<ImageView>(R.id.chapter_help).safeClick {
                    ChargeHelpDialogView(header.context).show()
                }
            }
            else -> {
                header.findViewById<TextView>(R.id.chapter_header_unlockeall).safeClick {
                    // The click is logged with the content id before the listener is asked to show
                    // the unlock-all dialog.
                    nclick(NClick.COMIC_UNLOCKALL, comicItem.id)
                    headerListener.onUnlockAllDialog()
                }
                // Enabled only when chapters is non-null and at least one chapter has
                // enableUnlocked; a null or empty list disables it.
                header.findViewById<TextView>(R.id.chapter_header_unlockeall).isEnabled =
                    comicItem.chapters?.let { it.isNotEmpty() && it.any { itChapter -> itChapter.enableUnlocked } } ?: false
            }
        }

        // These layout params apply to every banner row: full width, 40 high, 20 side margins and
        // 4 below, each converted by getToPx.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            40.getToPx()
        )
        params.setMargins(
            20.getToPx(),
            0,
            20.getToPx(),
            4.getToPx()
        )

        header.findViewById<LinearLayout>(R.id.chapter_text_banner_layout).run {
            // Clearing first keeps a rebind from stacking a second copy of the rows.
            removeAllViews()

            (bannerItem.orEmpty() + promotionItem.orEmpty()).let {
                // Banner items come first, then promotion items, with null lists treated as empty;
                // 2 banners and 1 promotion give 3 rows in that order.
                for (data in it) {
                    val view = View.inflate(header.context, R.layout.item_banner, null)

                    when (data.category) {
                        Category.free.toString() -> {
                            view.findViewById<ImageView>(R.id.item_banner_icon_left).setVisible(false)
                            view.findViewById<FrameLayout>(R.id.item_banner_bg)
                                .setBackgroundResource(R.drawable.bg_corner_radius_20)
                            view.findViewById<ImageView>(R.id.item_banner_icon_right)
                                .setColorFilter(R.color.button_free.getToColorFromRes())
                            view.findViewById<TextView>(R.id.item_banner_textview)
                                .setTextStyle(R.style.ComicBannerPoint)
                            // Free and event rows draw their background at 20% alpha without the
                            // left icon.
                            view.findViewById<FrameLayout>(R.id.item_banner_bg).alpha = 0.2f
                        }
                        Category.event.toString() -> {
                            view.findViewById<ImageView>(R.id.item_banner_icon_left).setVisible(false)
                            view.findViewById<FrameLayout>(R.id.item_banner_bg)
                                .setBackgroundResource(R.drawable.bg_corner_radius_20_event)
                            view.findViewById<ImageView>(R.id.item_banner_icon_right)
                                .setColorFilter(R.color.main_text_color_light_000000.getToColorFromRes())
                            view.findViewById<TextView>(R.id.item_banner_textview)
                                .setTextStyle(R.style.ComicBannerPointEvent)
                            view.findViewById<FrameLayout>(R.id.item_banner_bg).alpha = 0.2f
                        }
                        else -> {
                            view.findViewById<ImageView>(R.id.item_banner_icon_left).setVisible(true)
                            // The notice style is fully opaque and shows the left icon.
                            view.findViewById<FrameLayout>(R.id.item_banner_bg).alpha = 1.0f
                            view.findViewById<FrameLayout>(R.id.item_banner_bg)
                                .setBackgroundResource(R.drawable.bg_corner_radius_20_notice)
                            view.findViewById<ImageView>(R.id.item_banner_icon_right).setColor(R.color.button_tint)
                            view.findViewById<TextView>(R.id.item_banner_textview)
                                .setTextStyle(R.style.ComicBannerPointNotice)
                        }
                    }
                    view.findViewById<TextView>(R.id.item_banner_textview).text = data.title
                    // Whether a link is present decides clickable, enabled and the right arrow
                    // together, so a row without a link looks and acts inert.
                    view.isClickable = !data.appLinkUrl.isNullOrEmpty()
                    view.isEnabled = !data.appLinkUrl.isNullOrEmpty()
                    view.findViewById<ImageView>(R.id.item_banner_icon_right)
                        .setVisible(!data.appLinkUrl.isNullOrEmpty())
                    view.safeClick {
                        view.context.openScheme(data.appLinkUrl)
                    }
                    addView(view, params)
                }
            }
        }

        // Assigned after the manual setup so the layout's binding expressions see the same item.
        binding.data = comicItem
    }
}
