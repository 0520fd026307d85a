/*
 * Collects an email address, asks the server to send a verification token to it, and on success
 * replaces itself with MemberVerifyEmailFragment. The fragment type, backstack name and coupon
 * code read from the arguments in onCreate choose the title and description shown, and are passed
 * on unchanged with the entered email. The send callbacks reach the view through the nullable
 * _binding, so they do nothing to the view once it has been cleared. A back press pops this
 * fragment from the parent manager.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import io.drasavia.R
import io.drasavia.databinding.FragmentRegisterEmailBinding
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.hideKeyboard
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.LoadingProgress
import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel
import io.drasavia.utils.autoSizeTextTypeForDip
import io.drasavia.utils.makeClearableEditText

class MemberRegisterEmailFragment : BaseFragment() {

    var _binding: FragmentRegisterEmailBinding? = null
    /**
     * Throws while _binding is null, so it is only usable from onCreateView until onDestroy clears
     * it.
     */
    private val binding get() = _binding!!

    /**
     * The values "email", "verify" and "legacy" select their own branch in onViewCreated, and any
     * other value, including the empty default, uses the else branch.
     */
    private var fragmentType: String = ""
    private var backstack: String = ""
    private var couponCode: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with this fragment as lifecycle owner, so the dispatcher
        // drops it when the fragment is destroyed.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
                activity?.overridePendingTransition(2130771982, 2130772028)
            }
        }
        callback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to empty strings, so the three fields never hold null, even when
        // no arguments were given.
        this.arguments?.let { arg ->
            fragmentType = arg.getString(MemberMyAccountFragment.FRAGMENT_TYPE, "")
            backstack = arg.getString(MemberMyAccountFragment.BACKSTACK, "")
            couponCode = arg.getString("COUPON_CODE", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_email, container, false)
        _binding?.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (fragmentType) {
            "email" -> {
                binding.componentAppbar.appbarTitle.text = getString(R.string.email_title)
                binding.registerEmailDescription.text = R.string.email_description.toStringFromRes
                binding.stepImage.visibility = View.GONE
            }
            "verify" -> {
                binding.componentAppbar.appbarTitle.text = getString(R.string.verify_email_title)
                binding.registerEmailDescription.text = R.string.register_email_description.toStringFromRes
            }
            "legacy" -> {
                binding.componentAppbar.appbarTitle.text = getString(R.string.legacy_account_title)
                binding.registerEmailDescription.text = R.string.register_email_description.toStringFromRes
            }
            else -> {
                binding.componentAppbar.appbarTitle.text = getString(R.string.register_email_title)
                binding.stepImage.visibility = View.GONE
            }
        }

        // Auto-sizing text needs API 26 (O) or later, so older devices keep the fixed title size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.componentAppbar.appbarTitle.autoSizeTextTypeForDip(24, 1, 1)
        }

        binding.componentAppbar.appbar.setButton(isBack = true, isClose = false)

        val viewModel = EditTextViewModel()
        binding.viewModel = viewModel

        // The flag starts false before the user has typed anything.
        viewModel.isInputText.postValue(false)

        binding.email.makeClearableEditText({}, {}, true)

        binding.mailSendButton.safeClick {
            it.hideKeyboard()
            LoadingProgress.showLoading(requireActivity(), 1, 0L)
            // The request sends the view model's inputText, while the email forwarded to the next
            // screen is read straight from the EditText.
            Api.service.putSendVerifyToken(viewModel.inputText.value.toString()).sendWithMessage({
                showToast(R.string.toast_email_sent.toStringFromRes)
                val args = Bundle()
                args.putString(MemberMyAccountFragment.VERIFY_EMAIL, _binding?.email?.text?.toString() ?: "")
                args.putString(MemberMyAccountFragment.FRAGMENT_TYPE, fragmentType)
                args.putString(MemberMyAccountFragment.BACKSTACK, backstack)
                args.putString("COUPON_CODE", couponCode)
                val memberVerifyEmailFragment = MemberVerifyEmailFragment.newInstance(args)
                // replace uses this fragment's own container id, so the verify screen takes its
                // place, and addToBackStack lets a back press return here.
                activity?.supportFragmentManager?.beginTransaction()?.apply {
                    addToBackStack(null)
                    setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    replace(id, memberVerifyEmailFragment, memberVerifyEmailFragment.getSimpleName).commitAllowingStateLoss()
                }
                LoadingProgress.hideLoading()
            }, { _, _, msg ->
                _binding?.viewModel?.errorText?.postValue(msg)
                LoadingProgress.hideLoading()
            })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): MemberRegisterEmailFragment {
            return MemberRegisterEmailFragment().apply {
                arguments = args
            }
        }
    }
}
