/*
 * Holds one comic's data and turns it into the text, tags and colors that library cells show, and
 * opens the comic's content screen when a cell is tapped. uniqueCode picks which library tab's
 * description a cell gets, while inventory and adsEnabled decide the free-read tag. A tap first
 * tries an animated transition from the cell's image and falls back to a plain ContentActivity
 * launch. Every field is a mutable var, so these derived values reflect whatever the fields hold
 * at the moment they are read.
 */
package io.drasavia.model.item

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import common.app.global.AppSettings
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.R
import io.drasavia.library.extensions.formatDate
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getHexCode6
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.view.image.RoundImageView
import io.drasavia.model.SectionItem
import io.drasavia.core.BaseCategories.Library as CategoriesLibrary
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.utils.ComicActivityTransition
import io.drasavia.utils.getQuantityTime
import io.drasavia.utils.newComicActivityTransition
import java.util.Date
import java.util.concurrent.TimeUnit

data class ComicItem(
    var id: Int,
    var name: String,
    var description: String,
    var status: String,
    var themeColor: String,
    var icon: String,
    var original: Boolean,
    var mature: Boolean,
    var totalChapters: Int,
    var lastChapterPublishedAt: Date,
    var thumbnails: List<ThumbnailItem>,
    var authors: List<AuthorItem>,
    var genres: List<GenreItem>,
    var totalPurchasedChapters: Int,
    var publishDay: String,
    var publisherName: String,
    var orientation: String,
    var adsEnabled: Boolean,
    var rentalConfig: RentalConfig,
    var activity: ActivityComic,
    var inventory: InventoryItem,
    var chapters: List<ChapterItem>?,
    var sns: SnsItem,
    var unlockExtensionRecommend: SectionItem?,
    var uniqueCode: String = "",
    var isEditModeFromLibrary: Boolean = false
) {
    /**
     * Chooses the cell subtitle by matching uniqueCode against library category names: subscribed
     * shows the last chapter's age, unlocked shows a purchased count, recent shows the primary
     * genre, and any other code shows all genres.
     */
    fun cellLibraryDescription(context: Context) = when (uniqueCode) {
        CategoriesLibrary.subscribed.name -> {
            try {
                // Elapsed time since the last chapter, converted from milliseconds to seconds; it
                // is negative if that date lies in the future.
                val sub =
                    (Date().time - lastChapterPublishedAt.time) / 1000
                // Day conversion truncates, so 691200 seconds (8 days) gives 8 and a formatted
                // date, while 604800 seconds (exactly 7 days) gives 7 and a relative time.
                val diff = TimeUnit.DAYS.convert(sub, TimeUnit.SECONDS).toInt()
                when {
                    diff > 7 -> {
                        getStringFromRes(
                            R.string.library_item_subscribed_at_format,
                            lastChapterPublishedAt.formatDate(
                                AppSettings.instance.dateFormat()
                            )
                        )
                    }
                    else -> {
                        var time = context.getQuantityTime(sub)
                        // When getQuantityTime yields an empty string, the text falls back to one
                        // minute.
                        if (time.isEmpty()) time = "1 " + R.string.min.getToStringFromRes()
                        getStringFromRes(R.string.library_item_subscribed_time_format, time)
                    }
                }
            } catch (e: Exception) {
                ""
            }
        }
        CategoriesLibrary.unlocked.name -> {
            // Both 0 and 1 take the singular string, so 0 gives "0 " plus the singular and 3 gives
            // "3 " plus the plural.
            val tx = when (totalPurchasedChapters) {
                1 -> getStringFromRes(R.string.episode)
                0 -> getStringFromRes(R.string.episode)
                else -> getStringFromRes(R.string.episodes)
            }
            "$totalPurchasedChapters $tx"
        }
        CategoriesLibrary.recent.name -> {
            genrePrimary
        }
        else -> {
            genreAll
        }
    }

    fun cellLibraryStatus(context: Context): String {
        return try {
            // a missing free-read amount ends in the catch below and yields ""
            if (inventory?.readForFree?.amount!! > 0) {
                val freeToken = R.string.status_free.getToStringFromRes()
                // Both branches build the same oval tag around the free label and differ only in
                // color: the ad color when ads are enabled, the free color otherwise.
                if (adsEnabled)
                    context.getString(
                        R.string.oval_tag_title_format,
                        R.color.ad.getHexCode6(),
                        freeToken
                    )
                else
                context.getString(
                    R.string.oval_tag_title_format,
                    R.color.free.getHexCode6(),
                    freeToken
                )
            } else ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Each of these returns "" when nothing matches: an empty list joins to "", and firstOrNull
     * yields null when no entry is primary.
     */
    val authorAll get() = authors.joinToString(separator = ", ") { it.name }
    val authorPrimary get() = authors.firstOrNull { it.primary }?.name ?: ""
    val genreAll get() = genres.joinToString(separator = ", ") { it.name }
    val genrePrimary get() = genres.firstOrNull { it.primary }?.name ?: ""

    /**
     * Picks the first thumbnail whose type matches exactly; the cover and the key visual are
     * looked up independently.
     */
    val thumbnailCover get() = thumbnails.firstOrNull { it.type == "cover" }?.url ?: ""
    val thumbnailKeyvisual get() = thumbnails.firstOrNull { it.type == "key_visual" }?.url ?: ""

    /**
     * Accepts a hex value with or without a leading '#', so "FF8800" and "#FF8800" parse to the
     * same color; Color.parseColor throws IllegalArgumentException on text it cannot parse.
     */
    val themeColorValue: Int
        get() {
            themeColor?.let {
                return if (it.startsWith("#")) {
                    Color.parseColor(it)
                } else {
                    Color.parseColor("#$it")
                }
            } ?: return getColorFromRes(R.color.main)
        }

    fun onClick(context: Context, view: View?) {
        onClick(context, view, false)
    }

    /**
     * Sorts by the sort field: descending for newest first, and the reversed descending list
     * otherwise. A null chapters list gives an empty list.
     */
    fun getChapters(isNewest: Boolean): List<ChapterItem> {
        return chapters?.let {
            return if (isNewest) it.sortedByDescending { it.sort }
            else it.sortedByDescending { it.sort }.reversed()
        } ?: emptyList()
    }

    fun onClick(context: Context, view: View?, flagClearTop: Boolean?) {
        // In library edit mode a tap neither logs the click nor navigates.
        if (isEditModeFromLibrary) return
        nclick(NClick.COMIC, id)

        (context as? Activity)?.let {
            // The transition needs the activity and the image inside the tapped view; if
            // newComicActivityTransition returns true it has handled navigation and the method
            // ends here.
            view?.findViewById<RoundImageView>(io.drasavia.R.id.comic_roundimage)?.imageView?.let { imageView ->
                if (it.newComicActivityTransition(
                        ComicActivityTransition(
                            imageView,
                            id,
                            thumbnailKeyvisual,
                            themeColorValue,
                            flagClearTop ?: false
                        )
                    )
                ) return
            }
        }
        // Comparing with true treats a null flagClearTop the same as false.
        if (true == flagClearTop) {
            val intent = Intent(context, ContentActivity::class.java).run {
                putExtras(
                    bundleOf(
                        ContentActivity.INTENT_CONTENT_ID to id,
                        ContentActivity.INTENT_CONTENT_TYPE to "comic",
                        ContentActivity.INTENT_CONTENT_COLOR to themeColorValue,
                    )
                )
                // Assignment replaces any existing flags. CLEAR_TOP brings an existing
                // ContentActivity forward by finishing the activities above it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // run returns its last expression, so the configured intent becomes the value of
                // intent.
                this
            }
            context.startActivity(intent)
        } else {
            // Same extras as above, with the intent's flags left at their defaults.
            val intent = Intent(context, ContentActivity::class.java).run {
                putExtras(
                    bundleOf(
                        ContentActivity.INTENT_CONTENT_ID to id,
                        ContentActivity.INTENT_CONTENT_TYPE to "comic",
                        ContentActivity.INTENT_CONTENT_COLOR to themeColorValue,
                    )
                )
            }
            context.startActivity(intent)
        }
    }
}
