/*
 * Shows a retry screen for converting a legacy account and, when retry is tapped, runs one of four
 * conversion paths chosen by the migration type in the fragment's arguments. onCreate copies the
 * type, nickname, email, password and provider name from the arguments, and the retry handler set
 * up in onViewCreated reads those fields. The server-based paths end in successConvertLegacyUser,
 * which clears legacy data and opens MainActivity, or in failConvertLegacyUser, which opens
 * AccountActivity's error screen. The provider path ends in success when its view model's
 * clickedIdp fires. Sign-in results come back through onActivityResult and go to the view model or
 * the Facebook callback manager.
 */
package io.drasavia.ui.main.account.myaccount.sign.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.facebook.CallbackManager
import io.drasavia.R
import io.drasavia.core.IdpService
import io.drasavia.databinding.FragmentMemberLegacyGuestSigninErrorBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.network.Api
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.utils.ACCOUNT_ERROR_REQUEST_CODE
import io.drasavia.utils.backKeyEndApp
import io.drasavia.utils.launch
import java.net.URLDecoder

class LegacyMemberSingInErrorFragment : BaseFragment() {
    /**
     * Backing field for the binding; the binding getter throws if it is read before onCreateView
     * sets this.
     */
    var _binding: FragmentMemberLegacyGuestSigninErrorBinding? = null
    private val binding get() = _binding!!
    /**
     * Null until onViewCreated creates it, so facebookSignIn's non-null assertion depends on that
     * order; a guesttoidp retry replaces it, so later results go to the newest manager.
     */
    private var callbackManager: CallbackManager? = null
    var idpViewModel: IdpViewModel? = null

    /**
     * The retry handler matches these constants by name against migrationType, so the stored
     * string must equal a constant's exact lowercase spelling.
     */
    enum class MigrationType {
        guesttoguest, guesttomember, guesttoidp, membertomember
    }

    /**
     * With an empty or unmatched value, tapping retry does nothing, because the when in the retry
     * handler has no else branch.
     */
    var migrationType: String = ""
    var nickname: String = ""
    var email: String = ""
    var password: String = ""
    var idpService: String = ""


    companion object {
        /**
         * Keys of the arguments bundle that onCreate reads.
         */
        var MIGRATION_TYPE = "MIGRATION_TYPE"
        var MIGRATION_NICKNAME = "MIGRATION_NICKNAME"
        var MIGRATION_EMAIL = "MIGRATION_EMAIL"
        var MIGRATION_PASSWORD = "MIGRATION_PASSWORD"
        var MIGRATION_IDPSERVICE = "MIGRATION_IDPSERVICE"

        @JvmStatic
        fun newInstance(bundle: Bundle?) = LegacyMemberSingInErrorFragment().apply {
            arguments = bundle
        }
    }

    private fun facebookSignIn() {
        idpViewModel?.facebookActivityResult(callbackManager!!)
    }

    /**
     * The error screen is started only when AccountActivity reports no "account_error" fragment,
     * so repeated failures do not stack error screens. The toast needs a top activity, but the
     * foreground flag is set even without one.
     */
    fun failConvertLegacyUser(message: String?) {
        BaseActivity.topActivity?.let {
            if (AccountActivity.isHaveNotFragment("account_error")) {
                val intent = Intent(it, AccountActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        AccountActivity.FRAGMENT_INTENT_KEY to "ACCOUNTERROR",
                        AccountActivity.IS_LEGACY_USER to true
                    )
                )
                it.startActivityForResult(intent, ACCOUNT_ERROR_REQUEST_CODE)
            }
            message?.showToast(message)
        }
        AppPreference.ignoreReturnedToForegroundRequest = true
    }

    /**
     * Legacy data is removed on every result before dispatch. Request code 9001 goes to
     * googleActivityResult and any other code goes to the Facebook callback manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        trace("### onActivityResult  ")
        LegacyUserPreference.removeLegacyData()
        if (requestCode == 9001) idpViewModel?.googleActivityResult(data!!)
        else callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Turns off onboarding, clears the legacy data, opens MainActivity and finishes the host
     * activity so that back does not return to this screen.
     */
    fun successConvertLegacyUser() {
        AppPreference.showOnboarding = false
        LegacyUserPreference.removeLegacyData()
        launch<MainActivity> { }
        activity?.finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // The empty defaults mean a missing key gives "" rather than null.
            migrationType = getString(MIGRATION_TYPE, "")
            nickname = getString(MIGRATION_NICKNAME, "")
            email = getString(MIGRATION_EMAIL, "")
            password = getString(MIGRATION_PASSWORD, "")
            idpService = getString(MIGRATION_IDPSERVICE, "")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_member_legacy_guest_signin_error,
            container,
            false
        )
        _binding?.lifecycleOwner = this
        binding.root.backKeyEndApp(context)
        // Making the root focusable in touch mode and giving it focus lets key events reach the
        // root view.
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()

        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loginRetryButton.safeClick {
            when (migrationType) {
                MigrationType.guesttoidp.name -> {
                    // A new view model is built on each tap, and its observers are tied to
                    // viewLifecycleOwner. When its clickedIdp fires, the full success cleanup
                    // runs.
                    val model = IdpViewModel(this, IdpProcessType.SIGNUP, true).apply {
                        initSnsState()
                    }
                    model.clickedIdp.observe(
                        viewLifecycleOwner,
                        Observer {
                            trace("### IDP CALLBACK")
                            successConvertLegacyUser()
                        }
                    )
                    callbackManager = CallbackManager.Factory.create()
                    model.clickedName.observe(
                        viewLifecycleOwner,
                        Observer { facebookSignIn() }
                    )
                    // Starts the sign-up flow of the named provider. Any other name leaves the
                    // flow unstarted.
                    when (idpService) {
                        "Facebook" -> IdpService.Facebook.func(model, IdpProcessType.SIGNUP)
                        "Google" -> IdpService.Google.func(model, IdpProcessType.SIGNUP)
                        "Twitter" -> IdpService.Twitter.func(model, IdpProcessType.SIGNUP)
                        "AppleId" -> IdpService.AppleId.func(model, IdpProcessType.SIGNUP)
                    }

                }
                MigrationType.membertomember.name -> {
                    // the stored access token is URL-decoded twice before the exchange
                    val accessToken = URLDecoder.decode(LegacyUserPreference.legacyAccessToken, "UTF-8")
                    // Sends the legacy id and the decoded token. On failure, only the message is
                    // used and the status is ignored.
                    Api.service.postConvertDrasaviaLegacyExchangeToken(
                        LegacyUserPreference.legacyNeoId,
                        URLDecoder.decode(accessToken, "UTF-8")
                    )
                        .sendWithMessage({ successConvertLegacyUser() },
                            { _, status, message -> failConvertLegacyUser(message) })

                }
                MigrationType.guesttomember.name -> {

                    // Two steps in order: fetch a sign-up session key, then encrypt the email and
                    // password with that key and its RSA modulus and exponent before posting the
                    // conversion.
                    Api.id.getSessionKey(Api.ApiService.SessionType.SIGN_UP)
                        .send({ sessionKeyModel ->

                            with(sessionKeyModel) {

                                val encrypt = encrypted(
                                    email, password,
                                    data.rsa.sessionKey,
                                    data.rsa.publicKeyModulus,
                                    data.rsa.publicKeyExponent
                                )
                                Api.id.postConvertDrasaviaLegacyGuestToMember(
                                    LegacyUserPreference.legacyNeoId,
                                    nickname,
                                    email,
                                    sessionKeyModel.data.rsa.sessionKey,
                                    encrypt
                                ).sendWithMessage(
                                    { successConvertLegacyUser() },
                                    { _, status, message -> failConvertLegacyUser(message) })
                            }
                        })
                }
                MigrationType.guesttoguest.name -> {
                    // Needs only the legacy id. On failure, only the message is shown.
                    Api.service.postConvertDrasaviaLegacyGuestToGuest(LegacyUserPreference.legacyNeoId)
                        .sendWithMessage(
                            { successConvertLegacyUser() },
                            { url, status, message -> failConvertLegacyUser(message) })
                }
            }
        }

        // This default view model exists from view creation. Unlike successConvertLegacyUser, its
        // clickedIdp observer only opens MainActivity and finishes, leaving legacy data and the
        // onboarding flag unchanged.
        idpViewModel = IdpViewModel(this, IdpProcessType.SIGNUP, true).apply {
            initSnsState()
        }
        idpViewModel?.clickedIdp?.observe(
            viewLifecycleOwner,
            Observer {
                trace("### IDP CALLBACK")
                launch<MainActivity> { }
                activity?.finish()
            })

        // Created here so that facebookSignIn and onActivityResult have a manager before any
        // retry.
        callbackManager = CallbackManager.Factory.create()
        idpViewModel?.clickedName?.observe(
            viewLifecycleOwner,
            Observer { facebookSignIn() }
        )
    }
}
