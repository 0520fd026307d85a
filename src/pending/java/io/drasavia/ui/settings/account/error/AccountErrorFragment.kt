/*
 * Shows an account error screen that fills in the user number and, depending on whether the
 * session's account is locked, wires a retry/recovery button or a sign-in button, plus a reset
 * button and an inquiry link. The screen sets the session's account-error flag when its activity
 * is created and clears it when the fragment is destroyed, or just before a successful recovery or
 * a confirmed reset restarts the app. In the unlocked case the sign-in screen is pushed once
 * automatically, and signInPending survives recreation through the saved state so it is not pushed
 * again. ErrorActionListener routes sign-in and inquiry clicks back to this fragment by a numeric
 * action code.
 */
package io.drasavia.ui.settings.account.error

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import core.app.global.AppSettings
import core.app.global.SessionState

import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.library.extensions.util
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.settings.account.sign.SignInFragment
import io.drasavia.ui.settings.setting.InquiryFragment
import io.drasavia.utils.backKeyEndApp
import io.drasavia.utils.getContext
import io.drasavia.utils.restartApplication
import io.drasavia.utils.userResetRestartApplication

class AccountErrorFragment : BaseFragment() {
    companion object

    /**
     * True until showSignIn has committed its transaction; it decides whether onActivityCreated
     * pushes the sign-in screen automatically.
     */
    private var signInPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply { }
        // The saved value wins over the default, so a recreated fragment does not open sign-in a
        // second time.
        savedInstanceState?.let { signInPending = it.getBoolean("signInPending", signInPending) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("signInPending", signInPending)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_error, container, false)
        backKeyEndApp(view, context)
        view.apply {
            // The root view takes focus even in touch mode, so key events can reach it.
            isFocusableInTouchMode = true
            requestFocus()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        util.trace(
            "### onActivityResult: requestCode -> $requestCode, resultCode -> $resultCode, data -> ${data?.extras}"
        )
    }

    override fun onDestroy() {
        util.trace("### isAccountError 00: ${SessionState.current.isAccountError()}")
        // Undoes the flag set in onActivityCreated, so the session no longer reports an account
        // error once this screen is gone.
        SessionState.current.setAccountError(false)
        util.trace("### isAccountError 01: ${SessionState.current.isAccountError()}")
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        util.trace("### isAccountError -00: ${SessionState.current.isAccountError()}")
        SessionState.current.setAccountError(true)

        // Each of these lookups throws if the view is null or the layout lacks the id, so
        // fragment_error must hold every id used below.
        view?.findViewById<TextView>(R.id.user_no_info)!!.text = resources.getString(R.string.error_user_no)
        view?.findViewById<TextView>(R.id.user_no_value)!!.text = SessionState.current.userNumber()

        if (SessionState.current.isAccountLocked()) {
            view?.findViewById<TextView>(R.id.error_notice)!!.text = resources.getText(R.string.error_account_reset_notice)
            view?.findViewById<TextView>(R.id.error_explanation)!!.text = resources.getText(R.string.error_account_reset_description)

            view?.findViewById<TextView>(R.id.retry_and_login)!!.text = resources.getText(R.string.error_account_reset)
            view?.findViewById<TextView>(R.id.reset)!!.visibility = View.GONE

            // Failure counter captured by the click listener, so it is shared by the retry and
            // recovery paths and persists across clicks while the view lives.
            var count = 0
            view?.findViewById<TextView>(R.id.retry_and_login)!!.setOnClickListener {
                // On the third failure the count reaches 3 and the reset button, hidden above,
                // becomes visible; later failures keep it visible.
                fun retryFailed() {
                    count++
                    if (isAdded) util.showToast(this, resources.getString(R.string.retry_failed_massage))
                    if (count >= 3) {
                        view?.findViewById<TextView>(R.id.reset)!!.visibility = View.VISIBLE
                    }
                }

                // リトライボタン
                if (AppSettings.isLoggedIn() && count < 3) {
                    Api.customService("https://localhost").get401Error()
                        .send({}, { retryFailed() })
                } else {
                    Api.getId().guestRecovery(SessionState.current.deviceId()).send({
                        // The flag is cleared before the restart, so it is not carried into the
                        // restarted app.
                        SessionState.current.setAccountError(false)
                        activity?.let { restartApplication(it) }
                    }, {
                        // Recovery failures also increment the shared count; the toast is skipped
                        // when the fragment is detached, because resources would be unavailable.
                        count++
                        if (activity != null && isAdded) {
                            util.showToast(this, resources.getString(R.string.retry_failed_massage))
                        }
                        if (count >= 3) {
                            view?.findViewById<TextView>(R.id.reset)?.visibility = View.VISIBLE
                        }
                    })
                }
            }

            view?.findViewById<TextView>(R.id.reset)!!.setOnClickListener {
                context?.let {
                    CGDialog(it)
                        .set(
                            R.string.dialog_error_title_configuration_reset,
                            R.string.dialog_error_description_configuration_reset,
                            R.string.dialog_right_button_configuration_reset,
                            R.string.dialog_left_button_cancel,
                            {
                                // Confirming the dialog clears the account-error flag, then resets
                                // and restarts the app; cancelling leaves everything unchanged.
                                SessionState.current.setAccountError(false)
                                userResetRestartApplication(activity!!)
                            }
                        )
                        .show()
                }
            }
        } else {
            view?.findViewById<TextView>(R.id.error_notice)!!.text = resources.getText(R.string.error_notice)
            view?.findViewById<TextView>(R.id.error_explanation)!!.text = resources.getString(R.string.error_explanation, getString(R.string.app_name_jp))
            view?.findViewById<TextView>(R.id.retry_and_login)!!.text = resources.getText(R.string.error_retry_and_login)

            // Only the first creation opens sign-in automatically; afterwards the button does it
            // through ErrorActionListener action 0.
            if (signInPending) {
                showSignIn()
            }
            view?.findViewById<TextView>(R.id.retry_and_login)!!.setOnClickListener(ErrorActionListener(0, this))
            view?.findViewById<TextView>(R.id.reset)!!.setOnClickListener {
                context?.let {
                    CGDialog(it)
                        .set(
                            R.string.dialog_title_configuration_reset,
                            R.string.dialog_description_configuration_reset,
                            R.string.dialog_right_button_configuration_reset,
                            R.string.dialog_left_button_cancel,
                            { userResetRestartApplication(activity!!) }
                        )
                        .show()
                }
            }
        }

        // Action 1 opens the inquiry screen, and this link is wired in both the locked and
        // unlocked cases.
        view?.findViewById<TextView>(R.id.link_inquiry)!!.setOnClickListener(ErrorActionListener(1, this))
    }

    override fun onResume() {
        super.onResume()
        // Reports LCS.ACCOUNTUNAUTHORIZED on every resume, including returning from the sign-in
        // screen.
        lcs(LCS.ACCOUNTUNAUTHORIZED)
    }

    /**
     * Action 0 shows sign-in and action 1 opens the inquiry screen; any other code does nothing.
     * Target must be an AccountErrorFragment or the cast throws.
     */
    class ErrorActionListener(private val action: Int, private val target: Any) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    val f = target as AccountErrorFragment
                    f.showSignIn()
                }
                1 -> {
                    val f = target as AccountErrorFragment
                    // Starts from InquiryFragment's own bundle when it returns one, otherwise from
                    // an empty bundle.
                    val bundle = InquiryFragment.getBundle() ?: Bundle()

                    // Names InquiryFragment by canonical class name under the FRAGMENT key for
                    // EmptyActivity.
                    bundle.putString("FRAGMENT", InquiryFragment::class.java.canonicalName)
                    getContext(f)?.startActivity(
                        Intent(getContext(f), EmptyActivity::class.java).apply {
                            putExtras(bundle)
                            // NEW_TASK lets startActivity succeed even when the context is not an
                            // Activity.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    )
                }
            }
        }
    }

    /**
     * Replaces the customfragment container with SignInFragment, with sign-up hidden, and adds the
     * step to the back stack, so pressing back returns to this error screen.
     */
    fun showSignIn() {
        fragmentManager?.beginTransaction()?.apply {
            addToBackStack(null)
            replace(R.id.customfragment, SignInFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_SHOW_SIGNUP", false)
                }
            })
            commit()
            // Cleared only after commit, so when fragmentManager is null nothing is pushed and
            // sign-in stays pending.
            signInPending = false
        }
    }
}
