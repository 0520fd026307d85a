/*
 * Binds a ComingSoonItem into a recycled cell. It clears the previous item's texts and
 * visibilities, then shows a countdown state when time remains and a released state otherwise. The
 * countdown state adds a trial badge, a comment count and a notification label via
 * setNotification, while the released state shows its own badge, comments and fixed bottom label.
 * The layout, strings, colors and drawables are referenced by raw resource ids.
 */
package io.drasavia.ui.menu.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import io.drasavia.databinding.CellMenuComingBinding
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.initNull
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setBackgroundDrawable
import io.drasavia.library.extensions.setCompoundDrawablesTint
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.ComingSoonItem
import io.drasavia.utils.getQuantityTime
import app.list.BindingViewHolder

class MenuComingHolder(val context: Context) :
    BindingViewHolder(LayoutInflater.from(context).inflate(2131558470, null)) {

    override fun bind(item: Any?) {
        if (item !is ComingSoonItem) return
        // isOverlayShow holds when the integer is 4 or more: 3 gives 1 > 1, which is false, while
        // 4 gives 2 > 1, which is true.
        val gridCount = context.resources.getInteger(2131427396)
        val isOverlayShow = gridCount - 2 > 1
        (binding as CellMenuComingBinding?)?.run {
            val item = item as ComingSoonItem
            this.data = item.content
            val hasTrial = item.hasTrial
            val trialChapterId = item.trialChapterId
            val publicationRemained = item.publicationRemained
            val commentEnabled = item.commentEnabled
            val totalComments = item.totalComments
            // INVISIBLE keeps the hidden views' space in wider grids, while GONE collapses it.
            val infoVisible = when (isOverlayShow) {
                true -> View.INVISIBLE
                else -> View.GONE
            }
            val remained = publicationRemained.initNull(0L)
            menuComingInfoLayout.visibility = infoVisible
            menuComingInfoText.visibility = infoVisible
            menuComingCommentText.visibility = infoVisible
            menuComingCommentText.visibility = infoVisible
            // Holders are reused for other items, so text left by an earlier bind is cleared
            // before the branches below set it again.
            menuComingInfoText.text = ""
            menuComingCommentText.text = ""
            menuComingBottomText.text = ""
            menuComingCommentText.text = ""

            comicRoundimage.setBackgroundColor(item.content.themeColorValue)

            // A positive remaining time selects the countdown state; zero or a negative value
            // selects the released state.
            if (remained > 0L) {
                menuComingRemainedText.visibility = View.VISIBLE
                val time = getQuantityTime(context, remained)
                // When getQuantityTime returns an empty string, the text becomes "1 " followed by
                // a resource string.
                val remainTime = if (time.isEmpty()) "1 " + 2131952491.toStringFromRes else time
                menuComingRemainedText.text = getStringFromRes(2131953110, remainTime)
                if (hasTrial) {
                    menuComingInfoLayout.visibility = View.VISIBLE
                    menuComingInfoText.visibility = View.VISIBLE
                    menuComingInfoText.text = 2131951839.toStringFromRes
                    menuComingInfoText.setBackgroundDrawable(
                        2131099715,
                        radius = 12f,
                    )

                    // In this state, comments appear only when the item also has a trial.
                    if (commentEnabled) {
                        menuComingInfoLayout.visibility = View.VISIBLE
                        menuComingCommentText.visibility = View.VISIBLE
                        menuComingCommentText.text = totalComments.toString()
                        menuComingCommentText.safeClick {
                        }
                    }
                }

                root.isClickable = true
                root.safeClick {
                }

                // The bottom label's text, icon and tint here come from setNotification; the
                // released branch sets its own.
                setNotification(item.notification)

                menuComingBottomLayout.safeClick {
                }
            } else {
                menuComingRemainedText.visibility = infoVisible
                menuComingRemainedText.text = ""
                menuComingInfoLayout.visibility = View.VISIBLE
                menuComingInfoText.visibility = View.VISIBLE
                menuComingInfoText.text = 2131952785.toStringFromRes
                menuComingInfoText.setBackgroundDrawable(
                    2131100613,
                    radius = 12f,
                )

                root.safeClick {

                }

                // Unlike the countdown state, comments here depend only on commentEnabled.
                if (commentEnabled) {
                    menuComingInfoLayout.visibility = View.VISIBLE
                    menuComingCommentText.visibility = View.VISIBLE
                    menuComingCommentText.text = totalComments.toString()
                    menuComingCommentText.safeClick {
                    }
                }

                menuComingBottomText.text = 2131952198.toStringFromRes

                menuComingBottomText.setCompoundDrawablesTint(2131099833)
                menuComingBottomText.setCompoundDrawablesWithIntrinsicBounds(2131231341, 0, 0, 0)
            }
        }
    }

    /**
     * Chooses the bottom label's text, left drawable and tint from the notification flag. Because
     * it is public, it can update the label without a full bind.
     */
    fun setNotification(notification: Boolean) {
        (binding as CellMenuComingBinding?)?.run {
            when (notification) {
                true -> {
                    menuComingBottomText.text = 2131953108.toStringFromRes
                    // Only the left drawable is set; the zeros mean no drawable on the top, right
                    // and bottom.
                    menuComingBottomText.setCompoundDrawablesWithIntrinsicBounds(2131231389, 0, 0, 0)
                    menuComingBottomText.setCompoundDrawablesTint(2131099715)
                }

                else -> {
                    menuComingBottomText.text = 2131952851.toStringFromRes
                    menuComingBottomText.setCompoundDrawablesWithIntrinsicBounds(2131231239, 0, 0, 0)
                    menuComingBottomText.setCompoundDrawablesTint(2131099833)
                }
            }
        }
    }
}
