/*
 * Shows an MREC ad as a page of the magazine viewer. The ids given to newInstance go into the
 * fragment arguments, and onCreate reads them back into fields. onViewCreated then asks the shared
 * BannerAdManager to create an MREC ad for those ids. It puts the manager's banner view into the
 * layout as the only child.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import io.drasavia.R
import io.drasavia.databinding.FragmentMagazineAdBinding
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.compose.MaxAdViewComposableViewModel
import io.drasavia.ui.comic.ad.BannerAdManager

class MagazineAdFragment : BaseFragment() {
    var _binding: FragmentMagazineAdBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView has set _binding.
     */
    val binding get() = checkNotNull(_binding)

    var contentId = 0
    var chapterId = 0
    var contentType: String? = null
    private lateinit var customAdView: MaxAdView
    private lateinit var mrecViewModel: MaxAdViewComposableViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ids come back from the arguments, which a fragment the system re-creates keeps.
        arguments?.let {
            contentId = it.getInt("contentId")
            chapterId = it.getInt("chapterId")
            contentType = it.getString("contentType")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_magazine_ad, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ad is created with the ids restored in onCreate before the manager's banner view is
        // read below.
        BannerAdManager.instance.createAdViewAd(
            MaxAdFormat.MREC,
            requireActivity(),
            contentId,
            chapterId,
            contentType
        )
        binding.magazineAdNativeLayout.apply {
            // Clears any view added when an earlier view was created for this fragment, so banners
            // do not pile up.
            removeAllViews()
            addView(BannerAdManager.instance.getBannerAdView())
            visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(contentId: Int, chapterId: Int, type: String = "magazine"): MagazineAdFragment {
            return MagazineAdFragment().apply {
                // The fields are set at once so they hold values before onCreate, and the bundle
                // lets onCreate restore them on a re-created instance.
                this.contentId = contentId
                this.chapterId = chapterId
                this.contentType = type
                arguments = bundleOf("contentId" to contentId, "chapterId" to chapterId, "contentType" to type)
            }
        }

        @JvmStatic
        fun newInstance(customView: MaxAdView): MagazineAdFragment {
            return MagazineAdFragment().apply {
                this.customAdView = customView
            }
        }
    }

}
