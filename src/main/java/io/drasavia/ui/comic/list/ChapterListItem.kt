/*
 * A RecyclerView view holder that fills one chapter row from a content item and a chapter item.
 * setContent sets the row's click through util.safeClick to the chapter listener and greys the
 * title, date and background for read chapters. It sizes the thumbnail by content type, then picks
 * exactly one status label by walking a fixed priority chain: unlocked, rented, free, gauge
 * rental, ticket, coin purchase, coin rental. It then flags whether this chapter is the last one
 * read and hands the chapter to data binding, which must come after that flag is set.
 */
package io.drasavia.ui.comic.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.databinding.CellChapterListBinding
import io.drasavia.library.extensions.TextType
import io.drasavia.library.extensions.add
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.util
import io.drasavia.model.ContentType
import io.drasavia.model.ContentUnitType
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.utils.getQuantityTime
import kotlinx.android.synthetic.main.cell_chapter_list.view.*

class ChapterListItem(
    var binding: CellChapterListBinding,
) : RecyclerView.ViewHolder(binding.root) {

    // Called on every bind of a reused holder, so every status property that a branch below can
    // change is first reset to its default.
    @SuppressLint("ResourceAsColor")
    fun setContent(
        contentItem: ContentItem,
        chapterItem: ChapterItem,
        clickChapter: ContentActivity.OnClickChapterListener,
    ) {
        binding.root.apply {
            util.safeClick(this) {
                clickChapter.onClickChapter(chapterItem)
            }
            chapter_title.setColorRes(if (chapterItem.activity.read) R.color.grey else R.color.black)
            chapter_date.setColorRes(if (chapterItem.activity.read) R.color.grey else R.color.grey_edge)
            chapter_layout.setBackgroundResource(if (chapterItem.activity.read) R.color.grey_x else R.color.white)
            // The existing params object is changed in place and then assigned back at the end of
            // the when block, so the new size is applied to the view.
            var params = chapter_imageview.layoutParams
            // The comic check comes first, so a comic whose chapter unit is episodes still gets
            // the 94 by 70 size; episodes only applies to non-comic content.
            when {
                contentItem.type == ContentType.comic.code -> {
                    params.width = util.getToPx(94)
                    params.height = util.getToPx(70)
                }

                contentItem.chapterUnit == ContentUnitType.episodes.code -> {
                    params.width = util.getToPx(46)
                    params.height = util.getToPx(64)
                }

                else -> {
                    params.width = util.getToPx(70)
                    params.height = util.getToPx(100)
                }
            }
            chapter_imageview.layoutParams = params
            // These resets undo text, colour, icon and sub-label visibility left over from the row
            // this view last showed; without them a recycled row could keep an old price or rental
            // label.
            chapter_status.text = ""
            chapter_status.setColorRes(R.color.grey_edge)
            chapter_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            chapter_status_sub.setVisible(false)
            val chapterSalesRentAllowedWith = chapterItem.salesConfig.rentAllowedWith
            val chapterSalesPurchaseAllowedWith = chapterItem.salesConfig.purchaseAllowedWith

            // The first matching branch wins; for example, a chapter that is both unlocked and
            // free shows only the unlock label. If no branch matches, the status stays empty.
            if (chapterItem.activity.unlocked) {
                chapter_status.text = getToStringFromRes(R.string.unlock)
            } else if (chapterItem.activity.rented) {
                var time: CharSequence =
                    context.getQuantityTime(chapterItem.activity.rentRemained)
                // Show "1 hour" when the remaining time has no text of its own
                if (time.isEmpty()) {
                    time = StringBuilder().append("1 ")
                        .append(getToStringFromRes(R.string.hour)).toString()
                }
                chapter_status.text = util.getStringFromRes(this, R.string.rental_expiry, time)
            } else if (chapterItem.salesConfig.free) {
                if (ChapterItem.EventType.freeIncreased.check(chapterItem.salesConfig.event)) {
                    chapter_status.text = getToStringFromRes(R.string.chapter_free)
                } else {
                    chapter_status.text = getToStringFromRes(R.string.chapter_new)
                }
            } else if (ChapterItem.SalesType.gauge.check(chapterSalesRentAllowedWith)) {
                chapter_status.setColorRes(R.color.orange)
                // A missing readForFree entry counts as zero, so it never selects this label.
                if ((contentItem.inventory.readForFree?.amount ?: 0) > 0) {
                    chapter_status.text =
                        getToStringFromRes(R.string.chapter_status_reading_free)
                } else if (ChapterItem.SalesType.ticket.check(chapterSalesRentAllowedWith) && contentItem.inventory.ticket.amount > 0) {
                    chapter_status.text =
                        getToStringFromRes(R.string.chapter_status_reading_free)
                } else if ((contentItem.inventory?.rentWithAdvertisement?.amount ?: 0) > 0) {
                    chapter_status.text =
                        getToStringFromRes(R.string.chapter_status_rental_for_free)
                } else {
                    chapter_status.text =
                        getToStringFromRes(R.string.chapter_status_rental)
                }
            } else if (ChapterItem.SalesType.ticket.check(chapterSalesRentAllowedWith) && contentItem.inventory.ticket.amount > 0) {
                chapter_status.setColorRes(R.color.orange)
                chapter_status.text =
                    getToStringFromRes(R.string.chapter_status_reading_free)
            } else if (ChapterItem.SalesType.coin.check(chapterSalesPurchaseAllowedWith)) {
                // The text is cleared so the add calls below build the price from nothing.
                chapter_status.text = ""
                chapter_status.setTextStyle(R.style.PriceText)
                chapter_status.setColorRes(R.color.common_blue_second)
                // With originalPrice 30 and price 20 the label reads "30 20", with 30 struck
                // through in grey_edge; when the prices are equal only "20" is shown.
                if (chapterItem.salesConfig.originalPrice > chapterItem.salesConfig.price) {
                    chapter_status.add(
                        chapterItem.salesConfig.originalPrice.toString(),
                        TextType.STRIKE_THRU,
                        R.color.grey_edge
                    )
                    chapter_status.add(" ")
                }
                chapter_status.add(chapterItem.salesConfig.price.toString())
                chapter_status.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ico_carousel_point,
                    0,
                    0,
                    0
                )
            } else if (ChapterItem.SalesType.coin.check(chapterSalesRentAllowedWith)) {
                chapter_status.text = ""
                chapter_status.setTextStyle(R.style.PriceText)
                chapter_status.setColorRes(R.color.common_blue_second)
                // Same discount rule as the purchase branch, applied to the rental prices.
                if (chapterItem.salesConfig.originalRentalPrice > chapterItem.salesConfig.rentalPrice) {

                    chapter_status.add(
                        chapterItem.salesConfig.originalRentalPrice.toString(),
                        TextType.STRIKE_THRU,
                        R.color.grey_edge
                    )
                    chapter_status.add(" ")
                }
                chapter_status.add(chapterItem.salesConfig.rentalPrice.toString())
                chapter_status.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ico_carousel_point,
                    0,
                    0,
                    0
                )
                // This is the only branch that shows the sub label; every other case leaves it
                // hidden by the reset above.
                chapter_status_sub.setVisible(true)
            }

            val lastReadChapterId = contentItem.activity.lastReadChapterId
            val chapterId = chapterItem.id
            // A null lastReadChapterId marks no row as last read. The flag is set before
            // binding.data so the layout's bindings see the current value.
            chapterItem.isLastReadChapter =
                lastReadChapterId != null && lastReadChapterId == chapterId
            binding.data = chapterItem
            // Applies the bindings now instead of on the next frame, so a recycled row does not
            // briefly show the previous chapter's data.
            binding.executePendingBindings()
        }
    }
}
