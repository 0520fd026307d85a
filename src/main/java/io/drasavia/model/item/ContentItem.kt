package io.drasavia.model.item

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.BaseCategories.Library
import io.drasavia.library.extensions.formatDate
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.utils.getFormatViewCount
import io.drasavia.utils.getQuantityTime
import java.util.Date
import java.util.concurrent.TimeUnit

data class ContentItem(
    var id: Int,
    var type: String,
    var name: String,
    var description: String? = null,
    var status: String? = null,
    var themeColor: String? = null,
    var original: Boolean = false,
    var mature: Boolean = false,
    var orientation: String? = null,
    var chapterUnit: String = "",
    var chapterFileFormat: String? = null,
    var chapterThumbnailAspect: Float? = null,
    var publishDay: String? = null,
    var publisherName: String? = null,
    var totalViews: Long? = null,
    var totalChapters: Int = 0,
    var totalPurchasedChapters: Int = 0,
    var lastChapterPublishedAt: Date,
    var thumbnails: List<ThumbnailItem>? = null,
    var keyVisual: KeyVisual? = null,
    var authors: List<AuthorItem>? = null,
    var genres: List<GenreItem>? = null,
    var badge: BadgeItem? = null,
    var ranking: Int? = null,
    var restrictedAge: Int? = null,
    var requiredCertificatedMature: Boolean = false,
    var schemeUrl: String? = null,
    var adsEnabled: Boolean = false,
    var adsRentalEnabled: Boolean = false,
    var commentEnabled: Boolean = false,
    var activity: ActivityContent,
    var inventory: InventoryItem,
    var rentalConfig: RentalConfig,
    var chapters: List<ChapterItem>? = null,
    var images: List<ImageItem>? = null,
    var uniqueCode: String = "",
    var sns: SnsItem? = null,
) {
    private var editModeFromLibrary: Boolean = false

    fun isEditModeFromLibrary() = editModeFromLibrary

    fun setEditModeFromLibrary(isEditMode: Boolean) {
        editModeFromLibrary = isEditMode
    }

    val editModeIconResource get() = R.drawable.ic_close_black

    val isNovel get() = type == "novel" || type == "magazine_novel"
    val isNovelContents get() = isNovel
    val isMagazine get() = type == "magazine_comic" || type == "magazine_novel"

    fun isMagazineContent() = isMagazine

    @get:JvmName("magazineContent")
    val isMagazineContent get() = isMagazine

    val latestEpisodeNo get() = totalChapters

    val isRanking get() = ranking != null
    val rankingValue get() = ranking?.toString() ?: ""

    val authorAll get() = authors?.joinToString(separator = ", ") { it.name } ?: ""
    val fullAuthor get() = authors?.joinToString(separator = ", ") { it.name } ?: ""
    val getAuthorToCell get() = authors?.joinToString(separator = ", ") { it.name }
    val genreAll get() = genres?.joinToString(separator = ", ") { it.name } ?: ""
    val genrePrimary get() = genres?.firstOrNull { it.primary }?.name ?: ""

    val thumbnailCover get() = thumbnails?.firstOrNull { it.type == "cover" }?.url ?: ""

    val getViewCount: String get() = (totalViews ?: 0L).getFormatViewCount()

    val getChapterList: List<ChapterItem> get() = chapters?.sortedBy { it.sort } ?: emptyList()

    fun sync() {
        chapters?.forEach { it.sync(inventory.readForFree != null, inventory.countOfTickets > 0) }
    }

    fun getChapterList(isSortNew: Boolean): MutableList<ChapterItem> =
        (if (isSortNew) getChapterList.reversed() else getChapterList).toMutableList()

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

    fun cellLibraryDescription(context: Context) = when (uniqueCode) {
        Library.subscribed.name -> {
            try {
                val sub = (Date().time - lastChapterPublishedAt.time) / 1000
                val diff = TimeUnit.DAYS.convert(sub, TimeUnit.SECONDS).toInt()
                if (diff > 7) {
                    getStringFromRes(
                        R.string.library_item_subscribed_at_format,
                        lastChapterPublishedAt.formatDate(AppPreference.localeLanguageCode)
                    )
                } else {
                    var time = context.getQuantityTime(sub)
                    if (time.isEmpty()) time = "1 " + R.string.min.getToStringFromRes()
                    getStringFromRes(R.string.library_item_subscribed_time_format, time)
                }
            } catch (e: Exception) {
                ""
            }
        }
        Library.unlocked.name -> {
            val tx = when (totalPurchasedChapters) {
                0, 1 -> getStringFromRes(R.string.episode)
                else -> getStringFromRes(R.string.episodes)
            }
            "$totalPurchasedChapters $tx"
        }
        Library.recent.name -> genrePrimary
        else -> genreAll
    }

    fun onClick(context: Context, view: View?) {
        if (isEditModeFromLibrary()) return
        nclick(NClick.CONTENT, id, contentType = type)
        val intent = Intent(context, ContentActivity::class.java).apply {
            putExtras(
                bundleOf(
                    ContentActivity.INTENT_CONTENT_TYPE to type,
                    ContentActivity.INTENT_CONTENT_ID to id,
                    ContentActivity.INTENT_CONTENT_COLOR to themeColorValue,
                )
            )
        }
        context.startActivity(intent)
    }
}
