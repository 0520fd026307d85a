/*
 * Builds the screen for changing a member's phone number and for giving the terms consents,
 * picking its mode from the FRAGMENT_TYPE argument: "mobile" gives phone-only editing, "consent"
 * gives the consent form. In phone-only mode, the app-bar button checks the number and sends it
 * with putMemberProfileCellphone. In consent mode, the send button gathers Y/N values from the
 * required-terms switches and the number, then calls putMemberConsent. Switch changes and
 * phone-number changes both recompute editTextViewModel.isActiveButton. Pressing back in consent
 * mode opens a not-agree dialog, which for members can log out and register a guest.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.databinding.FragmentAcceptTermsBinding
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.formatDate
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.comment.fragment.CommentObserver
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.component.showLoadingDialog
import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel
import io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.utils.ExitProcess
import io.drasavia.utils.getCheckPhoneNumber
import io.drasavia.utils.getConverterPhoneNumber
import io.drasavia.utils.makeClearableEditText
import io.drasavia.utils.userResetLogOutEndRegisterGuest
import java.util.Date
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class MemberRegisterMobileFragment: BaseFragment() {

    /**
     * Set in onCreate from the arguments and read in onViewCreated; any value other than "mobile"
     * or "consent" leaves both mode flags false.
     */
    private var fragmentType = ""
    private var idToken = ""
    private var accessToken = ""
    private var externalIdpName = ""

    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter below depends on that
     * window.
     */
    var _binding: FragmentAcceptTermsBinding? = null
    /**
     * The !! throws a NullPointerException if this is read before onCreateView or after onDestroy.
     */
    internal val binding: FragmentAcceptTermsBinding get() = _binding!!

    /**
     * Runs when back is pressed in consent mode; guests and members get different dialogs.
     */
    private fun processNotAgree() {
        if (UserPreference.isGuest()) {
            // The guest dialog is built only from resource ids, and no action is passed to it
            // here.
            CGDialog(requireContext(), false).set(
                R.string.login_popup_dialog_title,
                R.string.login_popup_dialog_content,
                R.string.login_popup_dialog_cancel_button,
                R.string.login_popup_dialog_title
            ).show()
        } else {
            // The member dialog receives a confirm action, so confirming leaves the member account
            // for a guest one.
            CGDialog(requireContext(), false).set(
                getToStringFromRes(R.string.login_popup_dialog_title),
                getToStringFromRes(R.string.login_popup_signup_dialog_title),
                getToStringFromRes(R.string.login_popup_signup_dialog_content),
                getToStringFromRes(R.string.confirm_id_verification_cancel),
                {
                    // registerGuest is passed in as the follow-up, so the guest registration
                    // starts only after the reset and logout step runs it.
                    userResetLogOutEndRegisterGuest {
                        registerGuest()
                    }
                }
            ).show()
        }
    }

    /**
     * Returns without doing anything when neoIdUid already holds a non-blank value; only a user
     * without one is registered as a guest.
     */
    internal fun registerGuest() {
        if (UserPreference.neoIdUid.isNullOrBlank()) {
            // The values come in pairs, and exactly one of each pair is "Y": if the guest terms of
            // use are visible, terms_of_use is "Y" and defaultTermsOfUse is "", otherwise "" and
            // "Y".
            val terms_of_use: String = if (TermsKindsVisibility.GuestTermsOfUse.isVisibility()) "Y" else ""
            val defaultTermsOfUse = if (terms_of_use.isBlank()) "Y" else ""
            // The marketing value is "N" whenever that term is visible and "" otherwise, so a new
            // guest never starts opted in.
            val revoke: String = if (TermsKindsVisibility.ReceiveMarketing.isVisibility()) "N" else ""

            // Same pairing as the terms of use: a visible guest privacy term gives termsOfUse "Y"
            // and privacy "", otherwise "" and "Y".
            val termsOfUse = if (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()) "Y" else ""
            val privacy = if (termsOfUse.isBlank()) "Y" else ""
            Api.service.guestRegister(
                terms_of_use,
                defaultTermsOfUse,
                privacy,
                termsOfUse,
                allowedMarketingNotification = revoke,
            ).send({
                // The account-change event is sent before the activity closes.
                dispatcherEvent("CHANGE_ACCOUNT_INFO")
                try {
                    if (activity != null) {
                        hideLoading()
                    }
                    activity?.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, {
                // The loading dialog is hidden only while the fragment is attached, and exceptions
                // are caught so the error path still reaches the exit.
                try {
                    if (activity != null) {
                        hideLoading()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // When registration fails, the app is ended through ExitProcess after the delay
                // that delayed applies.
                delayed({
                    ExitProcess.endApp(requireContext())
                })
            })
        }
    }

    /**
     * Both flags are set in onViewCreated from fragmentType; the back handler and the send button
     * read isConsent.
     */
    var isMobileOnly = false
    var isConsent = false
    /**
     * Because the callback is added with this fragment as its lifecycle owner, the dispatcher
     * removes it when the fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isConsent) {
                    processNotAgree()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        }
        callback?.let { requireActivity().onBackPressedDispatcher.addCallback(this, it) }
    }

    /**
     * Missing keys, or a null bundle from newInstance, leave each field as an empty string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            fragmentType = it.getString(MemberMyAccountFragment.FRAGMENT_TYPE, "")
            idToken = it.getString("token", "")
            accessToken = it.getString("accessToken", "")
            externalIdpName = it.getString("externalIdpName", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated binding is stored in _binding before the lifecycle owner is set, so
        // LiveData bound in the layout follows this fragment.
        val view = DataBindingUtil.inflate<FragmentAcceptTermsBinding>(
            inflater,
            R.layout.fragment_accept_terms, container, false
        ).also {
            _binding = it
        }
        view?.lifecycleOwner = this@MemberRegisterMobileFragment
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * The layout's data-binding variables, listeners and observers are all set up here, after the
     * arguments were read in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two modes exclude each other: "mobile" enables the app-bar button, and "consent"
        // enables the send button and the back-press dialog.
        isMobileOnly = fragmentType == "mobile"
        isConsent = fragmentType == "consent"

        binding.componentAppbarInclude.appbar.setButton(isBack = true)
        if (isConsent) binding.componentAppbarInclude.appbarTitle.text = getString(R.string.signup_password_btn)
        else binding.componentAppbarInclude.appbarTitle.text = getString(R.string.my_account_change_cellphone)
        binding.isMobile = isMobileOnly
        binding.isGuest = UserPreference.isGuest()
        // The app-bar button starts unclickable; onPhoneNumberChanged makes it clickable once the
        // field holds text.
        if (isMobileOnly) {
            binding.componentAppbarInclude.appbarItemText.isClickable = false
            binding.componentAppbarInclude.appbar.setButtonLabel(getToStringFromRes(R.string.confirm_id_verification_button)) {
                // The loading dialog opens before validation, so each exit path below must hide it
                // again.
                activity?.let { showLoadingDialog(it, 1, 0L) }

                // An invalid number shows the error text and stops the request before it is sent.
                if (binding.mobile.text.toString().getCheckPhoneNumber().not()) {
                    binding.viewModel?.errorText?.postValue(resources.getString(R.string.phone_verification_text_error_invalid_number))
                    if (activity != null) {
                        hideLoading()
                    }
                    return@setButtonLabel
                }

                // The number is converted by getConverterPhoneNumber before the request; on
                // failure, the server message is posted to errorText for the layout.
                val phone = binding.mobile.text.toString().getConverterPhoneNumber()
                Api.service.putMemberProfileCellphone(
                    phone
                ).sendWithMessage({
                    if (activity != null) {
                        hideLoading()
                    }
                    showToast(getToStringFromRes(R.string.my_account_change_cellphone_upate_done))
                    activity?.finish()
                }, { _, _, msg ->
                    binding.viewModel?.errorText?.postValue(msg)
                    if (activity != null) {
                        hideLoading()
                    }
                })
            }
            // Phone-only mode hides the send button and the terms block, so only the app-bar
            // button can submit.
            binding.sendSignup.visibility = View.GONE
            binding.requiredTerms.visibility = View.GONE
        } else {
            // In every other mode, including consent, the app-bar text item is hidden, and the
            // send button below submits instead.
            binding.componentAppbarInclude.appbarItemText.visibility = View.GONE
        }

        val editTextViewModel = EditTextViewModel()
        val idpViewModel = IdpViewModel(this, IdpProcessType.SIGNUP)
        val termUseViewModel = TermUseViewModel()

        binding.viewModel = editTextViewModel
        binding.termUserModel = termUseViewModel
        // The terms update note is hidden only for kr_drasavia.
        binding.termsUpdateDescription.isVisible = StoreInfo.instance.appServiceType != BaseStoreInfo.AppServiceType.kr_drasavia

        // Both callbacks are left empty, so clearing the field only empties it; enabling the
        // buttons goes through the text observer.
        binding.mobile.makeClearableEditText(
            onIsNotEmpty = { },
            onCleared = { },
            isCompoundDrawables = true
        )
        // Formats the number for the store's default country as the user types, which can insert
        // separators such as dashes into the text.
        binding.mobile.addTextChangedListener(PhoneNumberFormattingTextWatcher(StoreInfo.instance.defaultCountryCode))

        editTextViewModel.inputText.observe(viewLifecycleOwner, CommentObserver(this, editTextViewModel, 1))

        // Each hidden switch counts as accepted. For example, with privacy hidden, terms checked
        // and age limit visible but unchecked, the button is inactive in other store types but
        // active for kr_drasavia.
        binding.requiredTerms.setData(
            object : SwitchChanged {
                override fun switchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
                    with(binding.requiredTerms.binding) {
                        // For kr_drasavia the age-limit check is ignored. Privacy and service terms
                        // alone decide the button.
                        if (StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia) {
                            // The privacy value is true when the switch is hidden and follows the
                            // check when it is shown.
                            val privacy =
                                if (!privacyCheck.isVisible) true
                                else privacyCheck.isChecked
                            val termService =
                                if (!termsOfServiceCheck.isVisible) true
                                else termsOfServiceCheck.isChecked
                            editTextViewModel.isActiveButton.postValue(privacy && termService)
                        } else {
                            val privacy =
                                if (!privacyCheck.isVisible) true
                                else privacyCheck.isChecked
                            val termService =
                                if (!termsOfServiceCheck.isVisible) true
                                else termsOfServiceCheck.isChecked
                            // The age-limit switch is read only outside kr_drasavia.
                            val ageLimit =
                                if (!ageLimitCheck.isVisible) true
                                else ageLimitCheck.isChecked

                            if (privacy && termService && ageLimit) {
                                editTextViewModel.isActiveButton.postValue(true)
                            } else {
                                editTextViewModel.isActiveButton.postValue(false)
                            }
                        }
                    }
                }
            }
        )

        // The click does something only in consent mode, and the input check runs first.
        binding.sendSignup.safeClick({
            var revoke = ""
            if (isConsent) {
                if (checkInput().not()) {
                    return@safeClick
                }

                // Removes dashes the formatter inserted, so "010-1234-5678" is sent as
                // "01012345678".
                val phone = (binding.mobile.text as SpannableStringBuilder).toString().replace("-", "")

                // Each consent value stays empty when that term does not apply
                var terms_of_use = ""
                var guest_terms_of_use = ""
                // Only one of terms_of_use and guest_terms_of_use is filled. A checked switch
                // gives "Y"; an unchecked one gives "N" only when the stored preference is true,
                // and "Y" when it is false.
                if (UserPreference.isGuest() && TermsKindsVisibility.GuestTermsOfUse.isVisibility()) {
                    guest_terms_of_use =
                        if (binding.requiredTerms.binding.termsOfServiceCheck.isChecked) "Y" else if (AppPreference.guestTermsOfUse) "N" else "Y"
                } else {
                    terms_of_use =
                        if (binding.requiredTerms.binding.termsOfServiceCheck.isChecked) "Y" else if (AppPreference.termsOfUse) "N" else "Y"
                }
                // revoke stays empty unless marketing is enabled and its switch is visible, and
                // that empty value later suppresses the marketing toast.
                if (TermsKindsVisibility.ReceiveMarketing.isVisibility()
                    && binding.requiredTerms.binding.marketingAgreeCheck.isVisible
                ) {
                    revoke = if (binding.requiredTerms.binding.marketingAgreeCheck.isChecked) {
                        "Y"
                    } else "N"
                }

                var privacyCollectionAndUse = ""
                var guestPrivacyCollectionAndUse = ""
                var privacy_data = ""
                // At most one of the three privacy values is filled, using the same rule: checked
                // gives "Y", and unchecked gives "N" only if the matching preference is true.
                if (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()) {
                    if (UserPreference.isGuest()) {
                        guestPrivacyCollectionAndUse =
                            if (binding.requiredTerms.binding.privacyCheck.isChecked) "Y" else if (AppPreference.guestPrivacyCollectionAndUse) "N" else "Y"
                    } else {
                        privacyCollectionAndUse =
                            if (binding.requiredTerms.binding.privacyCheck.isChecked) "Y" else if (AppPreference.privacyCollectionAndUse) "N" else "Y"
                    }
                } else {
                    privacy_data =
                        if (binding.requiredTerms.binding.privacyCheck.isChecked) "Y" else if (AppPreference.privacyPolicy) "N" else "Y"
                }

                // The arguments go in this order to match putMemberConsent's parameters; unfilled
                // ones are sent as empty strings.
                Api.service.putMemberConsent(
                    terms_of_use,
                    guest_terms_of_use,
                    privacy_data,
                    privacyCollectionAndUse,
                    guestPrivacyCollectionAndUse,
                    revoke,
                    phone,
                ).send(
                    {
                        // A blank revoke shows no toast. "Y" shows the participating message and
                        // "N" the opting-out message, each with today's date formatted for the
                        // locale code.
                        when (revoke.isBlank()) {
                            false -> showToast(
                                getStringFromRes(
                                    if (revoke == "Y") R.string.marketing_toast_individual_participating_message else R.string.marketing_toast_individual_opting_out_message,
                                    Date().formatDate(AppPreference.localeCode)
                                )
                            )

                            else -> {}
                        }
                        activity?.finish()
                    },
                )
            }
        })
    }

    /**
     * Checks the number only when AppPreference.cellPhone is true and the user is not a guest;
     * otherwise it returns true, even for an empty field.
     */
    fun checkInput(): Boolean {
        // An empty field is reported first and returns false before the format check is reached.
        if (AppPreference.cellPhone && !UserPreference.isGuest()) {
            if (TextUtils.isEmpty(binding.mobile.text)) {
                binding.viewModel?.errorText?.postValue(resources.getString(R.string.phone_verification_empty_error))
                return false
            }
            if (binding.mobile.text.toString().getCheckPhoneNumber().not()) {
                binding.viewModel?.errorText?.postValue(resources.getString(R.string.phone_verification_text_error_invalid_number))
                return false
            }
        }
        return true
    }

    /**
     * Callback type that requiredTerms.setData receives, used to recompute the button state on
     * each switch change.
     */
    interface SwitchChanged {
        fun switchChanged(compoundButton: CompoundButton, isChecked: Boolean)
    }

    companion object {
        /**
         * Passes the given bundle, which may be null, as arguments; onCreate reads the mode and
         * tokens from it.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): MemberRegisterMobileFragment {
            return MemberRegisterMobileFragment().apply {
                arguments = bundle
            }
        }

        /** The phone number field changed: the next button and the terms decide whether it can go on. */
        @JvmStatic
        fun onPhoneNumberChanged(fragment: MemberRegisterMobileFragment, editTextViewModel: EditTextViewModel, it: String) = with(fragment) {
            // The app-bar button's colour and clickability follow only whether the text is empty;
            // the terms switches are checked only for non-empty text.
            if (it.isNotEmpty()){
                binding.componentAppbarInclude.appbar.setButtonLabelColor(getToColorFromRes(R.color.light_blue_5797fc))
                binding.componentAppbarInclude.appbarItemText.isClickable = true
                binding.divider.setBackgroundColor(getToColorFromRes(R.color.coolGrey_cccccc))
            }else{
                binding.componentAppbarInclude.appbar.setButtonLabelColor(getToColorFromRes(R.color.coolGrey_aaaaaa))
                binding.componentAppbarInclude.appbarItemText.isClickable = false
                binding.divider.setBackgroundColor(getToColorFromRes(R.color.coolGrey_eeeeee))
            }
            with(binding.requiredTerms.binding) {
                // Unlike the switch handler, this check includes the age limit for every store
                // type. Empty text always makes the button inactive, whatever the switches show.
                if (it.isNotEmpty()) {
                    val privacy =
                        if (!privacyCheck.isVisible) true
                        else privacyCheck.isChecked
                    val termService =
                        if (!termsOfServiceCheck.isVisible) true
                        else termsOfServiceCheck.isChecked
                    val ageLimit =
                        if (!ageLimitCheck.isVisible) true
                        else ageLimitCheck.isChecked

                    if (privacy && termService && ageLimit) {
                        editTextViewModel.isActiveButton.postValue(true)
                    } else {
                        editTextViewModel.isActiveButton.postValue(false)
                    }
                }else{
                    editTextViewModel.isActiveButton.postValue(false)
                }
            }
        }
    }
}
