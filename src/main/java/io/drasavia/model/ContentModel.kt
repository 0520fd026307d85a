/*
 * Wraps an episode unit and a volume unit and derives display values from whichever is present.
 * sync post-processes each non-null unit: it syncs the content, flags recommended elements, and
 * copies the content id and type onto banners, promotions and popups. The accessors choose between
 * units by read time, sum views, or pick a theme color.
 */
package io.drasavia.model

import android.graphics.Color
import io.drasavia.R
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.nonNull
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.model.item.ContentItem
import io.drasavia.utils.getFormatViewCount

data class ContentModel(
    override var result: Result,
    var data: ContentData
) : BaseResponse() {

    // The getter always derives the value from the loaded content; an assigned value is stored but not read.
    var isMagazine: Boolean = false
        get() {
            // Episode content wins: if it exists with a null flag, the result is false and volume
            // is never checked.
            data.episode?.content?.run {
                return this.isMagazine ?: false
            }

            data.volume?.content?.run {
                return this.isMagazine ?: false
            }
            return false
        }

    override fun sync() {
        dataParser(data.episode)
        dataParser(data.volume)
    }

    private fun dataParser(contentData: ContentUnit?) {
        if (contentData == null) return
        contentData.content?.sync()
        // map is used only for its side effect. Each element starts visible, and an event-type
        // badge hides it.
        contentData.recommends?.forEach { sectionItem ->
            sectionItem.elements?.map { contentItem ->
                contentItem.visibleAdditionalLayout = true

                contentItem.badge?.let {
                    contentItem.visibleAdditionalLayout = !it.isEventType()
                }
            }
        }
        // Null when the unit has no content, and that null is still stamped onto every banner,
        // promotion and popup.
        val contentId = contentData.content?.id
        val contentType = contentData.content?.type
        contentData.banners?.forEach {
            it.contentId = contentId
            it.contentType = contentType
        }
        contentData.promotions?.forEach {
            it.contentId = contentId
            it.contentType = contentType
        }

        contentData.popups?.forEach {
            it.contentId = contentId
            it.contentType = contentType
        }
    }

    /**
     * Volume is returned only when it has content. Otherwise the episode unit is returned, which
     * may be null.
     */
    fun getContentData(isEpisode: Boolean) =
        if (!isEpisode && data.volume?.content != null) {
            data.volume
        } else data.episode

    fun getContentItem(_isEpisode: Boolean? = null): ContentItem? {
        var isEpisode = _isEpisode ?: true

        // A later volume read time switches to volume. With volume at 200 and episode at 100,
        // volume wins. Equal times keep the current choice.
        data.volume?.content?.let {
            it.activity?.lastReadAt?.let { v1 ->
                data.episode?.content?.activity?.lastReadAt.nonNull({ v2 ->
                    if (v1.time > v2.time) isEpisode = false
                }) {
                    isEpisode = false
                }
            }
        }

        // The episode branch falls back to volume content, but the volume branch has no fallback.
        return if (isEpisode) {
            data.episode?.content ?: data.volume?.content
        } else {
            data.volume?.content
        }
    }

    val getViewCount: String
        get() {
            // A missing count adds 0, so 1200 plus nothing formats 1200.
            var totalViews: Long = data.episode?.content?.totalViews ?: 0L
            totalViews += (data.volume?.content?.totalViews ?: 0L)
            return totalViews.getFormatViewCount()
        }

    fun getThemeColorValue(): Int {
        if (!isMagazine) {
            data.episode?.content?.themeColor?.let {
                // A missing "#" is prefixed. Color.parseColor throws on unparseable strings.
                return if (it.startsWith("#")) {
                    Color.parseColor(it)
                } else {
                    Color.parseColor("#$it")
                }
            }
            data.volume?.content?.themeColor?.let {
                return if (it.startsWith("#")) {
                    Color.parseColor(it)
                } else {
                    Color.parseColor("#$it")
                }
            }
        }
        // Used for magazines or when neither unit has a theme color.
        return getColorFromRes(R.color.text_secondary_default)
    }
}
