/*
 * Fills the unlock-all dialog and keeps it in step with the user's choices. unlockAllMode logs an
 * LCS event, loads the unlockable chapters into the UnlockAdapter with check flags and a scroll
 * target, then wires the close, select-all and purchase clicks. unlockAllViewUpdate runs at setup
 * and after each select-all toggle; it reads the check flags to redraw the count, totals and
 * buttons, and returns the checked chapters. Both do nothing when rootView is null.
 */
package io.drasavia.ui.comic.unlock

import android.annotation.SuppressLint
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.click
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.replace
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.item.ChapterItem
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.comic.ContentActivity

class UnlockAllMode(
    val rootView: UnlockDialogView?
) {

    @SuppressLint("ResourceAsColor")
    fun unlockAllMode() {
        rootView?.run {
            // Only the LCS constant depends on the host: ContentActivity, EmptyActivity or any
            // other activity; the arguments are the same in all three.
            if (activity is ContentActivity) {
                LCS.CONTENT_TYPE_UNLOCK_ALL.contentTypeLcs(contentItem.type).lcs(
                    contentItem.id,
                    chapterItem?.id,
                    contentItem.chapterUnit
                )
            } else if (activity is EmptyActivity) {
                LCS.CONTENT_TYPE_LIST_UNLOCK_ALL.contentTypeLcs(contentItem.type).lcs(
                    contentItem.id,
                    chapterItem?.id,
                    contentItem.chapterUnit
                )
            } else {
                LCS.CONTENT_TYPE_CHAPTER_UNLOCK_ALL.contentTypeLcs(contentItem.type)
                    .lcs(
                        contentItem.id,
                        chapterItem?.id,
                        contentItem.chapterUnit
                    )
            }
            // Stays 0 when the adapter is missing or is not an UnlockAdapter, so the list then
            // scrolls to the top.
            var recyclerViewPos = 0

            binding.recyclerview?.adapter?.let { adapter ->
                if (adapter !is UnlockAdapter) return@let

                var mutableList = contentItem
                    .getChapterList(isSortNew)

                var currentReadChapterPos = 0
                var unlockedCount = 0

                // Position of the last read chapter among the unlockable chapters before it
                mutableList.forEach { chapterItem ->
                    val currentReadChapterId =
                        chapterItem.id
                    contentItem.activity.lastReadChapterId?.let { lastChapterId ->
                        if (currentReadChapterId == lastChapterId) currentReadChapterPos = unlockedCount
                    }
                    // Counting stops once a match sets a nonzero position. Example: unlockable A
                    // and B, then last-read C gives 2, which is C's index after filtering. A match
                    // at the very start leaves 0.
                    if (chapterItem.visibleUnlocked && currentReadChapterPos == 0) unlockedCount++
                }

                mutableList = mutableList.filter { it.visibleUnlocked }.toMutableList()

                // A chapter passed to the dialog takes priority: only it is checked, and its index
                // replaces the last-read position. If it is not in the filtered list, every item
                // is unchecked and the last-read position stands.
                if (chapterItem != null) {
                    chapterItem?.let {
                        mutableList.forEachIndexed { index, chapterItem2 ->
                            if (chapterItem2.id == it.id) {
                                chapterItem2.check = true
                                currentReadChapterPos = index
                            } else {
                                chapterItem2.check = false
                            }
                        }
                    }
                } else {
                    mutableList.forEach {
                        it.check = false
                    }
                }

                // Keeps the chosen row two rows below the top, or jumps to the last row near the
                // end. Example with 10 rows: 5 gives 3, 8 (above 7) gives 9, and 0 to 2 give 0.
                if(currentReadChapterPos >= 3) {
                    recyclerViewPos = if(currentReadChapterPos > mutableList.size - 3)
                        mutableList.size - 1
                    else
                        currentReadChapterPos - 2
                }

                adapter.addListItem(mutableList)
            }
            binding.recyclerview?.scrollToPosition(recyclerViewPos)
            binding.unlockedBtnAll.text = getToStringFromRes(R.string.comic_unlock_all)
            binding.unlockedBtnAll.setTextStyle(R.style.AppTextMainReverse)
            unlockAllViewUpdate()
            binding.btnClose.safeClick {
                this@UnlockAllMode.rootView?.dismiss()
            }
            binding.unlockedBtnAll.click {
                nclick(
                    NClick.DIALOG_UNLOCKS,
                    contentItem.id,
                    chapterItem?.id,
                    contentType = contentItem.type
                )

                // Toggles only enableUnlocked chapters: if any is unchecked, all become checked,
                // otherwise all are unchecked. Example: two of three checked gives all three
                // checked. With no such chapters nothing changes.
                contentItem.chapters
                    ?.filter { it.enableUnlocked }
                    .orEmpty()
                    .let { filteredChapters ->
                        if (filteredChapters.isNotEmpty()) {
                            val isSelectedAll = filteredChapters.all {
                                it.check
                            }.not()
                            for (chapterItem2 in filteredChapters) {
                                chapterItem2.check = isSelectedAll
                            }
                        }
                    }

                // Flags change in place, so the list is redrawn before the totals are recomputed.
                binding.recyclerview.adapter?.notifyDataSetChanged()
                unlockAllViewUpdate()
            }

            binding.unlockedBtnPurchaseLayout.setVisible(true)
            binding.unlockedBtnPurchaseLayout.safeClick(
                UnlockAllClickHandler(
                    this,
                    this@UnlockAllMode
                )
            )

        }
    }

    @SuppressLint("StringFormatInvalid")
    fun unlockAllViewUpdate(): List<ChapterItem> {
        rootView?.run {
            // Only visibleUnlocked chapters count; null chapters act as an empty list.
            val lockChapter = contentItem
                .chapters
                ?.filter { it.visibleUnlocked }
                .orEmpty()

            val selectList = lockChapter.filter {
                it.check
            }
            val canUnlockChapterList = lockChapter.filter {
                it.enableUnlocked
            }

            // Example: 2 checked of 5 enableUnlocked gives "2 / 5" inside the select-amount
            // string, and text matching "2" is coloured f29, or g11 when nothing is checked.
            var title =
                "${selectList.size} / ${canUnlockChapterList.size}"
            val titleColorId = if (selectList.isNotEmpty()) {
                R.color.f29
            } else {
                R.color.g11
            }
            binding.unlockedSelectAmout.text =
                context.resources.getString(R.string.comic_unlock_all_select_amount, title)
            binding.unlockedSelectAmout.replace(
                "${selectList.size}",
                colorId = titleColorId
            )
            binding.unlockedBtnPurchase.apply {
                // All three totals cover only the checked chapters, so an empty selection gives 0
                // for each.
                val price = selectList.sumBy {
                    it.salesConfig.price
                }
                val originalPrice = selectList.sumBy {
                    it.salesConfig.originalPrice
                }
                val coinbackPrice = selectList.sumBy {
                    it.salesConfig.coinBackPrice
                }
                setCoinButton(this, R.string.comic_unlock_all_buy, price, originalPrice, binding
                    .unlockedBtnCoinback,coinbackPrice)
            }

            // Shows comic_unlock_all until the checked set is exactly the enableUnlocked chapters,
            // then comic_grid_release_all. A checked chapter that is visible but not
            // enableUnlocked keeps comic_unlock_all.
            if (lockChapter.any {
                    it.check != it.enableUnlocked
                }) {
                binding.unlockedBtnAll.text = getToStringFromRes(R.string.comic_unlock_all)
            } else {
                binding.unlockedBtnAll.text = getToStringFromRes(R.string.comic_grid_release_all)
            }

            // Purchase is clickable and enabled only when at least one chapter is checked, and its
            // background changes to match.
            binding.unlockedBtnPurchaseLayout.isClickable = selectList.isNotEmpty()
            binding.unlockedBtnPurchaseLayout.isEnabled = selectList.isNotEmpty()
            if (selectList.isNotEmpty()) {
                binding.unlockedBtnPurchaseLayout.setBackgroundResource(R.drawable.bg_outline_white)
            } else {
                binding.unlockedBtnPurchaseLayout.setBackgroundResource(R.drawable.btn_c06_radius_500)
            }
            return selectList
        }
        return emptyList()
    }
}
