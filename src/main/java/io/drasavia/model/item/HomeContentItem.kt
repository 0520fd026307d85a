/*
 * Carries one home-screen card's content and handles a click on it. onClick reads a comic id from
 * urlScheme and sends an nclick event shaped by the area. It then opens the scheme with a
 * transition built from the card image, imageUrl and the theme color.
 */
package io.drasavia.model.item

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.view.image.FlexibleImageView
import io.drasavia.library.view.image.RoundImageView
import io.drasavia.utils.ComicActivityTransition
import io.drasavia.utils.openScheme
import io.drasavia.utils.schemeParser

data class HomeContentItem(
    var id: Int,
    var content: String,
    var label: String,
    var title: String,
    var additionalText: String,
    var status: String,
    var icon: String = "",
    var themeColor: String,
    var imageUrl: String,
    var urlScheme: String,
    var currentComicId: Int?,
    var currentChapterId: Int?,
    var ranking: String,
    var sectionType: String,
    var sectionId: Int,
    var nclickArea: NClick?
) {
    /**
     * Adds a leading "#" when it is missing, so "FF8800" and "#FF8800" give the same color.
     * Color.parseColor throws IllegalArgumentException on text it cannot parse.
     */
    fun getThemeColorValue(): Int {
        return themeColor?.let {
            if (it.startsWith("#")) {
                Color.parseColor(themeColor)
            } else {
                Color.parseColor("#$themeColor")
            }
        } ?: getColorFromRes(2131034359)
    }

    fun onClick(context: Context) {
        onClick(context, null)
    }

    /**
     * With a null view, as from the one-argument overload, no card image is found and the
     * transition gets a null image view.
     */
    fun onClick(context: Context, view: View?) {
        val url = urlScheme ?: return
        // A null nclickArea counts as HOME_CARD.
        val area = nclickArea ?: NClick.HOME_CARD
        val params = Uri.parse(url).schemeParser("comic/{comicId}")
        // Null when params or the entry is null; non-numeric text makes toInt throw
        // NumberFormatException.
        var comicId = params?.get("comicId")?.toInt()
        var targetImageView: ImageView? = null
        if (area == NClick.HOME_CARD) {
            // For sectionType "x", sectionId 3 and id 12, this gives "x&sectionid=3&id=12".
            val position = "$sectionType&sectionid=$sectionId&id=$id"
            nclick(area, comicId, null, position)
            // Image of whichever card layout was clicked, used as the shared element of the transition
            targetImageView = view?.findViewById<FlexibleImageView>(R.id.home_banner_top_image)
                ?: view?.findViewById<RoundImageView>(R.id.home_basic_comic_roundimage)?.imageView
                ?: view?.findViewById<ImageView>(R.id.home_slogan_comic_image)
                ?: view?.findViewById<ImageView>(R.id.home_big_comic_image)
        } else {
            // Other areas log the item's own comic and chapter ids, passing the URL's comic id as
            // text, which is "null" when none was parsed.
            nclick(area, currentComicId, currentChapterId, comicId.toString())
        }
        context.openScheme(url, ComicActivityTransition(targetImageView, null, imageUrl, getThemeColorValue()))
    }
}
