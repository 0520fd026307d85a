/*
 * Lets a user request a password reset by e-mail, and offers a help button that opens the inquiry
 * screen. The e-mail field is checked locally, first for emptiness and then for format, before
 * Api.service.deleteMemberPassword is called. On success a confirmation dialog is shown, and its
 * callback leaves this screen. On failure, only a 417 error shows its message to the user. The
 * help button builds InquiryFragment through its static newInstance factory and swaps it into this
 * fragment's container.
 */
package io.drasavia.ui.main.account.myaccount.password

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.drasavia.R
import io.drasavia.databinding.FragmentFindPasswordBinding
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.showToast
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.main.account.myaccount.member.autoCleared
import io.drasavia.ui.main.account.setting.inquiry.InquiryFragment

class FindPasswordFragment : BaseFragment() {

    /**
     * The binding is assigned in onCreateView, which runs before onViewCreated reads it.
     */
    var binding by autoCleared<FragmentFindPasswordBinding>()

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): FindPasswordFragment {
            return FindPasswordFragment().apply {
                arguments = bundle
            }
        }
    }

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
        binding = FragmentFindPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.componentAppbar.appbar.setButton(true)
        binding.componentAppbar.appbarTitle?.text = getString(R.string.Logforgotpassword)
        binding.mailSendButton.setOnClickListener {
            val valid = Patterns.EMAIL_ADDRESS.matcher(
                binding.email.text
            ).matches()
            when {
                TextUtils.isEmpty(binding.email.text) -> {
                    binding.findPasswordErrorMessage.text =
                        resources.getString(R.string.LoginEmailMsg)
                }

                !valid -> {
                    binding.findPasswordErrorMessage.text =
                        resources.getString(R.string.LoginfGmailType)
                }

                else -> {
                    // The success callback ignores the response and only shows the dialog.
                    Api.service.deleteMemberPassword(binding.email.text.toString()).sendWithMessage(
                        {
                            CGDialog(requireContext(), false).set(
                                R.string.LoginDone,
                                R.string.LoginAccountPWDoneMsg,
                                R.string.ok,
                                R.string.Close,
                                null,
                                {
                                    // The callback passed last to set leaves the screen by calling
                                    // activity?.onBackPressed.
                                    activity?.onBackPressed()
                                }
                            ).show()
                        },
                        { _, errorCode, errorMessage ->
                            if (errorCode == 417) {
                                showToast(errorMessage)
                            }
                        }
                    )
                }
            }
        }
        binding.helpButton.setOnClickListener {
            // InquiryFragment is created through its newInstance factory, with its shared bundle when one is set
            val bundle = InquiryFragment.bundle
            val fragment = if (bundle == null) {
                // Reflection looks up a newInstance method and invokes it with a null receiver,
                // which works only for a static method. If no matching method exists, the lookup
                // throws NoSuchMethodException when the button is clicked.
                InquiryFragment::class.java.getMethod("newInstance").invoke(null) as InquiryFragment
            } else {
                InquiryFragment::class.java.getMethod("newInstance", Bundle::class.java)
                    .invoke(null, bundle) as InquiryFragment
            }

            // When the fragment is detached, activity is null and no transaction runs.
            activity?.supportFragmentManager?.beginTransaction()?.run {
                addToBackStack(null)
                setCustomAnimations(
                    R.anim.activity_main_hold,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                // Here id is this fragment's container id, so the inquiry screen takes this
                // screen's place. The back stack entry restores this screen on back.
                replace(
                    id,
                    fragment,
                    fragment.getSimpleName
                ).commit()
            }
        }
    }
}
