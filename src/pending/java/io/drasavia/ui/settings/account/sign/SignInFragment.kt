/*
 * Runs an email and password sign-in screen. onCreate reads the arguments, which decide whether
 * the sign-up link shows and whether signing in over a live session needs confirmation.
 * onActivityCreated then wires the buttons. A sign-in tap goes through signInProcess, which
 * validates the form, fetches a login session key and hands it to emailSignin. emailSignin
 * encrypts the credentials with that key's RSA data and posts them. On success the screen restarts
 * the app, unwinds MenuActivity's back stack, or returns RESULT_OK to the calling activity; on
 * failure it shows the server message.
 */
package io.drasavia.ui.settings.account.sign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentManager

import core.app.global.SessionState

import com.facebook.internal.z.P
import com.facebook.internal.z.y0
import com.singular.sdk.Singular

import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.safeClick
import io.drasavia.model.SessionKeyModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.settings.MenuActivity
import io.drasavia.ui.settings.account.error.AccountErrorFragment
import io.drasavia.ui.settings.account.password.FindPasswordFragment
import io.drasavia.utils.ExitProcess
import io.drasavia.utils.checkSign
import io.drasavia.utils.makeClearableEditText

import kotlinx.android.synthetic.main.f_signin.*

class SignInFragment : BaseFragment() {
    // These flags are set in onCreate, which runs before onActivityCreated reads them. Without
    // arguments, sign-up stays visible and no warning is shown.
    private var showSignup = true
    private var showWarningPopup = false

    private lateinit var root: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.f_signin, container, false)
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pan mode shifts the window to keep the focused field visible instead of resizing the
        // layout around the keyboard.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        appbar.setButtons(isClose = true)
        appbar_title?.text = getString(R.string.signin_title)

        if (!showSignup) {
            signup_group.visibility = View.GONE
        }

        login_email_button.safeClick {
            // Signing in over the current session asks for confirmation first
            if (SessionState.instance.isLoggedIn && showWarningPopup) {
                CGDialog(context!!).set(
                    R.string.signup_warning_title,
                    R.string.signup_warning,
                    positiveStringId = R.string.signup_warning_ok,
                    negativeStringId = R.string.close,
                    onPositive = {
                        signInProcess()
                    }
                ).show()
            } else {
                signInProcess()
            }
        }

        signup_button.safeClick { openFragment(SignUpFragment()) }

        makeClearableEditText(login_email, null, null, true)
        makeClearableEditText(login_password, null, null, true)

        find_password_button.safeClick {
            openFragment(
                FindPasswordFragment()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            if (bundle.get("IS_SHOW_SIGNUP") != null)
                // Each key is applied only when present, so a bundle missing one leaves that flag
                // at its default.
                showSignup = bundle.get("IS_SHOW_SIGNUP") as Boolean
            if (bundle.get("IS_SHOW_WARRING_POPUP") != null)
                showWarningPopup = bundle.get("IS_SHOW_WARRING_POPUP") as Boolean
        }
    }

    // Adding to the back stack lets Back return to this screen. If fragmentManager is null,
    // nothing opens.
    private fun openFragment(fragment: BaseFragment) {
        fragmentManager?.let { supportFragmentManager ->
            supportFragmentManager
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.container, fragment)
                .commit()
        }
    }

    private fun signInProcess() {
        try {
            // Nothing is sent unless checkSign passes on the inflated view. Any exception on this
            // path is printed and swallowed, so the screen stays as it was.
            if (root.checkSign()) {
                activity?.y0(10000)
                // The session key request must finish first, because emailSignin needs its session
                // key, modulus and exponent to encrypt the credentials.
                send(Api.id.getSessionKey(Api.ApiService.SessionType.LOGIN), { sessionKeyModel ->
                    emailSignin(sessionKeyModel)
                }, {
                    activity?.P()
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun emailSignin(sessionKeyModel: SessionKeyModel) {
        val email = (login_email.text as SpannableStringBuilder).toString()
        val password = (login_password.text as SpannableStringBuilder).toString()
        // Email and password go into the encrypted value together, while the email is also sent
        // unencrypted beside the session key.
        val encrypted = sessionKeyModel.encrypted(
            email,
            password,
            sessionKeyModel.data.rsa.sessionKey,
            sessionKeyModel.data.rsa.publicKeyModulus,
            sessionKeyModel.data.rsa.publicKeyExponent
        )

        sendWithMessage(
            Api.id.memberSignin(
                email,
                sessionKeyModel.data.rsa.sessionKey,
                encrypted
            ),
            {
                activity?.P()

                // If a fragment tagged with AccountErrorFragment's simple name is in the activity,
                // the app is restarted, and none of the session updates below run.
                if (activity?.supportFragmentManager?.findFragmentByTag(AccountErrorFragment.getSimpleName) != null) {
                    ExitProcess.restartApp(context!!)
                } else {
                    SessionState.instance.isGuest = false
                    EventReceiver.dispatcherEvent(this, "CHANGE_ACCOUNT_INFO")
                    Singular.setCustomUserId(SessionState.instance.userId)
                    // The check compares exact classes, so a subclass of MenuActivity would take
                    // the activity-result branch.
                    if (activity!!::class == MenuActivity::class) {
                        // Popping the first back stack entry inclusively removes every fragment
                        // added on top of MenuActivity's base content, this one included.
                        activity?.supportFragmentManager?.getBackStackEntryAt(0)?.id?.let {
                            activity?.supportFragmentManager?.popBackStack(
                                it,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                        }
                    } else {
                        activity!!.let {
                            // Callers that started this screen for a result can check the
                            // SIGN_SUCCESS extra as well as RESULT_OK.
                            val returnIntent = Intent()
                            val extra = Bundle()
                            extra.putBoolean("SIGN_SUCCESS", true)
                            returnIntent.putExtras(extra)
                            it.setResult(Activity.RESULT_OK, returnIntent)

                            nclick(NClick.SIGNIN)
                            activity!!.finish()
                        }
                    }
                }
            }, { _, _, message ->
                activity?.P()
                // The synthetic view lookup gives null once the layout is gone, so the message is
                // shown only while the view exists.
                if (error_message != null) {
                    error_message.text = message
                }
                nclick(NClick.SIGNIN_ERROR, null, null, message)
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the sign-up or password screens via
        // Back.
        lcs(LCS.SIGNIN)
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment SignInFragment.
         */
        @JvmStatic
        fun newInstance(data: Bundle?) =
            SignInFragment().apply {
                // The bundle is kept as arguments so that onCreate can read both flags, also when
                // the fragment is recreated.
                arguments = data
            }
    }
}
