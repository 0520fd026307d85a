/*
 * Binds paged comment rows into one data-bound cell layout, and the type string picks the look:
 * list and modal rows show the author block with menus for own or other comments, while other rows
 * show chapter thumbnails. Partial updates arrive as a payload pair whose first element names the
 * change: a like, a deletion or a report. Deleted comments are kept in hiddenItems and their rows
 * collapsed to zero size. Each row's earlier layout params are kept in shownLayoutParams, so a
 * later full bind of a visible comment can put them back. Full binds end by handing the item to
 * the holder.
 */
package io.drasavia.ui.comment.adater

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap
import io.drasavia.BR
import io.drasavia.R
import io.drasavia.databinding.CellCommentsListBinding
import io.drasavia.library.extensions.getLayoutInflater
import io.drasavia.library.extensions.getToDrawableFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.view.adapter.RecyclerViewBindingHolder
import io.drasavia.model.CommentsItem
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.getFormatViewCount
import io.drasavia.utils.load

/**
 * type decides the row look: "modal" rows get no background click listener, "list" and "modal"
 * show the author block, and "history" or any other value shows chapter thumbnails.
 */
class CommentPagedAdapter(val context: Context, private val extraPair: Pair<*, *>?, private val type: String) :
    PagedListAdapter<CommentsItem, RecyclerView.ViewHolder>(CommentDiffCallback()) {

    @LayoutRes
    val layoutResId: Int = R.layout.cell_comments_list

    /**
     * Passed unchanged to every CommentViewHolder; its effect is decided there.
     */
    private val displayLimit: Int? = 7

    /**
     * Comments removed through the "update_delete" payload, matched with contains (equals) on
     * every full bind so a recycled row showing one of them stays collapsed. Nothing in this class
     * removes entries.
     */
    val hiddenItems = arrayListOf<CommentsItem>()

    /**
     * Layout params a row had before it was collapsed, put back when the row shows content again.
     */
    private val shownLayoutParams = WeakHashMap<View, ViewGroup.LayoutParams?>()

    /**
     * Null views are skipped; both remaining views get the same reported label.
     */
    private fun setReportedText(cellCommentsHistoryMoreContent: TextView?, cellCommentsReportContent: TextView?) {
        listOfNotNull(cellCommentsHistoryMoreContent, cellCommentsReportContent).forEach { tv ->
            tv.text = getToStringFromRes(R.string.comments_report)
        }
    }

    /**
     * Binding is done in the payload overload below, which RecyclerView calls for each bind.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        holder as RecyclerViewBindingHolder
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Every view type inflates the same cell layout; the binding goes to CommentViewHolder
        // with the display limit and the extra pair.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            parent.context.getLayoutInflater(), layoutResId, parent, false
        )
        return CommentViewHolder(
            binding!!,
            parent,
            displayLimit,
            extraPair
        )
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val commentHolder = holder as RecyclerViewBindingHolder

        val item = getItem(position)
        // Looked up before branching because the reported label is applied on every bind, partial
        // or full.
        val cellCommentsHistoryMoreContent = commentHolder.binding?.root?.findViewById<TextView>(R.id.cell_comments_history_more_content)
        val cellCommentsReportContent = commentHolder.binding?.root?.findViewById<TextView>(R.id.cell_comments_report_content)

        // Set on every bind, including payload-only ones, so the binding's position variable
        // follows the current adapter position.
        commentHolder.binding?.setVariable(BR.position, position)

        (item as CommentsItem).let { comment ->
            if (comment.reaction.reported) {
                setReportedText(cellCommentsHistoryMoreContent, cellCommentsReportContent)
            }

            when {
                // Payload binds touch only the views their change needs and skip the full setup.
                // Only the first payload is read; it must be a Pair whose first element is a
                // String key, otherwise nothing happens.
                payloads.isNotEmpty() -> {
                    val payLoad = payloads[0] as? Pair<*, *>
                    when (payLoad?.first as? String) {
                        "update_likes" -> {
                            // Only the type of the second element is checked; true and false are
                            // handled alike.
                            if (payLoad.second is Boolean) {
                                val textLikes =
                                    commentHolder.binding?.root?.findViewById<TextView>(R.id.cell_count_likes)

                                // Skipped when the cell has no cell_count_likes view; the item is
                                // then left unchanged as well.
                                textLikes?.let { like ->
                                    comment.reaction.liked = true
                                    like.text =
                                        comment.addLikesValue(1L).getFormatViewCount().toString()
                                    // The like is counted on the item too, so a later full bind
                                    // shows it.
                                    comment.totalLikes = comment.addLikesValue(1L).toInt()
                                    // Sets the liked icon directly; a full bind later picks the
                                    // same icon from reaction.liked.
                                    like.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.iconkihon_smile,
                                        0,
                                        0,
                                        0
                                    )
                                }
                            }
                        }
                        "update_delete" -> {
                            if (payLoad.second is Boolean) {
                                // Recorded so that rebinding this comment after recycling keeps
                                // the row collapsed.
                                hiddenItems.add(comment)
                                // getOrPut keeps the first params saved for this view, so
                                // collapsing an already collapsed row does not overwrite them with
                                // the 0x0 params.
                                commentHolder.binding?.root?.let { shownLayoutParams.getOrPut(it) { it.layoutParams } }
                                commentHolder.binding?.root?.visibility = View.GONE
                                // Zero-size params make the row take no space in the list.
                                commentHolder.binding?.root?.layoutParams = RecyclerView.LayoutParams(0, 0)
                            }
                        }
                        "update_report_state" -> {
                            if (payLoad.second is Boolean) {
                                comment.reaction.reported = true
                                setReportedText(cellCommentsHistoryMoreContent, cellCommentsReportContent)
                            }
                        }
                        else -> {}
                    }
                }
                // Full bind of a deleted comment: collapse the row the same way as the delete
                // payload does.
                hiddenItems.contains(item) -> {
                    commentHolder.binding?.root?.let { shownLayoutParams.getOrPut(it) { it.layoutParams } }
                    commentHolder.binding?.root?.visibility = View.GONE
                    commentHolder.binding?.root?.layoutParams =
                        RecyclerView.LayoutParams(0, 0)
                }
                else -> {
                    // Visible comment: undo any collapse left from an item this recycled view
                    // showed before.
                    val rootView = commentHolder.binding?.root ?: return
                    rootView.visibility = View.VISIBLE
                    // remove also drops the entry, so a later collapse of this view saves fresh
                    // params.
                    shownLayoutParams.remove(rootView)?.let { rootView.layoutParams = it }
                    // The cast relies on the holder's binding being the cell_comments_list binding
                    // created in onCreateViewHolder.
                    val binding = commentHolder.holderBinding as CellCommentsListBinding

                    if (type != "modal") {
                        binding.cellCommentsBg.safeClick(
                            CommentClickListener(
                                this,
                                rootView,
                                comment
                            )
                        )
                    }

                    // A list or modal comment with a null author skips the author block and falls
                    // through to the last branch, which shows the chapter thumbnail.
                    val isAbnormalityView = type == "list" || type == "modal"

                    // Hidden for every type.
                    rootView.findViewById<LinearLayout>(R.id.layout_history_more).visibility = View.GONE

                    if (comment.author != null && isAbnormalityView) {
                        comment.author?.let { author ->
                            if ((author.profileImageUrl).isNotEmpty()) {
                                val arrImages =
                                    rootView.findViewById<ImageView>(R.id.cell_comments_user_icon)
                                arrImages?.let {
                                    it.load(author.profileImageUrl, R.drawable.icon_no_user_list, true)
                                }
                            } else {
                                rootView.findViewById<ImageView>(R.id.cell_comments_user_icon)?.setImageDrawable(
                                    getToDrawableFromRes(R.drawable.icon_no_user_list)
                                )
                            }

                            // Own comments (author id equals the stored user id) show
                            // cell_comments_more_content and hide the report views; other users'
                            // comments get the reverse. Both cases set all four views because the
                            // row may be recycled from the other case.
                            if (author.userId == UserPreference.userId.toLong()) {
                                rootView.findViewById<TextView>(R.id.cell_comments_more_content)?.visibility =
                                    View.VISIBLE

                                rootView.findViewById<TextView>(R.id.cell_comments_history_more_content)?.visibility =
                                    View.GONE
                                rootView.findViewById<TextView>(R.id.cell_comermet_report)?.visibility =
                                    View.GONE
                                rootView.findViewById<View>(R.id.image_view_1)?.visibility =
                                    View.GONE
                            } else {
                                rootView.findViewById<TextView>(R.id.cell_comments_more_content)?.visibility =
                                    View.GONE

                                rootView.findViewById<TextView>(R.id.cell_comments_history_more_content)?.visibility =
                                    View.VISIBLE
                                rootView.findViewById<TextView>(R.id.cell_comermet_report)?.visibility =
                                    View.VISIBLE
                                rootView.findViewById<View>(R.id.image_view_1)?.visibility =
                                    View.VISIBLE
                            }
                        }
                    } else if (type == "history") {
                        // The author is cleared on the item itself, so later binds of this object
                        // see no author.
                        comment.author = null
                        var isMagazine = comment.isMagazineContents()
                        // A known aspect overrides isMagazineContents: 1.5 picks the magazine
                        // image view, while 1.0 or 0.75 picks the regular chapter image. With no
                        // aspect, isMagazineContents decides.
                        comment.chapterThumbnailAspect?.let { isMagazine = it.toFloat() > 1 }

                        when {
                            isMagazine -> {
                                rootView.findViewById<ImageView>(R.id.cell_chapter_magazine_image)
                                    ?.let { imageView ->
                                        imageView.load(
                                            comment.chapterThumbnail?.url!!
                                        )
                                    }
                                rootView.findViewById<ImageView>(R.id.cell_chapter_magazine_image)
                                    .visibility = View.VISIBLE

                                rootView.findViewById<ImageView>(R.id.cell_chapter_image).visibility =
                                    View.GONE
                            }
                            else -> {
                                rootView.findViewById<ImageView>(R.id.cell_chapter_image)
                                    ?.let { imageView ->
                                        imageView.load(
                                            comment.chapterThumbnail?.url!!
                                        )
                                    }
                                rootView.findViewById<ImageView>(R.id.cell_chapter_image).visibility =
                                    View.VISIBLE

                                rootView.findViewById<ImageView>(R.id.cell_chapter_magazine_image).visibility =
                                    View.GONE
                            }
                        }

                        binding.layoutHistoryReport.visibility = View.VISIBLE
                        binding.cellHistoryDate.visibility = View.VISIBLE
                        binding.cellCommentsDate.visibility = View.GONE
                        binding.layoutCommentReport?.visibility = View.VISIBLE
                        binding.cellCommentsHistoryReport?.visibility = View.GONE
                        binding.cellCommentsHistoryDelete?.visibility = View.VISIBLE

                        // Final state of layoutCommentReport for history rows is GONE, replacing
                        // the VISIBLE set above.
                        binding.layoutCommentReport?.visibility = View.GONE

                        // The text is the inquiry string, and the span covers the first place the
                        // comments_admin_content string occurs in it. That string must be present:
                        // indexOf gives -1 otherwise, and setSpan rejects a negative start.
                        // Example: content of length 3 found at index 10 spans 10 to 13.
                        binding.adminComment.text = getToStringFromRes(R.string.comments_admin_content).let { content ->
                            SpannableStringBuilder(getToStringFromRes(R.string.inquiry)).apply {
                                val inquiryStringIndex = indexOf(content)
                                setSpan(InquiryLinkSpan(), inquiryStringIndex, inquiryStringIndex + content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        // LinkMovementMethod lets the ClickableSpan receive taps inside the
                        // TextView.
                        binding.adminComment.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        // Any other type: same thumbnail choice as history but through the
                        // binding's fields, with the history report view shown and no inquiry
                        // link.
                        comment.author = null
                        binding.layoutHistoryReport.visibility = View.VISIBLE
                        binding.cellCommentsHistoryReport?.visibility = View.VISIBLE
                        binding.layoutCommentReport?.visibility = View.GONE

                        var isMagazine = comment.isMagazineContents()
                        comment.chapterThumbnailAspect?.let { isMagazine = it.toFloat() > 1 }

                        if (isMagazine) {
                            binding.cellChapterMagazineImage?.let { imageView ->
                                imageView.load(
                                    comment.chapterThumbnail?.url!!
                                )
                            }
                            binding.cellChapterMagazineImage.visibility = View.VISIBLE

                            binding.cellChapterImage.visibility = View.GONE
                        } else {
                            binding.cellChapterImage?.let { imageView ->
                                imageView.load(
                                    comment.chapterThumbnail?.url!!
                                )
                            }
                            binding.cellChapterImage.visibility = View.VISIBLE

                            binding.cellChapterMagazineImage.visibility = View.GONE
                        }

                        binding.cellHistoryDate.visibility = View.VISIBLE
                        binding.cellCommentsDate.visibility = View.GONE
                    }

                    // The icon is set on every full bind since a recycled row may still carry the
                    // other state's drawable.
                    if (comment.reaction.liked) {
                        binding.cellCountLikes?.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.iconkihon_smile,
                            0,
                            0,
                            0
                        )
                    } else {
                        binding.cellCountLikes?.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.iconkihon_smile_no,
                            0,
                            0,
                            0
                        )
                    }

                    // Called last, after all the visibility setup above.
                    commentHolder.onBindViewHolder(item)
                }
            }
        }
    }
}
