/*
 * A menu screen for the account area: it opens other screens from its rows and shows the member's
 * profile data. onCreateView inflates a data-bound layout, and onActivityCreated attaches click
 * handlers to it. Each handler either swaps a fragment into R.id.container on the back stack or
 * starts AccountActivity or EmptyActivity with extras. Each onResume logs the visit, resets the
 * app bar and requests the member profile, whose response goes to setData. setData fills the
 * binding and shows either the nickname or the guest notice with sign-in buttons, depending on
 * SessionState.
 */
package io.drasavia.ui.settings.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import core.app.global.SessionState

import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.Config
import io.drasavia.databinding.FragmentMenuLayoutBinding
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.setColor
import io.drasavia.library.extensions.safeClick
import io.drasavia.model.ProfileModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.ui.settings.account.AccountActivity
import io.drasavia.ui.main.account.coinhistory.CoinHistoryFragment
import io.drasavia.ui.settings.puchasecoin.PurchaseCoinListFragment
import io.drasavia.ui.settings.setting.SettingsFragment
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.context

class MoreMainFragment : io.drasavia.ui.base.BaseFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException; setData relies on it already being set.
     */
    lateinit var mFragmentMenuLayoutBinding: FragmentMenuLayoutBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The same app bar setup is repeated in onResume, so it is applied again whenever the
        // screen returns to the foreground.
        requireView().findViewById<CGAppBarLayout>(R.id.appbar).initMenuLayout(showTitle = true)
        val header: TextView = requireView().findViewById<TextView>(R.id.appbar_title)
        header.text = getString(R.string.more_title_more)

        requireView().findViewById<RelativeLayout>(R.id.private_coin_info_layout).safeClick {
            replaceFragment(this@MoreMainFragment, CoinHistoryFragment.newInstance())
        }

        requireView().findViewById<TextView>(R.id.go_to_purchase_list).safeClick {
            // Guests are sent to the SIGNIN screen with sign-up and warning-popup flags set to
            // true; logged-in users go straight to the purchase list with a null argument.
            if (!SessionState.current.isLoggedIn()) {
                activity?.let { act: FragmentActivity ->
                    val intent = Intent(act, AccountActivity::class.java)
                    intent.putExtras(bundleOf(AccountActivity.getFragmentIntentKey() to "SIGNIN", "IS_SHOW_SIGNUP" to true, "IS_SHOW_WARRING_POPUP" to true))
                    act.startActivity(intent)
                }
            } else {
                replaceFragment(this@MoreMainFragment, PurchaseCoinListFragment.newInstance(null))
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.my_account_layout).safeClick {
            activity?.let { act: FragmentActivity ->
                val intent = Intent(act, AccountActivity::class.java)
                // The bundle is empty, so AccountActivity starts without the fragment key that the
                // sign-in and sign-up rows pass.
                intent.putExtras(bundleOf())
                act.startActivity(intent)
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.settings_layout).safeClick {
            replaceFragment(this@MoreMainFragment, SettingsFragment.newInstance())
        }
        requireView().findViewById<RelativeLayout>(R.id.help_layout).safeClick {
            (WebViewFragment.getBundle(Config.linkHelp, R.string.settings_title_about_help.toStringFromRes, true) ?: Bundle()).apply {
                putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
            }.let {
                context?.let { ctx ->
                    val intent = Intent(context, EmptyActivity::class.java)
                    intent.putExtras(it)
                    // FLAG_ACTIVITY_NEW_TASK is added before starting EmptyActivity, which none of
                    // the other launches here do.
                    ctx.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        }

        requireView().findViewById<TextView>(R.id.more_sign_in).safeClick {
            activity?.let { act: FragmentActivity ->
                val intent = Intent(act, AccountActivity::class.java)
                // Same SIGNIN target as the purchase row for guests, but IS_SHOW_SIGNUP is false
                // and no warning-popup flag is passed.
                intent.putExtras(bundleOf(AccountActivity.getFragmentIntentKey() to "SIGNIN", "IS_SHOW_SIGNUP" to false))
                act.startActivity(intent)
            }
        }

        requireView().findViewById<TextView>(R.id.more_sign_up).safeClick {
            activity?.let { act: FragmentActivity ->
                val intent = Intent(act, AccountActivity::class.java)
                intent.putExtras(bundleOf(AccountActivity.getFragmentIntentKey() to "SIGNUP"))
                act.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mFragmentMenuLayoutBinding = DataBindingUtil.inflate<FragmentMenuLayoutBinding>(inflater, R.layout.fragment_menu_layout, container, false)
        return mFragmentMenuLayoutBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logs an LCS.MENU event on every resume, not only the first time the screen is shown.
        lcs(LCS.MENU)

        requireView().findViewById<CGAppBarLayout>(R.id.appbar).initMenuLayout(showTitle = true)
        // The !! requires appbar_item_text to be inside the app bar; if it is missing, this throws
        // instead of skipping.
        requireView().findViewById<CGAppBarLayout>(R.id.appbar).findViewById<TextView>(R.id.appbar_item_text)!!.visibility = View.GONE

        requireView().findViewById<CGAppBarLayout>(R.id.appbar)?.let { cgAppBarLayout: CGAppBarLayout ->
            cgAppBarLayout.findViewById<ImageView>(R.id.appbar_item_left)?.let { btnBack: ImageView ->
                btnBack.setColor(R.color.colorTypeBlack)
            }
        }

        // The profile is requested again on every resume, so the values shown update after the
        // user returns from sign-in or a purchase.
        Api.id.getMemberProfile().send(::setData)
    }

    /**
     * Runs as the callback of the profile request. It reads views through requireView, so it does
     * nothing when this fragment's view is gone by the time the response arrives.
     */
    private fun setData(model: ProfileModel) {
        if (view == null) return
        // Only the inventory part of the profile is bound through data binding; the nickname and
        // guest views are set by hand below.
        mFragmentMenuLayoutBinding.setData(model.data.profile.inventory)

        val guestData = requireView().findViewById<TextView>(R.id.guest_notice)
        // Login state is read when the response arrives, not when the request was sent.
        guestData.text = if (SessionState.current.isLoggedIn()) {
            model.data.profile.nickname
        } else {
            resources.getString(R.string.member_notice)
        }

        // Guests see the sign-in/sign-up layout (VISIBLE); for logged-in members it is hidden with
        // GONE, so it takes no space.
        requireView().findViewById<LinearLayout>(R.id.guest_sign_layout).visibility = if (SessionState.current.isLoggedIn()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Uses the given fragment's fragmentManager, so nothing happens when it is null.
     * addToBackStack(null) lets Back return to this menu.
     */
    private fun replaceFragment(baseFragment: MoreMainFragment, targetFragment: BaseFragment) {
        baseFragment.fragmentManager?.run {
            beginTransaction()
                .addToBackStack(null)
                .replace(R.id.container, targetFragment)
                .commit()
        }
    }
}
