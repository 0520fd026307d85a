/*
 * Lets a member confirm an email address by entering a one-time code in the account screen's
 * frame. onCreate reads the email, a type string, a backstack tag and a coupon code from the
 * arguments, and onViewCreated uses them to set up the screen. A completed code is sent to the
 * verify-token endpoint. On success, the types "verify" and "legacy" lead to the sign-up screen
 * and any other type leads to the account edit screen. A resend link asks for a new code, and back
 * presses are caught by a confirmation dialog.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.databinding.FragmentVerifyEmailBinding
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.component.showLoading
import io.drasavia.ui.main.account.myaccount.sign.SignUpFragment
import io.drasavia.utils.autoSizeTextTypeForDip

@StabilityInferred(parameters = 0)
class MemberVerifyEmailFragment : BaseFragment() {
    /**
     * Holds the binding only between onCreateView and onDestroyView. The async callbacks below use
     * the nullable form so a reply that arrives after the view is gone does not throw.
     */
    var _binding: FragmentVerifyEmailBinding? = null
    /**
     * Throws if read while no view exists, so use it only on the main path of view callbacks.
     */
    val binding get() = _binding!!

    var email = ""
    private var fragmentType = ""
    private var backstack = ""
    private var couponCode = ""

    /**
     * Passes the email, type and backstack on to the edit screen, but not the coupon code. Adding
     * to the back stack means pressing back from the edit screen returns here.
     */
    private fun newMyAccountEditFragment(fragmentType: String) {
        Bundle().run bundle@{
            putString(MemberMyAccountFragment.FRAGMENT_TYPE, fragmentType)
            putString(MemberMyAccountFragment.VERIFY_EMAIL, email)
            putString(MemberMyAccountFragment.BACKSTACK, backstack)

            parentFragmentManager?.run {
                beginTransaction().apply {
                    addToBackStack(null)
                    replace(R.id.my_account_frame, MemberMyAccountEditFragment.newInstance(this@bundle))
                    commit()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces normal back handling, so back does nothing until the user confirms the warning
        // dialog.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                CGDialog(requireContext(), false)
                    .set(
                        R.string.MSG_AFTER_SIGNUP_WARNING,
                        R.string.MSG_AFTER_SIGNUP_WARNING_DESC,
                        R.string.OK_BTN,
                        R.string.STR_CANCEL,
                        onOk = {
                            if (fragmentType == "verify") {
                                parentFragmentManager.popBackStack()
                            } else {
                                parentFragmentManager.popBackStack()
                            }
                        }
                    ).show()
            }
        }
        callback?.let {
            // Registered with this fragment as lifecycle owner, so the callback is active only
            // while the fragment is started and is removed when it is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys become empty strings. A fragment created without these keys has an empty
        // email and type, so it takes the non-"verify" branches.
        arguments?.let { bundle ->
            email = bundle.getString(MemberMyAccountFragment.VERIFY_EMAIL, "")
            fragmentType = bundle.getString(MemberMyAccountFragment.FRAGMENT_TYPE, "")
            backstack = bundle.getString(MemberMyAccountFragment.BACKSTACK, "")
            couponCode = bundle.getString("COUPON_CODE", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false for attachToParent because the fragment manager attaches the returned root
        // itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_email, container, false)
        _binding?.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.componentAppbar.appbar.setButton(true)
        binding.componentAppbar.appbarTitle.text = getToStringFromRes(R.string.CONNECT_MEMBER_INFO_BTN)
        // Text auto-sizing is only applied on API 26 (O) and above; older devices keep the
        // layout's fixed size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.componentAppbar.appbarTitle.autoSizeTextTypeForDip(
                24,
                1,
                1
            )
        }

        // Shows the step image only for the two types whose success path continues to sign-up.
        if (fragmentType == "verify" || fragmentType == "legacy") {
            binding.stepImage.visibility = View.VISIBLE
        } else {
            binding.stepImage.visibility = View.GONE
        }


        lcs(LCS.SIGNUP_EMAIL)

        binding.otpView.setOtpCompletionListener {
            // The completed code string is parsed as an Int before sending, so a code such as
            // "012345" is sent as 12345.
            Api.service.putCheckVerifyToken(email, it.toInt()).sendWithMessage(
                onComplete = {
                    if (fragmentType == "verify" || fragmentType == "legacy") {
                        showToast(resources.getString(R.string.VERIFY_EMAIL_SUCCESS))
                        Bundle().run bundle@{
                            putString(MemberMyAccountFragment.VERIFY_EMAIL, email)
                            putString(MemberMyAccountFragment.FRAGMENT_TYPE, fragmentType)
                            putString("COUPON_CODE", couponCode)
                            parentFragmentManager.run {
                                beginTransaction().apply {
                                    // The entry is given a name so it can later be popped by that
                                    // name rather than one entry at a time.
                                    addToBackStack("SIGNUP_POP_BACK")
                                    replace(R.id.my_account_frame, SignUpFragment.newInstance(this@bundle))
                                    commit()
                                }
                            }
                        }

                    } else {
                        newMyAccountEditFragment(fragmentType)
                    }
                },
                onError = { _, code, msg ->
                    _binding?.otpView?.setText("")
                    when (code) {
                        // Code 408 shows the server message in a dialog, and pressing OK leaves
                        // this screen by popping the back stack.
                        408 -> {
                            CGDialog(requireContext(), false)
                                .set("", msg, getToStringFromRes(R.string.OK_BTN), onOk = {
                                    when (fragmentType) {
                                        "verify" -> {
                                            parentFragmentManager.popBackStack()
                                        }
                                        else -> {
                                            parentFragmentManager.popBackStack()
                                        }
                                    }
                                }).show()
                        }
                        // Code 417 only shows the message. Any other error code just clears the
                        // entered code, with no message.
                        417 -> {
                            showToast(msg)
                        }
                    }
                }
            )
        }

        // Inserts the email into the localized description and renders its HTML markup. The
        // two-argument fromHtml used here needs API 24 or newer.
        binding.registerEmailDescription.text =
            Html.fromHtml(getStringFromRes(R.string.EMAIL_VERIFICATION_DESC, email), 0)
        binding.verifyDescription.safeClick {
            // The loading indicator stays up until either callback hides it, so both the success
            // and the error path must call hideLoading.
            requireActivity().showLoading(3, 0L)
            Api.service.putSendVerifyToken(email).sendWithMessage(
                onComplete = {
                    showToast(getToStringFromRes(R.string.VERIFY_SEND))
                    requireActivity().hideLoading()
                },
                onError = { _, _, msg ->
                    _binding?.findPasswordErrorMessage?.text = msg
                    requireActivity().hideLoading()
                }
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): MemberVerifyEmailFragment {
            val fragment = MemberVerifyEmailFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
