/*
 * Shows the magazine's closing page as a data-bound fragment and forwards single taps on it as a
 * direction event computed from the tap point and the view size. The host calls setDataModel to
 * hand over the view model and the trial and landscape flags. The binding exists only between
 * onCreateView and onDestroy.
 */
package io.drasavia.ui.chapter

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import io.drasavia.R
import io.drasavia.databinding.FragmentMagazineLastLayoutBinding
import io.drasavia.epub.EpubUtil
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel

@StabilityInferred(parameters = 0)
open class LastPageFragment : BaseFragment() {
    /**
     * Nullable backing field, so the inflated layout can be released in onDestroy.
     */
    var _binding: FragmentMagazineLastLayoutBinding? = null
    /**
     * Uninitialized until setDataModel runs, so reading it earlier throws.
     */
    lateinit var data: ContentViewerViewModel
    var isTrial = false
    var isLandscape = false
    /**
     * Each single tap is sent out under the key STORE_DETAIL_GESUTRE_LISTENER, together with
     * EpubUtil.getDirection applied to the event and the fragment view's width and height.
     */
    val mGestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A tap that arrives with no view yet, or after the view is gone, sends nothing.
            view?.let {
                this.dispatcherEvent(
                    "STORE_DETAIL_GESUTRE_LISTENER",
                    EpubUtil.getDirection(e, it.width, it.height)
                )
            }
            // Returning false leaves the tap unconsumed.
            return false
        }

        override fun onShowPress(e: MotionEvent) {}
        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {}
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return false
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_magazine_last_layout, container, false)

        // The binding was assigned on the line above, so the non-null accessor cannot fail here.
        return mFragmentMagazineLastLayoutBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any read of mFragmentMagazineLastLayoutBinding fails on its non-null
        // assertion.
        _binding  = null
    }

    /**
     * The landscape flag falls back to false when the caller leaves it out.
     */
    fun setDataModel(mData: ContentViewerViewModel, isTrial: Boolean, isLandscape: Boolean = false) {
        data = mData
        this.isTrial = isTrial
        this.isLandscape = isLandscape
    }

    val mFragmentMagazineLastLayoutBinding: FragmentMagazineLastLayoutBinding get() = _binding!!
}
