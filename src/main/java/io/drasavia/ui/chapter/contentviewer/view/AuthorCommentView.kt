/*
 * Shows an author comment with its avatar and role, plus an optional bottom banner. The
 * constructor inflates a data-bound layout into this view once, and setData pushes the flags,
 * avatar, role label, comment and first banner into that binding. setData also makes the comment
 * body scroll and keeps the container from taking its touches.
 */
package io.drasavia.ui.chapter.contentviewer.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.drasavia.R
import io.drasavia.databinding.ViewAuthorCommentBannerBinding
import io.drasavia.library.extensions.getToDrawableFromRes
import io.drasavia.model.item.AuthorComment
import io.drasavia.model.item.AuthorRole
import io.drasavia.model.item.BannerItem
import io.drasavia.utils.load

class AuthorCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Set once in init with attachToRoot true, so the inflated views stay inside this layout for
     * its lifetime.
     */
    var binding: ViewAuthorCommentBannerBinding
    init {
        binding = ViewAuthorCommentBannerBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setData(authorComment: AuthorComment?, banners: List<BannerItem>, isComic: Boolean = false, isLandscape: Boolean = false) = binding.run {
        this.setIsComic(isComic)
        this.setIsLandscape(isLandscape)

        authorCommentBodyScrollView.movementMethod = ScrollingMovementMethod()
        authorCommentBodyScrollView.isVerticalScrollBarEnabled = true

        authorComment?.let {
            if (authorComment.author.avatarImageUrl.isNotEmpty()) {
                // drawable resource used while the avatar loads
                commentsImage.load(authorComment.author.avatarImageUrl, R.drawable.ic_author_placeholder, true)
            } else {
                // default avatar drawable resource
                commentsImage.setImageDrawable(R.drawable.ic_author_default.getToDrawableFromRes())
            }

            val role = authorComment.author.role
            // Only runs for a non-null comment; the role is not set when the role string
            // matches no AuthorRole name exactly.
            AuthorRole.values().firstOrNull { it.name == role }?.let { this.setAuthorRole(it.label) }
        }

        // Keep the parent from intercepting touches while the comment body is being scrolled
        authorCommentBodyScrollView.setOnTouchListener(
            View.OnTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // parent resolves to this view's parent, so that container stops
                        // intercepting until the finger lifts.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                onTouchEvent(motionEvent)
            }
        )

        this.setAuthorComment(authorComment)
        try {
            // Only the first banner is used, and only in portrait; with an empty list or in
            // landscape the banner binding keeps its earlier value.
            if (banners.isNotEmpty() && !isLandscape) {
                this.setBannerItem(banners[0])
                viewerBottomBanner.load(banners[0].imgUrl)
            }
        } catch (ex: Exception) {
            // Banner binding or loading failures are printed and dropped, so the comment still
            // shows.
            ex.printStackTrace()
        }
    }
}
