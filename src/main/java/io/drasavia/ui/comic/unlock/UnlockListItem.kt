/*
 * Fills one chapter row. Title and background colours follow the chapter's read state. The status
 * line shows either free, unlocked, or a price with a coin icon, where a higher original price is
 * shown struck through. When the chapter can be unlocked, a checkbox is shown and clicking the row
 * toggles both the checkbox and the chapter's check flag. Each checkbox change dispatches
 * EVENT_TYPE_CHANGE_UNLOCK_CHECK from the row.
 */
package io.drasavia.ui.comic.unlock

import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.databinding.CellUnlockedListBinding
import io.drasavia.library.extensions.TextType
import io.drasavia.library.extensions.add
import io.drasavia.library.extensions.click
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.formatSupportCount
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.item.ChapterItem

class UnlockListItem(var binding: CellUnlockedListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setContent(chapterItem: ChapterItem) = with(binding) {
        unlockedCellTitle.setColorRes(
                when (chapterItem.activity.read) {
                    true -> R.color.writer_text
                    else -> R.color.comicTitle
                }
        )
        unlockedCellLayout.setBackgroundResource(
                when (chapterItem.activity.read) {
                    true -> R.color.selected_back
                    else -> R.color.bg_color
                }
        )
        // The style and icon are reset on every bind because holders are reused, and only the
        // price branch sets them again.
        unlockedCellStatus.setTextStyle(R.style.ChapterDateStyle)
        unlockedCellStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // A free chapter wins over an unlocked one; a price is shown only when the chapter is
        // neither.
        when {
            chapterItem.salesConfig.free -> {
                unlockedCellStatus.text = R.string.comic_free_reading.toStringFromRes
            }
            chapterItem.activity.unlocked -> {
                unlockedCellStatus.text = R.string.comic_dialog_unlocked.toStringFromRes
            }
            else -> {
                // The add calls below build the price text piece by piece, so it starts empty.
                unlockedCellStatus.text = ""
                unlockedCellStatus.setTextStyle(R.style.ChapterDetailStyle)
                unlockedCellStatus.setColorRes(R.color.error_p)

                // An original price of 100 against a price of 80 gives a struck "100" in sub_p, a
                // space, then "80". When the two are equal, only the price is shown.
                if (chapterItem.salesConfig.originalPrice > chapterItem.salesConfig.price) {
                    unlockedCellStatus.add(
                            chapterItem.salesConfig.originalPrice.formatSupportCount,
                            TextType.STRIKE_THRU,
                            R.color.sub_p
                    )
                    unlockedCellStatus.add(" ")
                }

                unlockedCellStatus.add(chapterItem.salesConfig.price.formatSupportCount)

                unlockedCellStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_comic_read_coin, 0, 0, 0)
            }
        }
        unlockedCellCheckbox.setVisible(chapterItem.enableUnlocked)

        root.apply {
            // A row that cannot be unlocked takes no clicks and is shown disabled.
            isClickable = chapterItem.enableUnlocked
            isEnabled = chapterItem.enableUnlocked
            when {
                chapterItem.enableUnlocked -> {
                    // Notify listeners on the row view whenever the selection changes
                    unlockedCellCheckbox.setOnCheckedChangeListener { _, _ ->
                        dispatcherEvent(EVENT_TYPE_CHANGE_UNLOCK_CHECK)
                    }
                    // The listener is attached before the state is restored, so a reused checkbox
                    // whose state differs dispatches the event during the bind.
                    unlockedCellCheckbox.isChecked = chapterItem.check

                    // A click flips the checkbox state, stores it on the chapter, then sets the
                    // checkbox, which fires the listener above.
                    root.click {
                        chapterItem.check = binding.unlockedCellCheckbox.isChecked.not()
                        binding.unlockedCellCheckbox.isChecked = chapterItem.check
                    }
                }
                else -> {
                    // Rows that cannot be unlocked are always left unselected.
                    chapterItem.check = false
                }
            }
        }

        with(binding) {
            // Passes the chapter to the layout's data binding after the views are set up by hand.
            data = chapterItem
        }

    }

    companion object {
        /**
         * Event name the row passes to dispatcherEvent when a checkbox changes.
         */
        val EVENT_TYPE_CHANGE_UNLOCK_CHECK = "changeUnlockCheck"
    }
}
