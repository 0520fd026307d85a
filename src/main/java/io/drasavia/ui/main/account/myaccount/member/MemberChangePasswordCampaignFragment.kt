/*
 * Shows a change-password prompt with two ways out. The update button swaps this fragment, in its
 * own container, for MemberMyAccountEditFragment in password mode and adds the swap to the back
 * stack, so back from the editor returns here. The cancel button and the system back button both
 * send the password-expiration request and finish the host activity without waiting for the
 * response. The request's success handler calls finish as well.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.commit
import io.drasavia.R
import io.drasavia.databinding.FragmentChangePasswordBinding
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment

class MemberChangePasswordCampaignFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it, so onViewCreated uses it
     * without a null check.
     */
    var binding: FragmentChangePasswordBinding by autoCleared()

//====================================================================================================
// LifeCycle
//----------------------------------------------------------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Enabled from creation, so back never pops this screen. It sends the expiration request
        // instead and finishes the activity without waiting for it, like the cancel button.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                passwordExpiration()
                activity?.finish()
            }
        }
        // Copied into a local val because the property is mutable and Kotlin will not smart-cast
        // it to non-null; the copy is what gets registered.
        val callback: OnBackPressedCallback? = this.callback
        if (callback != null) {
            // With the fragment as lifecycle owner, the callback is active only while this
            // fragment is started and is removed when it is destroyed. So once the edit screen
            // replaces it, back pops that transaction instead.
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentChangePasswordBinding.inflate(inflater, container, false).apply {
        binding = this
    }.root

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.componentAppbarInclude.appbar.setButton(
            isBack = false,
            isClose = true,
            color = null,
            isChapter = true
        )
        binding.componentAppbarInclude.appbarTitle.text = R.string.all_mypage_change_password.toStringFromRes

        binding.updatePasswordButton.safeClick({
            // The edit fragment is created through its static newInstance(Bundle)
            val fragment = MemberMyAccountEditFragment::class.java
                .getMethod("newInstance", Bundle::class.java)
                .invoke(null, Bundle().apply {
                    putString(MemberMyAccountFragment.FRAGMENT_TYPE, "password")
                }) as MemberMyAccountEditFragment
            activity?.supportFragmentManager?.commit {
                addToBackStack(null)
                // Must come before replace, because custom animations apply only to operations
                // added after the call; the last two run when the back stack pops.
                setCustomAnimations(
                    R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right
                )
                replace(
                    id,
                    fragment,
                    fragment.getSimpleName
                )
            }
        })

        binding.updateCancelButton.safeClick({
            passwordExpiration()
            activity?.finish()
        })

    }

    fun passwordExpiration() {
        // Both callers finish the activity at once; this success handler's finish then reaches the
        // activity only if one is still attached.
        Api.service.putMemberProfilePasswordExpiration().send({
            activity?.finish()
        })
    }

//====================================================================================================
// Companion object
//----------------------------------------------------------------------------------------------------
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            MemberChangePasswordCampaignFragment()
    }
}
