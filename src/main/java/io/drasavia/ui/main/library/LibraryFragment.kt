/*
 * Shows the user's library as one ViewPager page per category from the Categories singleton, with
 * the appbar tabs linked to the pager. Child pages report result counts through TYPE_RESULT_COUNT
 * events, and these counts decide whether the appbar edit button is shown. Taps on that button
 * send edit, done or delete-all events that carry the current category code. Scroll and selection
 * changes close edit mode and store the page index in AppPreference. A scheme string, given to the
 * constructor or received as a MAIN_SCHEME event, selects a page by category scheme.
 */
package io.drasavia.ui.main.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.Categories
import io.drasavia.databinding.FragmentViewpagerBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.pageChangeListener
import io.drasavia.library.extensions.safeClick
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseFragment
import kotlin.Pair

class LibraryFragment constructor(var schemeType: String = "") : BaseFragment() {

    companion object {
        val TYPE_RESULT_COUNT = "TYPE_RESULT_COUNT"
        val TYPE_ACTION_EDIT = "TYPE_ACTION_EDIT"
        val TYPE_ACTION_DONE = "TYPE_ACTION_DONE"
        val TYPE_ACTION_DELETE_ALL = "TYPE_ACTION_DELETE_ALL"
        val TYPE_ACTION_STATECHANGE = "TYPE_ACTION_STATECHANGE"
        /**
         * Kept in the companion, so it outlives each fragment instance; onCreateView replaces it
         * with an empty map after a logout.
         */
        var mapFilterHistory: HashMap<String, String> = HashMap()
    }

    /**
     * Result count per category code; the edit button is shown only for a positive entry.
     */
    private val mapResultCount: HashMap<String, Int> = HashMap()
    lateinit var binding: FragmentViewpagerBinding

    /**
     * Builds a grid page for the "unlocked" code and a list page for any other code, including the
     * empty code used when the position is out of range.
     */
    class LibraryPageAdapter(fm: FragmentManager, val schemeType: String) :
        FragmentStatePagerAdapter(fm) {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        override fun getCount(): Int {
            return Categories.getInstance().library?.size ?: 0
        }

        override fun getItem(position: Int): Fragment {
            val item = Categories.getInstance().library.getOrNull(position)?.code ?: ""
            return if (item == "unlocked") {
                LibraryGridFragment.newInstance(item, schemeType)
            } else {
                LibraryListFragment.newInstance(item, schemeType)
            }
        }

        /**
         * With only one category every title is empty, so the single tab shows no label.
         */
        override fun getPageTitle(position: Int): CharSequence {
            var title = ""
            if ((Categories.getInstance().library?.size ?: 0) > 1) {
                Categories.getInstance().library?.get(position)?.label?.let {
                    title = it
                }
            }
            return title
        }

        /*
            For Notify
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The logout flag is cleared here, so the filter history is reset once per logout.
        if (AppPreference.isLogout) {
            mapFilterHistory = HashMap()
            AppPreference.isLogout = false
        }

        binding = FragmentViewpagerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.fragmentAppbar.appbarTitle.setText(R.string.toolbar_my_library)

        binding.fragmentAppbar.appbar.setButton(
            isBack = false,
            isClose = false
        )

        // Seeds every category with 0, so the edit button stays hidden until a page reports its
        // count.
        Categories.getInstance().library?.forEach {
            mapResultCount[it.code] = 0
        }

        binding.viewpager.adapter =
            LibraryPageAdapter(childFragmentManager, schemeType)

        with(binding.fragmentAppbar.appbarTabbar) {
            visibility = View.VISIBLE
            tabMode = TabLayout.MODE_SCROLLABLE
            tabGravity = TabLayout.GRAVITY_START
            setupWithViewPager(binding.viewpager)
        }

        // Keeps every category page alive, so pages off screen still receive the dispatched
        // events.
        binding.viewpager.offscreenPageLimit = Categories.getInstance().library.size

        binding.viewpager.pageChangeListener(
            onStateChanged = {
                when (it) {
                    // Once scrolling stops, the button is shown again if the page now in view
                    // qualifies.
                    ViewPager.SCROLL_STATE_IDLE -> {
                        checkVisibleEditButton()
                    }

                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        // On the start of a drag, the page still current is sent TYPE_ACTION_DONE
                        // and the button is hidden before the page changes.
                        pageChangeListener()
                        stateChangeEditButton(false)
                    }

                    ViewPager.SCROLL_STATE_SETTLING -> {
                        stateChangeEditButton(false)
                    }
                }
            },
            onPageSelected = {
                pageChangeListener()
                pageSelectListener(it)
                AppPreference.libraryCurrentPageIndex = it
            }
        )

        // A scheme passed to the constructor takes priority over the stored page index.
        if (schemeType.isNotEmpty()) {
            setCurrentPage(schemeType)
        } else {
            binding.viewpager.currentItem =
                AppPreference.libraryCurrentPageIndex
        }

        addEventReceiver("MAIN_SCHEME", ::mainSchemeListener)
        addEventReceiver(TYPE_RESULT_COUNT, ::resultCountListener)
        addEventReceiver(TYPE_ACTION_STATECHANGE, ::stateChangeEditButton)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Logs the current category each time the fragment resumes, not only when a page is
        // selected.
        Categories.getInstance().library.getOrNull(binding.viewpager.currentItem)?.let { category ->
            lcs(LCS.LIBRARY, label = category.code)
        }
    }

    fun setDefaultMode() {
        binding.fragmentAppbar.apply {
            with(appbarItemText) {
                tag = "edit"
                setText(getToStringFromRes(R.string.text_edit))
            }
            appbarItemTextLeft.visibility = View.GONE
        }
    }

    fun setEditMode() {
        binding.fragmentAppbar.apply {
            with(appbarItemText) {
                tag = "done"
                setText(getToStringFromRes(R.string.text_complete))
            }
        }
    }

    /**
     * Shows or hides the edit button for the current page and sets its click handler to act on
     * that page's code.
     */
    fun stateChangeEditButton(visible: Boolean) {
        Categories.getInstance().library.getOrNull(binding.viewpager.currentItem)
            ?.let { category ->
                val code = category.code
                binding.fragmentAppbar.apply {
                    // Parsed as (isVisible == VISIBLE) == visible, so nothing changes when the
                    // button already has the requested visibility.
                    if (appbarItemText.visibility == View.VISIBLE == visible) return
                    appbarItemTextLeft.visibility = View.GONE
                    appbarItemText.visibility = if (visible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // The handler is set again on every visibility change, so it always uses the
                    // code of the page current at that time.
                    appbarItemText.safeClick {
                        nclick(
                            category = NClick.LIBRARY_EDIT,
                            label = appbarItemText.tag.toString()
                        )

                        // The remove-all button appears only on the "recent" page, and only while
                        // the tag is "edit", that is, when the tap is entering edit mode.
                        val isEdit =
                            code == "recent" && appbarItemText.tag == "edit"

                        if (appbarItemText.tag == "edit") {
                            dispatcherEvent(TYPE_ACTION_EDIT, code)
                        } else {
                            dispatcherEvent(TYPE_ACTION_DONE, code)
                        }

                        appbarItemTextLeft.visibility = if (isEdit) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                        if (appbarItemTextLeft.visibility == View.VISIBLE) {
                            appbarItemTextLeft.setText(getToStringFromRes(R.string.text_remove_all))
                            appbarItemTextLeft.setTextColor(getToColorFromRes(R.color.red002))

                            appbarItemTextLeft.safeClick {
                                dispatcherEvent(TYPE_ACTION_DELETE_ALL, code)
                            }
                        }
                    }
                }
            }
    }

    fun checkVisibleEditButton() {
        // For "rented" the button is always hidden. For other pages it is shown only if the count
        // is above zero: a count of 3 shows it, while 0 or a missing entry hides it.
        Categories.getInstance().library.getOrNull(binding.viewpager.currentItem)
            ?.let { category ->
                if (category.code == "rented") {
                    stateChangeEditButton(false)
                } else {
                    stateChangeEditButton(mapResultCount.get(category.code)?.let {
                        it > 0
                    } ?: false)
                }
            }
    }

    fun pageSelectListener(index: Int) {
        Categories.getInstance().library.getOrNull(index)?.let {
            lcs(LCS.LIBRARY, label = it.code)
            dispatcherEvent(
                "PAGE_SELECTED", it.code
            )
        }
    }

    /**
     * Uses the page current at the time of the call, so edit mode is closed on the page being
     * left.
     */
    private fun pageChangeListener() {
        dispatcherEvent("PAGE_CHANGED")
        Categories.getInstance().library.getOrNull(binding.viewpager.currentItem)?.let {
            dispatcherEvent(TYPE_ACTION_DONE, it.code)
        }
    }

    /**
     * Only the scheme string is used; the Int in the pair is ignored.
     */
    fun mainSchemeListener(pair: Pair<Int, String>) {
        setCurrentPage(pair.second)
    }

    /**
     * Stores the reported count, then rechecks visibility for the current page, which may differ
     * from pair.first.
     */
    fun resultCountListener(pair: Pair<String, Int>) {
        mapResultCount[pair.first] = pair.second
        checkVisibleEditButton()
    }

    /**
     * The loop does not stop at a match, so the last category with that scheme wins; with no match
     * the page stays unchanged.
     */
    fun setCurrentPage(type: String) {
        val data = Categories.getInstance().library
        data.forEachIndexed { index, category ->
            if (category.scheme == type) {
                binding.viewpager.currentItem = index
            }
        }
    }

}
