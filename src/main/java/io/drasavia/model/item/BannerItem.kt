/*
 * BannerItem holds one banner's data and decides whether its popup may open, using timestamps kept
 * in ContentPreference: a cooldown per page and a next-allowed time per banner id. Reading
 * enableOpenPopup is not pure, because a true result also writes both timestamps. The class also
 * resolves the theme color and, on click, logs analytics before opening the app link.
 */
package io.drasavia.model.item

import android.content.Context
import android.graphics.Color


import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.ga4PopupEvent
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.preferences.ContentPreference
import io.drasavia.utils.openScheme

import java.util.ArrayList

data class BannerItem(
    var id: Int,
    var area: String,
    var page: String,
    var uiType: String,
    var category: String,
    var title: String?,
    var description: String,
    var themeColor: String?,
    var htmlUrl: String,
    var imgUrl: String,
    var appLinkUrl: String?,
    var repeatable: Boolean,
    var repeatInterval: Long,
    var expireRemained: Long?,
    var width: Int?,
    var height: Int?,
    var contentId: Int? = null,
    var chapterId: Int? = null,
    var contentType: String? = null,
    var imgUrls: ArrayList<Image>? = null
) {

    data class Image(
        var sort: Int,
        var width: Int,
        var height: Int,
        var url: String
    )

    enum class UiType { image, text, html, content, scroll }

    /**
     * Reading this twice in a row gives false the second time, because the first true result
     * writes the page cooldown.
     */
    val enableOpenPopup: Boolean
        get() {
            // Check popup disable
            if (ContentPreference.popupDisableId(id)) return false

            // Check popup delay
            val currentPopupDate = System.currentTimeMillis()
            val page = ContentPreference.popupOpenDate(page)
            // The local page is a timestamp that shadows the property; a non-zero value still in
            // the future means the page cooldown is active.
            if (page != 0L && page >= currentPopupDate) return false

            // popup open date check
            val id = ContentPreference.popupOpenDate(id)
            // A stored 0 means never shown, so the popup opens; a repeatable banner opens again
            // once its time has passed, e.g. repeatInterval 3600 blocks it for 3,600,000 ms while
            // the page waits 600,000 ms.
            if (id == 0L || (repeatable && id < currentPopupDate)) {
                // Set delay popup
                ContentPreference.popupOpenDate(
                    this.page,
                    currentPopupDate + 600000L
                )

                // Set repeat popup
                ContentPreference.popupOpenDate(
                    this.id,
                    currentPopupDate + repeatInterval * 1000
                )
                return true
            }
            return false
        }

    /**
     * Accepts hex with or without '#'; Color.parseColor throws IllegalArgumentException on a
     * malformed value, and null falls back to the resource color.
     */
    val themeColorValue get() = themeColor?.run { if (this.startsWith("#")) Color.parseColor(this) else Color.parseColor("#${this}") } ?: this.getColorFromRes(R.color.banner_theme_default)

    fun onClick(context: Context) {
        this.apply {
            nclick(
                NClick.BANNER,
                contentId,
                chapterId,
                "$area&id=${this.id}",
                contentType
            )
            ga4PopupEvent(this.id, area, false)
        }
        // Analytics are sent even when appLinkUrl is null and nothing opens.
        appLinkUrl?.run { context.openScheme(this) }
    }
}
