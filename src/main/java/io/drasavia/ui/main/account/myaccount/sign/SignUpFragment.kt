package io.drasavia.ui.main.account.myaccount.sign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.databinding.FragmentMemberSignupBinding
import io.drasavia.library.extensions.showToast
import io.drasavia.model.SessionKeyModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import kotlin.jvm.internal.Ref

class SignUpFragment : BaseFragment() {

    var _binding: FragmentMemberSignupBinding? = null
    private val binding get() = _binding!!

    private var email: String = ""
    private var fragmentType: String = ""
    private var couponCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            email = it.getString(MemberMyAccountFragment.VERIFY_EMAIL, "")
            fragmentType = it.getString(MemberMyAccountFragment.FRAGMENT_TYPE, "")
            couponCode = it.getString("COUPON_CODE", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_signup, container, false)
        _binding?.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.emailText.text = email
        val passwordVisible = Ref.BooleanRef()
        binding.passwordVisible.setOnClickListener(SignUpClickListener(passwordVisible, this, 0))
        binding.retypePasswordVisible.setOnClickListener(SignUpClickListener(passwordVisible, this, 1))
        binding.signupButton.setOnClickListener { validateAndSignUp() }
        binding.policyView.setContent(ComposableSingletonsSignUpFragment.lambda_1)
    }

    private fun showPassword(editText: EditText, icon: ImageView, visible: Boolean) {
        editText.transformationMethod =
            if (visible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        editText.setSelection(editText.text.length)
        icon.setImageResource(if (visible) R.drawable.icon_new_eye_on else R.drawable.icon_new_eye_off)
    }

    private fun validateAndSignUp() {
        val nickname = binding.nickname.text.toString()
        val password = binding.password.text.toString()
        val retypePassword = binding.retypePassword.text.toString()
        when {
            password.isEmpty() -> showToast(getString(R.string.empty_password))
            retypePassword.isEmpty() -> showToast(getString(R.string.empty_password_retype))
            password.length < 8 || password.length > 32 -> showToast(getString(R.string.password_invalid_length))
            password != retypePassword -> showToast(getString(R.string.password_retype_not_match))
            nickname.isEmpty() -> showToast(getString(R.string.nickname_empty))
            nickname.length > 20 -> showToast(getString(R.string.nickname_invalid_length))
            else -> Api.id.getSessionKey(Api.ApiService.SessionType.SIGN_UP).send({ sessionKeyModel ->
                emailSignUp(sessionKeyModel, nickname, password)
            })
        }
    }

    private fun emailSignUp(sessionKeyModel: SessionKeyModel, nickname: String, password: String) {
        val rsa = sessionKeyModel.data.rsa
        val encrypted = sessionKeyModel.encrypted(email, password, rsa.sessionKey, rsa.publicKeyModulus, rsa.publicKeyExponent)
        val isGuestPrivacyVisible = TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()
        Api.id.memberSignup(
            email,
            nickname,
            rsa.sessionKey,
            encrypted,
            "",
            "Y",
            if (isGuestPrivacyVisible) "" else "Y",
            if (isGuestPrivacyVisible) "Y" else "",
            "N",
            if (couponCode.isNotEmpty()) mutableListOf(couponCode) else null
        ).sendWithMessage(
            success = {
                nclick(NClick.SIGNUP)
                showToast(getString(R.string.sign_up_completed))
                Api.service.getMemberProfile().send(success = {
                    activity?.let {
                        it.setResult(
                            Activity.RESULT_OK,
                            Intent().putExtras(bundleOf("SIGN_SUCCESS" to true, "SIGN_SUCCESS_OK" to "SIGN_SUCCESS_OK"))
                        )
                        it.finish()
                    }
                })
            },
            error = { _, _, message ->
                showToast(message)
            }
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): SignUpFragment {
            val fragment = SignUpFragment()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun handleClick(flagRef: Ref.BooleanRef, fragment: SignUpFragment, v: View?) {
            flagRef.element = !flagRef.element
            fragment.showPassword(fragment.binding.password, fragment.binding.passwordVisible, flagRef.element)
        }

        @JvmStatic
        fun handleAlternateClick(flagRef: Ref.BooleanRef, fragment: SignUpFragment, v: View?) {
            flagRef.element = !flagRef.element
            fragment.showPassword(fragment.binding.retypePassword, fragment.binding.retypePasswordVisible, flagRef.element)
        }
    }
}
