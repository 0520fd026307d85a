/*
 * Shows the chapter's author comment and viewer banners as one magazine page. It reads the loaded
 * content from the activity's ContentViewerViewModel when its view is created. A single tap on the
 * page root is turned into a STORE_DETAIL_GESUTRE_LISTENER event. setData must run before
 * onViewCreated, because the landscape flag it stores is read only there.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import io.drasavia.R
import io.drasavia.databinding.FragmentAuthorCommentBannerBinding
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel

class MagazineAuthorCommentPageFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this is the same instance the viewer and its other pages use, and
     * its loaded content is visible here.
     */
    private val viewModel : ContentViewerViewModel by activityViewModels()
    var _binding: FragmentAuthorCommentBannerBinding? = null
    val binding get() = checkNotNull(_binding)

    /**
     * Assigned in onViewCreated just before it is wrapped in a GestureDetector, so the later !!
     * sees a non-null value.
     */
    var gestureDetector: GestureDetector.SimpleOnGestureListener? = null
    var isLandscape = false
    var isTrial = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_author_comment_banner, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When content is still null, no data is set; any exception from setData is printed and
        // the view is left without data.
        try {
            (viewModel.content.value)?.let {
                binding.authorCommentView.setData(it.data.chapter.authorComment, it.data.comicViewerBanners, isComic = false, isLandscape = isLandscape)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }

        gestureDetector = object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // The listener object is the event sender and 0 the payload.
                dispatcherEvent(
                    this, "STORE_DETAIL_GESUTRE_LISTENER", 0
                )
                return true
            }
        }
        // A GestureDetector turns the touch events into taps, so a tap dispatches
        // STORE_DETAIL_GESUTRE_LISTENER once and a drag not at all. The down event is consumed,
        // so the rest of the gesture comes here.
        val tapDetector = GestureDetector(requireContext(), gestureDetector!!)
        binding.authorCommentsViewRoot.setOnTouchListener { v, event ->
            tapDetector.onTouchEvent(event)
            true
        }
    }

    /**
     * Only the landscape flag is stored; a later call has no effect on a view that already exists.
     */
    fun setData(data: ContentViewerViewModel, isLandscape: Boolean = false) {
        this.isLandscape = isLandscape
    }

    companion object {
        @JvmStatic
        fun newInstance(): MagazineAuthorCommentPageFragment {
            val fragment = MagazineAuthorCommentPageFragment()
            return fragment
        }
    }
}
