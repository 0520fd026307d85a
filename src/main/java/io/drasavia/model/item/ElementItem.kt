/*
 * Holds one content card's data and turns it into display values and a click action. The display
 * getters choose between the phone and large-screen image fields through Config.isPhone(), and
 * fall back to empty strings when text is missing. The author getters build name lines from the
 * authors list. onClick reads a content type and id from urlScheme, logs an nclick event and a
 * ga4SelectItem event whose arguments depend on nclickArea, and then opens the scheme; nothing
 * happens when urlScheme is null.
 */
package io.drasavia.model.item

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View

import io.drasavia.R
import io.drasavia.analysis.ga4SelectItem
import io.drasavia.analysis.nclick
import io.drasavia.analysis.NClick
import io.drasavia.core.Config
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.utils.getFormatViewCount
import io.drasavia.utils.openScheme
import io.drasavia.utils.schemeParser

data class ElementItem(
    var id: Int,
    var uiType: String = "",
    var title: String? = null,
    var additionalText: String? = null,
    var badge: BadgeItem,
    var status: String = "",
    var themeColor: String? = null,
    var imageUrl: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var largeScreenImageUrl: String? = null,
    var largeScreenWidth: Int? = null,
    var largeScreenHeight: Int? = null,
    var urlScheme: String? = null,
    var original: Boolean? = null,
    var exclusive: Boolean? = null,
    var totalViews: Long? = null,
    var authors: List<AuthorItem>? = null,
    var gaugeUsable: Boolean? = null,
    var visibleAdditionalLayout: Boolean,
    var currentComicId: Int? = null,
    var currentChapterId: Int? = null,
    var ranking: String = "",
    var isRanking: Boolean = false,
    var sectionType: String = "",
    var sectionId: Int,
    var nclickArea: NClick? = null,

    var bannerPosition: Int,
    var realOrder: Int, // for nclick
    var statusEnum: StatusType? = null,

    var visibleViewCount: Boolean,

    var isMagazineContents: Boolean = false,
) {

    /**
     * A non-empty title wins; an empty title falls through, so title "" with additionalText "New"
     * gives "New".
     */
    val additionalTitle: String
        get() {
            if (!title.isNullOrEmpty()) {
                return title!!
            }
            if (!additionalText.isNullOrEmpty()) {
                return additionalText!!
            }
            return ""
        }


    fun getAuthor(role: AuthorRole? = null): String {
        // When role is null, the filter matches authors whose role is the empty string. If no
        // matching author has a non-empty name, the first author of any role is used.
        val roleAuthors = authors?.filter { it.role == (role?.name ?: "") }
        return roleAuthors?.getOrNull(0)?.name.takeIf { !it.isNullOrEmpty() } ?: authors?.getOrNull(0)?.name ?: ""
    }


    /**
     * Joins at most cnt names, skipping studio authors. For example, three names with cnt 2 give
     * "A, B", and cnt 0 gives "".
     */
    fun getAuthor(cnt: Int): String {
        val tmpStringArray: MutableList<String> = mutableListOf()

        authors
            ?.filter { it.role != AuthorRole.studio.name }?.forEach { author ->
                tmpStringArray.add(author.name)
            }

        if (tmpStringArray.isNotEmpty()) {
            return tmpStringArray.subList(0, if (tmpStringArray.size > cnt) cnt else tmpStringArray.size)
                .joinToString(", ")
        }

        return ""
    }


    /**
     * Returns height divided by width, defaulting to 2 by 1 (0.5) when sizes are missing. Off
     * phone, and only when a large-screen URL exists, each large-screen dimension that is set
     * overrides its phone counterpart on its own.
     */
    val getImageRate: Float
        get() {
            var imageWidth = width?.toFloat() ?: 2f
            var imageHeight = height?.toFloat() ?: 1f
            if (!Config.isPhone() && largeScreenImageUrl != null) {
                largeScreenWidth?.let { imageWidth = it.toFloat() }
                largeScreenHeight?.let { imageHeight = it.toFloat() }
            }
            return imageHeight / imageWidth
        }


    val getImageUrl: String
        get() {
            // Phones never use the large-screen URL; other screens fall back to imageUrl when it
            // is absent.
            if (Config.isPhone()) {
                return imageUrl ?: ""
            }
            return largeScreenImageUrl ?: imageUrl ?: ""
        }


    val getViewCount: String
        get() {
            totalViews?.let {
                return getFormatViewCount(it) ?: ""
            }
            return ""
        }


    fun getThemeColorValue(): Int {
        // A null color uses the R.color.FFFFFF resource. Values are accepted with or without a
        // leading "#", and Color.parseColor throws on a format it cannot read.
        val themeColor = themeColor ?: return getColorFromRes(this, R.color.FFFFFF)

        if (themeColor.startsWith("#")) {
            return Color.parseColor(themeColor)
        }

        return Color.parseColor("#$themeColor")
    }

    fun onClick(context: Context) {
        onClick(context, null)
    }

    fun onClick(context: Context, view: View?) {
        urlScheme?.let {
            // A missing area is treated as a home card.
            val nclickArea = nclickArea ?: NClick.HOME_CARD
            val uri = Uri.parse(it)
            val info = schemeParser(
                uri,
                path = "{contentType}/{contentId}",
                keys = listOf(
                    "comic",
                    "magazine_comic",
                    "novel",
                    "magazine_novel"
                )
            )
            // The content type and id come from matching the URI path against
            // "{contentType}/{contentId}" for the listed types. When there is no match, the id
            // stays null and the type becomes "".
            val deepLinkComicId = info?.get("contentId")?.toInt()
            val deepLinkComicType = info?.get("contentType") ?: ""

            // Home cards log the section type, section id, item id and realOrder. Other areas log
            // the current comic and chapter together with bannerPosition.
            if (nclickArea == NClick.HOME_CARD) {
                nclick(
                    viewName = nclickArea,
                    deepLinkComicId,
                    null,
                    "$sectionType&sectionid=$sectionId&id=$id&pos=$realOrder",
                    deepLinkComicType,
                )
                ga4SelectItem(
                    nclickArea.nclick,
                    "item_category" to sectionType,
                    "item_id" to sectionId
                )

            } else {
                nclick(
                    nclickArea,
                    viewComicId = currentComicId,
                    viewEpisodeId = currentChapterId,
                    "${deepLinkComicId}&pos=$bannerPosition",
                    deepLinkComicType,
                )
                ga4SelectItem(nclickArea.nclick)
            }

            // The scheme opens after logging for every area, and the title is passed along.
            openScheme(context, it, title)
        }
    }
}
