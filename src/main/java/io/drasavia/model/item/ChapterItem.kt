/*
 * Models one chapter of a volume and derives its display and sales state from the stored fields.
 * The sync method fills in missing sales lists in salesConfig, and the SalesType and EventType
 * enums test membership in those lists. The computed properties read salesConfig and activity
 * again on each access, so they reflect whatever sync last wrote. The two bottom-style methods
 * tint the previous and next navigation views in a given container, following
 * enablePreviousChapter and enableNextChapter.
 */
package io.drasavia.model.item

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import io.drasavia.R
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.formatDate
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToDrawableFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.isNull
import io.drasavia.library.extensions.setColorRes
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.getContext
import io.drasavia.utils.getQuantityTime
import java.util.Date

/**
 * Most fields are mutable vars so that sync and callers can patch the chapter in place after it is
 * built.
 */
data class ChapterItem(
    var id: Int,
    var volumeId: Int,
    var name: String,
    var sort: Int,
    var thumbnail: Thumbnail,
    var publishedAt: Date,
    var activity: ActivityChapter,
    var images: java.util.ArrayList<ImageItem>,
    var aborted: Boolean?,
    var check: Boolean,
    var isMagazine: Boolean = false,
    var isEpisode: Boolean = true,
    var isNovel: Boolean = true,
    var isLastReadChapter: Boolean = false,
    var isFirstFromVolume: Boolean = true,
    var isLastFromVolume: Boolean = true,
    var visibleThumbnail: Boolean = true,
    var isBorderSizeFull: Boolean = true,
    var isListTopChapter: Boolean = false,
    var previousChapter: SubChapterItem?,
    var nextChapter: SubChapterItem?,
    var epub: Epub?,
    var totalComments: Int,
    var authorComment: AuthorComment,
    var hasTrial: Boolean?,
    var salesConfig: SalesConfig,
    var scrollPosition: Float? = 0.0f,
    var thumbnailAspect: Float? = 1f,
) {

    /**
     * Only lists that are still null get filled, so lists that are already set are kept, and a
     * second call adds no duplicates.
     */
    fun sync(gaugeUsable: Boolean?, ticketUsable: Boolean?) {
        salesConfig?.apply {
            this@apply.type?.let {
                // This must run before the event block, because that block reads free; with a null
                // type, free keeps its previous value.
                this@apply.free = this@apply.type == "free"
            }
            if (this@apply.event.isNull()) {
                this@apply.event = arrayListOf()
                // A chapter counts as freeIncreased when its original type is known, is not
                // "free", and the current type is "free", for example originalType "rent" with
                // type "free".
                if (this@apply.originalType != null && this@apply.free && this@apply.originalType != "free") {
                    this@apply.event = arrayListOf<String>("freeIncreased")
                }
            }

            if (this@apply.rentAllowedWith.isNull()) {
                this@apply.rentAllowedWith = arrayListOf()
                // toString turns a null type into "null", which has no "rent" in it, so a null
                // type adds neither gauge nor ticket.
                if (this@apply.type.toString().contains("rent")) {
                    if (gaugeUsable == true) {
                        this@apply.rentAllowedWith.add("gauge")
                    }
                    if (ticketUsable == true) {
                        this@apply.rentAllowedWith.add("ticket")
                    }
                }
                // Coin is added whenever rentable is true, whether or not the type contains
                // "rent".
                if (this@apply.rentable == true) {
                    this@apply.rentAllowedWith.add("coin")
                }
            }

            if (this@apply.purchaseAllowedWith.isNull()) {
                this@apply.purchaseAllowedWith = arrayListOf()
                if (this@apply.purchasable == true) {
                    this@apply.purchaseAllowedWith.add("coin")
                }
            }
        }
    }

    /**
     * The constant names are matched as plain strings, so gauge, ticket and coin line up with the
     * values sync writes into the allowed lists.
     */
    enum class SalesType {
        gauge, ticket, coin, ad;

        /**
         * A null list gives false, not an exception.
         */
        fun check(state: List<String>?): Boolean {
            return state?.contains(this.name) ?: false
        }
    }

    enum class EventType {
        freeIncreased;

        fun check(state: List<String>?): Boolean {
            return state?.contains(this.name) ?: false
        }
    }

    /**
     * The count is capped for display: 1500 becomes "999+", 0 becomes an empty string, and 42
     * becomes "42".
     */
    fun customTotalCommentCount(): String {
        return when {
            totalComments > 999 -> {
                "999+"
            }
            totalComments == 0 -> {
                ""
            }
            else -> {
                totalComments.toString()
            }
        }
    }

    /**
     * The !! cannot throw here, because the left operand has already checked that id is non-null;
     * an id of 0 or below also disables navigation.
     */
    fun enableNextChapter(): Boolean {
        return nextChapter?.id != null && nextChapter?.id!! > 0
    }

    fun enablePreviousChapter(): Boolean {
        return previousChapter?.id != null && previousChapter?.id!! > 0
    }

    /**
     * Magazine chapters show no date; other chapters are formatted in the locale stored in
     * AppPreference.
     */
    val date: String
        get() {
            return if (isMagazine == true) "" else publishedAt.formatDate(
                localeCode = AppPreference.getLocaleCode()
            )
        }

    /**
     * The getter ignores the stored false and recomputes on each read: free chapters are readable,
     * and paid ones only once rented or unlocked.
     */
    var enableReadChapter = false
        get() {
            return if (salesConfig.free) {
                true
            } else {
                if (activity.rented || activity.unlocked) {
                    true
                } else {
                    false
                }
            }
        }
    /**
     * Offers unlocking only for paid, not yet unlocked, not aborted chapters that have at least
     * one purchase method; a null aborted counts as not aborted.
     */
    var enableUnlocked = false
        get() {
            return if (salesConfig.purchaseAllowedWith.size > 0 && !salesConfig.free && !activity.unlocked && aborted != true) {
                true
            } else {
                false
            }
        }

    /**
     * If getQuantityTime returns an empty string, the text falls back to one day, so a rented
     * chapter never shows a blank remaining time.
     */
    val rentedTime: String
        get() {
            if (activity.rented) {
                // Without a context the remaining rent time cannot be formatted
                getContext()?.let { context ->
                    return getStringFromRes(
                        R.string.toast_rest_of_rent_one_param, getQuantityTime(
                            context, activity.rentRemained
                        ).ifEmpty {
                            "1 ${getToStringFromRes(R.string.day_b)}"
                        })
                }
            }
            // Reached when the chapter is not rented or no context is available.
            return ""
        }
    /**
     * Unlike enableUnlocked, this ignores activity.unlocked, so the unlock control stays visible
     * after purchase.
     */
    var visibleUnlocked = false
        get() {
            return if (salesConfig.purchaseAllowedWith.size > 0 && !salesConfig.free && aborted != true) {
                true
            } else {
                false
            }
        }

    fun isDisplayCopyWriter(): Boolean {
        return StoreInfo.getInstance().isDisplayCopyWriter()
    }

    fun nextChapterId(): Int? {
        return nextChapter?.id
    }

    fun nextChapterThumbnail() = nextChapter?.thumbnail?.url

    fun previousChapterId(): Int? {
        return previousChapter?.id
    }

    /**
     * A trial forces both sides into the disabled look, whatever chapters are adjacent.
     */
    fun setBottomStyle(containerView: ViewGroup, isTrial: Boolean = false) {
        containerView.findViewById<View>(R.id.previousChapterStartView).setColorRes(
            if (enablePreviousChapter() && !isTrial) R.color.colorPrimCol2 else R.color.colorDivider
        )
        containerView.findViewById<View>(R.id.previousChapterEndView).setColorRes(
            if (enablePreviousChapter() && !isTrial) R.color.colorPrimCol2 else R.color.colorDivider
        )
        // An enabled side gets the bg_bottom_detail drawable, and a disabled side gets a
        // transparent background, so its look depends only on the divider-coloured views.
        if (enablePreviousChapter() && !isTrial) {
            containerView.findViewById<LinearLayout>(R.id.previousChapterLayout)
                .setBackground(R.drawable.bg_bottom_detail.getToDrawableFromRes())
        } else {
            containerView.findViewById<LinearLayout>(R.id.previousChapterLayout).setBackgroundColor(
                android.R.color.transparent.getToColorFromRes()
            )
        }
        containerView.findViewById<View>(R.id.nextChapterStartView).setColorRes(
            if (enableNextChapter() && !isTrial) R.color.colorPrimCol2 else R.color.colorDivider
        )
        containerView.findViewById<View>(R.id.nextChapterEndView).setColorRes(
            if (enableNextChapter() && !isTrial) R.color.colorPrimCol2 else R.color.colorDivider
        )
        if (enableNextChapter() && !isTrial) {
            containerView.findViewById<LinearLayout>(R.id.nextChapterLayout)
                .setBackground(R.drawable.bg_bottom_detail.getToDrawableFromRes())
        } else {
            containerView.findViewById<LinearLayout>(R.id.nextChapterLayout).setBackgroundColor(
                android.R.color.transparent.getToColorFromRes()
            )
        }
    }

    /**
     * Mirrors setBottomStyle: the views named next show whether a previous chapter exists, and the
     * views named previous show whether a next chapter exists.
     */
    fun setBottomStyleReverse(containerView: ViewGroup, isTrial: Boolean = false) {
        containerView.findViewById<View>(R.id.nextChapterStartView).setColorRes(
            if (enablePreviousChapter() && !isTrial) R.color.colorPrimCol2 else R.color.colorDivider
        )
        containerView.findViewById<View>(R.id.nextChapterEndView).setColorRes(
            if (enablePreviousChapter() && !isTrial) R.color.colorPrimCol2 else R.color.colorDivider
        )
        if (enablePreviousChapter() && !isTrial) {
            containerView.findViewById<LinearLayout>(R.id.nextChapterLayout)
                .setBackground(R.drawable.bg_bottom_detail.getToDrawableFromRes())
        } else {
            containerView.findViewById<LinearLayout>(R.id.nextChapterLayout).setBackgroundColor(
                android.R.color.transparent.getToColorFromRes()
            )
        }
        containerView.findViewById<View>(R.id.previousChapterStartView).setColorRes(
            if (enableNextChapter() && !isTrial) R.color.colorPrimCol2 else R.color.colorDivider
        )
        containerView.findViewById<View>(R.id.previousChapterEndView).setColorRes(
            if (enableNextChapter() && !isTrial) R.color.colorPrimCol2 else R.color.colorDivider
        )
        // The previous layout follows enableNextChapter here, the swap of the condition used in
        // setBottomStyle.
        if (enableNextChapter() && !isTrial) {
            containerView.findViewById<LinearLayout>(R.id.previousChapterLayout)
                .setBackground(R.drawable.bg_bottom_detail.getToDrawableFromRes())
        } else {
            containerView.findViewById<LinearLayout>(R.id.previousChapterLayout).setBackgroundColor(
                android.R.color.transparent.getToColorFromRes()
            )
        }
    }

}
