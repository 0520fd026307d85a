/*
 * Runs an e-mail sign-up screen: it checks the e-mail, password, password retype and nickname
 * fields in a fixed order and shows the first failing rule's message. When every check passes it
 * shows loading, fetches a sign-up session key, encrypts the password with that key's RSA values
 * and sends the sign-up with consent flags and any coupon. On success it records the new session,
 * logs analytics and leaves the screen; on failure it shows the server's message. The coupon is
 * read in onCreate, the views are wired in onActivityCreated, and each password field's visibility
 * state lives in its own shared Ref.BooleanRef.
 */
package io.drasavia.ui.main.account.myaccount.sign

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import core.app.global.SessionState
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.SingularEventLogEventNameEnum
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.analysis.sendEventLog
import io.drasavia.analysis.baseJsonObject
import io.drasavia.analysis.faceBookRegistrationEventLog
import io.drasavia.core.Config
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.library.extensions.util
import io.drasavia.model.MemberModel
import io.drasavia.model.SessionKeyModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.component.showLoading
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.menu.MenuActivity
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.checkEmoji
import io.drasavia.utils.checkInvalidString
import io.drasavia.utils.checkPatten
import io.drasavia.utils.getContext
import io.drasavia.utils.makeClearableEditText
import kotlinx.android.synthetic.main.fragment_signup.*
import kotlin.jvm.internal.Ref
import retrofit2.Call

class SignUpFragment : BaseFragment() {

    /**
     * Set in onCreate from the "COUPON_CODE" argument; it stays empty when there is no coupon, and
     * then the sign-up sends null instead of a list.
     */
    private var couponCode = ""

    companion object {
        /**
         * Arguments may carry VERIFY_EMAIL and COUPON_CODE, which are read later; a null bundle
         * leaves both fields at their defaults.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?): SignUpFragment = SignUpFragment().apply { arguments = bundle }

        /**
         * Flips the shared flag and then applies it to the password field; a new BooleanRef starts
         * false, so the first click makes the text visible.
         */
        @JvmStatic
        fun handleClick(flagRef: Ref.BooleanRef, fragment: SignUpFragment, v: View?) {
            flagRef.element = !flagRef.element
            fragment.showPassword(fragment.password, v as ImageView, flagRef.element)
        }

        /**
         * Same as handleClick, but for the retype field with its own flag, so the two fields
         * toggle independently.
         */
        @JvmStatic
        fun handleAlternateClick(flagRef: Ref.BooleanRef, fragment: SignUpFragment, v: View?) {
            flagRef.element = !flagRef.element
            fragment.showPassword(fragment.retype_password, v as ImageView, flagRef.element)
        }
    }

    private fun showPassword(editText: EditText, icon: ImageView, visible: Boolean) {
        // HideReturnsTransformationMethod shows the text in plain form, while
        // PasswordTransformationMethod masks it.
        editText.transformationMethod =
            if (visible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // Puts the cursor back at the end of the text after the transformation method is swapped.
        editText.setSelection(editText.text.length)
        icon.setImageResource(if (visible) R.drawable.icon_new_eye_on else R.drawable.icon_new_eye_off)
    }

    /** The consents given at the start go with the sign-up, and the coupon a simple sign-up brought. */
    private fun Api.ApiService.memberSignup(email: String, nickname: String, sessionKey: String, rsaEncryptedString: String): Call<MemberModel> {
        // The two consent arguments are mirror images: when the guest privacy term is visible they
        // are "" and "Y", otherwise "Y" and "". The marketing flag is "Y" only when the preference
        // is exactly true; false or null gives "N".
        val isGuestPrivacyVisible = TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()
        // A non-empty coupon is sent as a one-element list.
        return memberSignup(
            email, nickname, sessionKey, rsaEncryptedString, "", "Y",
            if (isGuestPrivacyVisible) "" else "Y",
            if (isGuestPrivacyVisible) "Y" else "",
            if (AppPreference.getAllowedMarketingNotification() == true) "Y" else "N",
            if (couponCode.isNotEmpty()) mutableListOf(couponCode) else null
        )
    }

    private fun validateAndSignUp() {
        // The keyboard is hidden before any message appears; if no view has focus, this step is
        // skipped.
        val activity = requireActivity()
        activity.currentFocus?.run {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
        // Only the first failing rule shows a message, so the order of these checks decides which
        // error the user sees; an empty field also fails this match but gets the empty-address
        // message.
        val shouldStartBackgroundCheck = Patterns.EMAIL_ADDRESS.matcher(email.text).matches()
        if (TextUtils.isEmpty(email.text)) {
            showErrorMessage(resources.getString(R.string.empty_email_address))
        } else if (!shouldStartBackgroundCheck) {
            showErrorMessage(resources.getString(R.string.invalid_email_address))
        } else {
            // These flags are true when the field has text, so the negated cases below fire on an
            // empty field.
            val passwordEmpty = !TextUtils.isEmpty(password.text)
            val passwordRetypeEmpty = !TextUtils.isEmpty(retype_password.text)
            when {
                !passwordEmpty -> showErrorMessage(resources.getString(R.string.empty_password))
                !passwordRetypeEmpty -> showErrorMessage(resources.getString(R.string.empty_password_retype))
                // checkEmoji rejects on true, while checkPatten and checkInvalidString reject on
                // false; the first and third of these checks share the same invalid-characters
                // message.
                checkEmoji(password) -> showErrorMessage(resources.getString(R.string.password_invalid_characters))
                !checkPatten(password) -> showErrorMessage(resources.getString(R.string.password_invalid_length_characters))
                !checkInvalidString(password) -> showErrorMessage(resources.getString(R.string.password_invalid_characters))
                // Length must be 8 to 32 characters inclusive: 7 or 33 characters are rejected.
                password.text.count() < 8 || password.text.count() > 32 -> showErrorMessage(
                    resources.getString(R.string.password_invalid_length)
                )
                // Compared only after the password itself passes every rule, so a mismatch is
                // reported last among password errors.
                !TextUtils.equals(password.text, retype_password.text) -> showErrorMessage(
                    resources.getString(R.string.password_retype_not_match)
                )
                TextUtils.isEmpty(nickname.text) -> showErrorMessage(resources.getString(R.string.nickname_empty))
                // A nickname of 21 or more characters is rejected; 20 is accepted.
                nickname.text.count() > 20 -> showErrorMessage(resources.getString(R.string.nickname_invalid_length))
                else -> {
                    // Loading is shown only on this path, and it is hidden again by emailSignup's
                    // success or failure handler.
                    activity.showLoading(10000L)
                    // The session key is fetched first because its RSA values are needed to
                    // encrypt the password before the signup request.
                    Api.id.getSessionKey(Api.ApiService.SessionType.SIGN_UP)
                        .send(this@SignUpFragment::emailSignup)
                }
            }
        }
    }

    /**
     * Called by send with the session key response, so it runs only after the key request has
     * succeeded.
     */
    private fun emailSignup(
        ses: SessionKeyModel
    ) {
        // These locals shadow the view properties of the same names, so from here on email,
        // password and nickname mean the plain strings.
        val email = (email.text as SpannableStringBuilder).toString()
        val password = (password.text as SpannableStringBuilder).toString()
        val nickname = (nickname.text as SpannableStringBuilder).toString()
        // The plain password never goes into the request; only this encrypted form and the session
        // key are sent.
        val passwordEncrypted =
            ses.encrypted(email, password, ses.data.rsa.sessionKey, ses.data.rsa.publicKeyModulus, ses.data.rsa.publicKeyExponent)
        // The request uses the class's private extension, which adds the consent flags and the
        // coupon to the four values passed here.
        Api.id.memberSignup(email, nickname, ses.data.rsa.sessionKey, passwordEncrypted).sendWithMessage(
            success = {
                SessionState.setGuest(false)
                SessionState.setEmail(email)
                SessionState.setNickname(nickname)
                sendEventLog(SingularEventLogEventNameEnum.REGISTRATION.eventName, baseJsonObject)
                context?.let {
                    faceBookRegistrationEventLog(it)
                }
                nclick(NClick.SIGNUP)
                util.showToast(this, resources.getString(R.string.sign_up_completed))
                try {
                    // Wrapped so that an analytics failure cannot stop the navigation below from
                    // running.
                    BaseActivity.mFirebaseAnalytics?.logEvent("sign_up", Bundle().also {
                        it.putString(FirebaseAnalytics.Param.METHOD, "email")
                        it.putString(FirebaseAnalytics.Param.AFFILIATION, SessionState.getAffiliation())
                    })
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                EventReceiver.dispatcherEvent(this, "REGIST_ACCOUNT_INFO")
                activity?.let { it.hideLoading() }
                if (util.getClass(requireActivity()) == MenuActivity::class) {
                    // Popping the first back stack entry inclusively removes every fragment added
                    // on top of the menu, including this one.
                    activity?.supportFragmentManager?.getBackStackEntryAt(0)?.id?.let {
                        activity?.supportFragmentManager?.popBackStack(it, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                } else {
                    // Outside the menu screen this fragment owns its activity, so the whole
                    // activity is closed.
                    requireActivity().finish()
                }
            },
            failure = { _, _, str ->
                activity?.let { it.hideLoading() }
                if (signup_error_message != null) {
                    signup_error_message.text = str
                } else {
                    util.showToast(this, str)
                }
                nclick(NClick.SIGNUP_ERROR, null, null, str)
            }
        )
    }

    /**
     * Also hides loading, so a message shown after a request has started does not leave the
     * progress indicator on screen.
     */
    fun showErrorMessage(message: String) {
        signup_error_message.text = message
        activity?.let { it.hideLoading() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = requireActivity()
        // Panning keeps the focused field visible above the keyboard without resizing the layout.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        appbar.setup(true)
        appbar_title?.text = getString(R.string.sign_up)

        nickname.makeClearableEditText(null, null, true)

        // A null VERIFY_EMAIL argument leaves the field empty.
        email.setText(arguments?.getString(MemberMyAccountFragment.VERIFY_EMAIL))
        email.makeClearableEditText(null, null, true)

        email.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    // Prefill the nickname with the local part of the e-mail address
                    if (email.text.count() > 0 && nickname.text.count() == 0) {
                        // The text before the first "@" becomes the nickname; text with no "@" is
                        // copied whole.
                        nickname.setText(email.text.split("@")[0])
                    }
                }
            }
        }

        password.makeClearableEditText(null, null, true)

        retype_password.makeClearableEditText(null, null, true)

        // Each icon gets its own flag, and each flag keeps its state between clicks.
        val passwordVisible = Ref.BooleanRef()
        password_visible.setOnClickListener(SignUpClickListener(passwordVisible, this, 0))
        retype_password_visible.setOnClickListener(SignUpClickListener(Ref.BooleanRef(), this, 1))

        // All validation runs before any network call.
        util.safeClick(signup_email, 1000) {
            validateAndSignUp()
        }

        util.safeClick(terms_of_use) {

            // Opens the terms page in a WebViewFragment hosted by EmptyActivity in a new task.
            var bundle = WebViewFragment.getBundle(Config.linkTermsOfUse, getString(R.string.empty), true)
            // A fallback bundle still lets the "FRAGMENT" key be set so the activity knows which
            // fragment to host.
            if (bundle == null)
                bundle = Bundle()
            bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
            getContext(this)?.let { context ->
                context.startActivity(Intent(getContext(this), EmptyActivity::class.java)
                    .putExtras(bundle)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }

        // Same flow as the terms link, but it opens Config.linkPrivacyPolicy.
        util.safeClick(privacy_policy) {

            var bundle = WebViewFragment.getBundle(Config.linkPrivacyPolicy, getString(R.string.empty), true)
            if (bundle == null)
                bundle = Bundle()
            bundle.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
            getContext(this)?.let { context ->
                context.startActivity(Intent(getContext(this), EmptyActivity::class.java)
                    .putExtras(bundle)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before the views are wired, so couponCode is set before the sign-up button
        // can be pressed.
        arguments?.let {
            // The "" default covers arguments that have no coupon key.
            couponCode = it.getString("COUPON_CODE", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the container is used only for layout parameters and the
        // fragment manager adds the view itself.
        return inflater.inflate(
            R.layout.fragment_signup,
            container,
            false
        )
    }

    override fun onDestroyView() {
        // Adds nothing beyond the superclass behaviour.
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only when the screen is first shown.
        lcs(LCS.SIGNUP)
    }
}
