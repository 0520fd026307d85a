/*
 * Shows an account-error screen whose text and buttons depend on three modes: a legacy user
 * flagged in the arguments, a guest, or any other member. onCreateView reads the legacy flag and
 * inflates the binding, and onViewCreated then uses that flag to pick the mode and wire the
 * buttons. A guest retries recovery over the network, and the reset button appears once three
 * attempts have failed. Other members are sent to SignInFragment in the same container.
 * UserPreference.accountError is set true on each view creation and cleared on destroy, after
 * guest recovery succeeds and when a guest confirms reset.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.databinding.FragmentAccountErrorBinding
import io.drasavia.library.extensions.showToast
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.main.account.setting.inquiry.InquiryFragment
import io.drasavia.utils.backKeyEndApp
import io.drasavia.utils.restartApplication
import io.drasavia.utils.userResetRestartApplication
import io.drasavia.library.extensions.layoutInflater
import io.drasavia.utils.getContext as getDrasaviaContext
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

/**
 * Each instance reads its mode from its arguments, so create it through newInstance with a bundle
 * that holds AccountActivity.IS_LEGACY_USER.
 */
class MemberAccountErrorFragment : BaseFragment() {

    /**
     * Holds the inflated view from onCreateView until onDestroy; the binding getter below throws
     * through !! while this is null, so use binding only while it is set.
     */
    var _binding: FragmentAccountErrorBinding? = null
    val binding: FragmentAccountErrorBinding
        get() = _binding!!
    /**
     * Stays true until openSigninScreen commits, so the non-guest member mode opens sign-in by
     * itself only on the first view creation and not when the view is rebuilt after back
     * navigation.
     */
    private var isInit = true
    /**
     * Filled from the arguments in onCreateView and stays false when there are no arguments or the
     * key is absent.
     */
    var isLegacyUser = false

    companion object {

        @JvmStatic
        fun newInstance(bundle: Bundle?): MemberAccountErrorFragment {
            return MemberAccountErrorFragment().apply {
                arguments = bundle
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including the return from sign-in, so the flag is raised
        // again each time this screen is shown.
        UserPreference.accountError = true
        binding.run {
            userNoInfo.text = resources.getString(R.string.setting_account_no)
            // This is the default id; the legacy mode overwrites it with the legacy user number.
            userNoValue.text = UserPreference.userId

            // The legacy flag is checked first, so guest status is never consulted for a legacy
            // user.
            if (isLegacyUser) {
                userNoValue.text = LegacyUserPreference.legacyUserno.toString()
                errorNotice.text = resources.getText(R.string.member_legacy_account_title)
                errorExplanation.text =
                    resources.getString(R.string.member_legacy_account_login_intro)
                retryAndLogin.text = resources.getText(R.string.setting_sign_confirm)
                retryAndLogin.setOnClickListener {
                    openSigninScreen()
                }
                // After the user confirms the dialog, the legacy reset restarts through
                // userResetRestartApplication and removes the stored legacy data.
                reset.setOnClickListener {
                    context?.let { context ->
                        CGDialog(context, false).set(
                            title = R.string.setting_reset_confirmation,
                            message = R.string.member_legacy_reset_dialog_message,
                            yesText = R.string.setting_reset,
                            noText = R.string.close,
                            onYes = {
                                userResetRestartApplication(requireActivity())
                                LegacyUserPreference.removeLegacyData()
                            }).show()
                    }
                }
            } else {
                if (UserPreference.isGuest()) {
                    errorNotice.text = resources.getText(R.string.member_guest_error_title)
                    errorExplanation.text =
                        resources.getText(R.string.member_guest_error_screen_description)
                    retryAndLogin.text = resources.getText(R.string.jp_try_again)
                    // Guests do not see reset until three recovery attempts have failed.
                    reset.visibility = View.GONE
                    // The counter is local to this onViewCreated call, so it starts again at zero
                    // whenever the view is recreated, and both request paths below share it.
                    var retryCount = 0
                    retryAndLogin.setOnClickListener {
                        // When isDebugRetryLimit is true, the first three clicks call get401Error
                        // on a fake service and only its onError does anything. For example, after
                        // the third failure retryCount is 3, reset becomes visible and later
                        // clicks go to guestRecovery.
                        if (AppPreference.isDebugRetryLimit() && retryCount < 3) {
                            Api.fakeService("https://localhost")
                                .get401Error()
                                .send(
                                    onSuccess = {
                                    },
                                    onError = {
                                        retryCount += 1
                                        if (activity != null && isAdded) {
                                            showToast(resources.getString(R.string.network_error_try_again_later))
                                        }
                                        if (retryCount >= 3) {
                                            // Reads _binding directly, which may already be
                                            // cleared when the callback runs.
                                            this@MemberAccountErrorFragment._binding?.reset?.visibility = View.VISIBLE
                                        }
                                    }
                                )
                        } else {
                            // Recovery sends the stored refresh token. On success it clears the
                            // error flag and then restarts the app, but only if an activity is
                            // still attached.
                            Api.id.guestRecovery(UserPreference.refreshToken)
                                .send(
                                    onSuccess = {
                                        UserPreference.accountError = false
                                        activity?.let { restartApplication(it) }
                                    },
                                    onError = {
                                        retryCount += 1
                                        if (activity != null && isAdded) {
                                            showToast(resources.getString(R.string.network_error_try_again_later))
                                        }
                                        if (retryCount >= 3) {
                                            this@MemberAccountErrorFragment._binding?.reset?.visibility = View.VISIBLE
                                        }
                                    }
                                )
                        }
                    }
                    // Only this reset handler clears accountError before it calls
                    // userResetRestartApplication.
                    reset.setOnClickListener {
                        context?.let { context ->
                            CGDialog(context, false).set(
                                title = R.string.setting_reset_confirmation,
                                message = R.string.member_guest_error_reset_dialog_message,
                                yesText = R.string.setting_reset,
                                noText = R.string.close,
                                onYes = {
                                    UserPreference.accountError = false
                                    userResetRestartApplication(requireActivity())
                                }).show()
                        }
                    }
                } else {
                    errorNotice.text = resources.getText(R.string.member_legacy_account_title)
                    errorExplanation.text =
                        resources.getString(R.string.member_errorscreen_description)
                    retryAndLogin.text = resources.getText(R.string.setting_sign_confirm)
                    // Sign-in opens at once only the first time; after the user comes back from
                    // sign-in, this screen stays up with its buttons.
                    if (isInit) {
                        openSigninScreen()
                    }
                    retryAndLogin.setOnClickListener {
                        openSigninScreen()
                    }
                    // This is the same confirmation as the legacy reset, but it does not remove
                    // legacy data.
                    reset.setOnClickListener {
                        context?.let { context ->
                            CGDialog(context, false).set(
                                title = R.string.setting_reset_confirmation,
                                message = R.string.member_legacy_reset_dialog_message,
                                yesText = R.string.setting_reset,
                                noText = R.string.close,
                                onYes = {
                                    userResetRestartApplication(requireActivity())
                                }).show()
                        }
                    }
                }
            }

            // Opens InquiryFragment inside EmptyActivity, where the FRAGMENT extra names the
            // fragment class. If InquiryFragment.bundle is non-null, that same bundle receives the
            // extra.
            linkInquiry.setOnClickListener {
                val bundle = InquiryFragment.bundle ?: Bundle()
                bundle.putString("FRAGMENT", InquiryFragment::class.java.canonicalName)
                val reference = WeakReference(this@MemberAccountErrorFragment.getDrasaviaContext())
                val intent = Intent(reference.get(), EmptyActivity::class.java)
                intent.putExtras(bundle)
                // The new-task flag lets the start succeed when the context returned by
                // getDrasaviaContext is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                reference.get()?.startActivity(intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The flag is read here because onCreateView runs before onViewCreated, which depends on
        // isLegacyUser.
        this.arguments?.apply {
            isLegacyUser = getBoolean(AccountActivity.IS_LEGACY_USER, false)
        }
        _binding = FragmentAccountErrorBinding.inflate(requireContext().layoutInflater, container, false)
        val decorView = binding.root
        // The root is made focusable in touch mode and given focus so that it, and the back-key
        // handling set on it, receive key events.
        decorView.backKeyEndApp(context)
        decorView.isFocusableInTouchMode = true
        decorView.requestFocus()
        return decorView
    }

    override fun onDestroy() {
        // onDestroy runs only when the fragment itself is destroyed, not when its view is torn
        // down by the replace in openSigninScreen. So while sign-in is on top, _binding keeps the
        // old view until onCreateView inflates a new one.
        UserPreference.accountError = false
        _binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including each return from sign-in.
        lcs(LCS.ACCOUNTUNAUTHORIZED)
    }

    private fun openSigninScreen() {
        try {
            // Replaces whatever is in R.id.container with SignInFragment and adds the step to the
            // back stack. Back then returns here, and onViewCreated runs again with isInit false.
            parentFragmentManager.beginTransaction().apply {
                addToBackStack(null)
                val bundle = Bundle()
                // The bundle carries IS_SHOW_SIGNUP false, this fragment's legacy flag and
                // IS_FROM_ERROR_SCREEN true.
                bundle.putBoolean(AccountActivity.IS_SHOW_SIGNUP, false)
                bundle.putBoolean(AccountActivity.IS_LEGACY_USER, isLegacyUser)
                bundle.putBoolean(AccountActivity.IS_FROM_ERROR_SCREEN, true)
                replace(R.id.container, SignInFragment.newInstance(bundle))
            }.commit()
            // This line is reached only if commit did not throw, so a failed transaction leaves
            // isInit true and the next view creation tries sign-in again.
            isInit = false
        } catch (e: Exception) {
            // Any exception, such as a commit after the state has been saved, is only printed and
            // the user stays on this screen.
            e.printStackTrace()
        }
    }
}
