/*
 * Shows the account screen for a guest user: the app bar title, the user number, the profile view
 * and a sign-up button. The profile listener comes from the companion when getInstance has set it,
 * otherwise from the host activity, and the activity is finished when neither exists. Each resume
 * sends a user who is no longer a guest back. Profile image access and deletion go to the included
 * profile view.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import io.drasavia.R
import io.drasavia.databinding.FragmentGuestMyAccountBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseAccountFragment
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.ProfileProcessListener
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.utils.copiedToClipboard

class GuestMyAccountFragment : BaseAccountFragment() {

    companion object {
        lateinit var mListener: ProfileProcessListener
        /**
         * The listener is kept in the companion and shared by every instance. When getInstance has
         * not run, as after a restore, the host activity is used if it is a listener.
         */
        fun getInstance(listener: ProfileProcessListener): GuestMyAccountFragment {
            mListener = listener
            return GuestMyAccountFragment()
        }

        private fun listenerOrNull(): ProfileProcessListener? =
            if (::mListener.isInitialized) mListener else null
    }

    /**
     * Assigned in onCreateView, so getProfileImage and deleteProfileImage only work once the view
     * has been created.
     */
    var binding by autoCleared<FragmentGuestMyAccountBinding>()

    override fun getProfileImage(): ImageView {
        return binding.viewProfileInclude.binding.profileImage
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGuestMyAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        try {
            // When the guest flag has become false, for example after signing up from this screen,
            // the screen pops itself. If back handling throws, the whole activity is finished
            // instead.
            if (!UserPreference.isGuest)
                activity?.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.componentAppbarInclude.appbar.setButton(true)
        binding.componentAppbarInclude.appbarTitle.text = getString(R.string.myAccount_label_myAccount)

        binding.userNumberValue.apply {
            text = UserPreference.userId
            setOnLongClickListener {
                copiedToClipboard()
                // Returning false leaves the long click unconsumed, so any other long-press
                // handling on the view still runs after the copy.
                return@setOnLongClickListener false
            }
        }

        binding.signUp.safeClick {
            val bundle = Bundle()
            // Both flags are set to true in the bundle handed to SignInFragment.
            bundle.putBoolean(AccountActivity.IS_SHOW_SIGNUP, true)
            bundle.putBoolean(AccountActivity.IS_SHOW_WARRING_POPUP, true)
            val transaction = parentFragmentManager.beginTransaction()
            // Keeping this transaction on the back stack lets back return here, which runs
            // onResume and its guest check again.
            transaction.addToBackStack(null)
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            transaction.replace(R.id.container, SignInFragment.newInstance(bundle))
            transaction.commit()
        }

        // Falls back to the host activity so the profile view still gets a listener when the
        // companion field was never set.
        val listener = listenerOrNull() ?: activity as? ProfileProcessListener
        if (listener == null) {
            activity?.finish()
            return
        }
        binding.viewProfileInclude.setData(UserPreference.avatarImageUrl, listener)
    }

    override fun deleteProfileImage() {
        binding.viewProfileInclude.deleteProfileImage()
    }
}
