/*
 * A last-page fragment that keeps the base class's layout and, once its view exists, fills the
 * last-view layout with the base class's data and trial flag.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.os.Bundle
import android.view.View
import io.drasavia.ui.chapter.LastPageFragment as BaseLastPageFragment

class NovelLastPageFragment : BaseLastPageFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An exception while filling the layout is printed and swallowed, so the view stays in
        // place.
        try {
            mFragmentMagazineLastLayoutBinding.lastViewLayout.setContent(data, isTrial)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            NovelLastPageFragment()
    }
}
