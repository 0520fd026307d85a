/*
 * Shows the inbox as a tabbed pager with gift, message and mission pages, each built by
 * InboxPageAdapter from the CategoriesInbox entries. On each page change it clears that page's
 * badge flag in AppPreference, logs the visit, remembers the page and broadcasts the new category.
 * Badge dots on the tabs mirror the same AppPreference flags and are refreshed on INBOX_BADGE
 * events. The start page comes from schemeType or a MAIN_SCHEME event, or else from the last
 * remembered page.
 */
package io.drasavia.ui.main.inbox

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.CategoriesInbox
import io.drasavia.databinding.FragmentViewpagerBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.pageChangeListener
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showToast
import io.drasavia.model.item.ComponentItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseFragment

class InboxFragment(var schemeType: String = "") : BaseFragment() {

    lateinit var binding: FragmentViewpagerBinding

    companion object {
        /**
         * Kept in the companion, so the last selected page survives recreation of this fragment
         * and is shared by every instance.
         */
        private var currentPageHistory: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentViewpagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Pages are picked by position, not category: 1 is MessageFragment, 2 is MissionFragment, and
     * any other position is GiftFragment, each given the code at that index.
     */
    class InboxPageAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        var mCategories: ArrayList<ComponentItem>? = arrayListOf()
            set(value) {
                // Assigning null or an empty list stores one placeholder item instead. The initial
                // empty list and calls to add bypass this setter.
                field = if (value.isNullOrEmpty()) arrayListOf(ComponentItem("", "", 0))
                else value
            }

        override fun getItem(position: Int): Fragment {
            val code = mCategories?.get(position)?.code
            return when (position) {
                1 -> MessageFragment.newInstance(code)
                2 -> MissionFragment.newInstance(code)
                else -> GiftFragment.newInstance(code)
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mCategories?.let {
                // Titles appear only with more than one category, so a lone placeholder gets an
                // empty title.
                if (it.size > 1) {
                    it[position].label ?: ""
                } else ""
            } ?: ""
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        override fun getCount(): Int {
            return mCategories?.size ?: 0
        }

        override fun getItemPosition(obj: Any): Int {
            // POSITION_NONE makes the pager rebuild every page on a data-set change instead of
            // reusing it.
            return POSITION_NONE
        }
    }

    /**
     * Position 0 clears the gift flag, 1 the message flag and 2 the mission flag, then logs the
     * code. A position past the enum logs a null code.
     */
    fun checkBadgeAndLCS(pos: Int) {
        when (pos) {
            0 -> AppPreference.badgeGettableGift = false
            1 -> AppPreference.badgeGettableMessage = false
            2 -> AppPreference.badgeGettableMission = false
        }
        lcs(
            LCS.INBOX, code = CategoriesInbox.values().getOrNull(pos)?.code
        )
    }

    override fun onResume() {
        super.onResume()
        // Covers returning to this fragment, where no page change fires.
        checkBadgeAndLCS(binding.viewpager.currentItem)
    }

    override fun onPause() {
        super.onPause()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.fragmentAppbar.appbarTitle.setText(R.string.menu_inbox)
        binding.fragmentAppbar.appbar.setColor()

        val adapter = InboxPageAdapter(childFragmentManager)
        // Page order is the enum's declaration order. Badges, logging and setCurrentPage all map
        // positions through that same order.
        CategoriesInbox.values().forEachIndexed { index, inbox ->
            adapter.mCategories?.add(ComponentItem(inbox.code, inbox.label, index))
        }
        // Keeps the fragment of every page alive instead of destroying distant ones.
        binding.viewpager.offscreenPageLimit = adapter.count
        binding.viewpager.pageChangeListener { position ->
            checkBadgeAndLCS(position)
            currentPageHistory = position
            if (position > 0) {
                binding.fragmentAppbar.appbarItemText.setVisible(false)
            }
            val code = CategoriesInbox.values().getOrNull(position)?.code
            // INBOX_BADGE is also received by this fragment, which redraws its own tab badges.
            dispatcherEvent(this@InboxFragment, "PAGE_SELECTED", code)
            dispatcherEvent(this@InboxFragment, "INBOX_BADGE")
        }
        binding.viewpager.adapter = adapter

        binding.fragmentAppbar.appbarTabbar.run {
            visibility = View.VISIBLE
            tabMode = TabLayout.MODE_SCROLLABLE
            tabGravity = TabLayout.GRAVITY_START
            setupWithViewPager(binding.viewpager)
        }

        checkInboxBadgeIcon()
        // A scheme code takes precedence over the remembered page. An unmatched code leaves the
        // pager where it is.
        if (schemeType.isNotEmpty()) {
            setCurrentPage(schemeType)
        } else {
            binding.viewpager.currentItem = currentPageHistory
        }

        addEventReceiver(this, "INBOX_BADGE") { checkInboxBadgeIcon() }
        addEventReceiver(this, "MAIN_SCHEME", ::mainSchemeListener)

        // Only a 304 failure with a non-empty message is shown, as a toast. Success and all other
        // failures do nothing.
        sendWithMessage(Api.service.getDistributionRecovery(), success = {
        }, fail = { _, errorCode, errorMessage ->
            if (errorCode == 304 && errorMessage.isNotEmpty()) {
                try {
                    showToast(errorMessage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Tab indexes follow the same flag order as checkBadgeAndLCS. Tabs that do not exist yet are
     * skipped.
     */
    fun checkInboxBadgeIcon() {
        if (AppPreference.badgeGettableGift) {
            binding.fragmentAppbar.appbarTabbar.getTabAt(0)?.orCreateBadge?.isVisible = true
        } else {
            binding.fragmentAppbar.appbarTabbar.getTabAt(0)?.removeBadge()
        }
        if (AppPreference.badgeGettableMessage) {
            binding.fragmentAppbar.appbarTabbar.getTabAt(1)?.orCreateBadge?.isVisible = true
        } else {
            binding.fragmentAppbar.appbarTabbar.getTabAt(1)?.removeBadge()
        }
        if (AppPreference.badgeGettableMission) {
            binding.fragmentAppbar.appbarTabbar.getTabAt(2)?.orCreateBadge?.isVisible = true
        } else {
            binding.fragmentAppbar.appbarTabbar.getTabAt(2)?.removeBadge()
        }
    }

    fun setCurrentPage(type: String) {
        CategoriesInbox.values().forEachIndexed { index, inbox ->
            if (inbox.code == type) {
                binding.viewpager.currentItem = index
            }
        }
    }

    fun mainSchemeListener(pair: Pair<Int, String>) {
        setCurrentPage(pair.second)
    }
}
