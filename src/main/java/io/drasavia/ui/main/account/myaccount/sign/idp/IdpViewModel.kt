/*
 * Links external identity providers to a member account from a fragment, covering sign-in,
 * sign-up, mapping and removal. Apple and Twitter fetch an authorize URL and open a dialog that
 * reports back through the Interaction callbacks. Facebook uses a hidden LoginButton with a
 * LoginManager callback, and Google uses Credential Manager. Each path hands its token to
 * processIdpConnect, which branches on IdpProcessType into IdpProcess calls. Outcomes reach
 * observers through clickedIdp on success and idpError on failure, and the Google launcher is
 * registered on the fragment at construction, so the view model must be built before the fragment
 * is started.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.IdpListItem
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.component.showLoading
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.utils.goto
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment is kept for its context, activity and result registration, and mIdpProcessType
 * picks the processIdpConnect branch for every provider path.
 */
class IdpViewModel(
    var fragment: BaseFragment,
    var mIdpProcessType: IdpProcessType,
    var isFromLegacyConvertScreen: Boolean = false,
    var isFromErrorScreen: Boolean = false
) : ViewModel(), Interaction {

    /**
     * Set only by facebook(), with the literal "facebook".
     */
    val clickedName: MutableLiveData<String> = MutableLiveData()
    /**
     * Gets one IdpListItem per successful connect, built with the provider's icon, label, "remove"
     * and the delete action text, and not expanded.
     */
    val clickedIdp: MutableLiveData<IdpListItem> = MutableLiveData()
    /**
     * Holds the error code and a provider name. Facebook, Apple and Twitter post their label,
     * while Google posts Google_oidc.keyName.
     */
    val idpError: MutableLiveData<Pair<Int, String>> = MutableLiveData()
    val clickedRemove: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts as isFromErrorScreen and is read only in the SIGNIN error branch of
     * processIdpConnect, where true skips the confirmation dialog.
     */
    var checkFromErrorScreen: Boolean = isFromErrorScreen
    /**
     * Passed only to idpSignUp on the non-legacy SIGNUP path; stays empty unless a caller sets it
     * first.
     */
    var couponCode: String = ""

    var mCredentialManager: CredentialManager? = null

    fun appleSign() {
        // Asks the server for an Apple authorize URL; the response handler below runs only if send
        // delivers a result.
        Api.service.memberExternalIdpAuthorizeUrl(
            MemberMyAccountFragment.ExternalIdpName.Apple.keyName
        ) send {
            // Passing this view model as the interaction routes the dialog's outcome to
            // onAppleEmailSuccess or onAppleEmailFailed.
            AppleSignInDialog(
                fragment.requireContext(),
                mIdpProcessType.name,
                url = it.data.authorizeUrl,
                interaction = this@IdpViewModel
            ).show()
        }
    }

    fun twitterSign() {
        Api.service.memberExternalIdpAuthorizeUrl(
            MemberMyAccountFragment.ExternalIdpName.Twitter.keyName
        ) send {
            // This dialog reports back through onTwitterAuthorizeSuccess or
            // onTwitterAuthorizeFailed.
            TwitterSignInDialog(
                fragment.requireContext(),
                mIdpProcessType.name,
                url = it.data.authorizeUrl,
                interaction = this@IdpViewModel
            ).show()
        }
    }

    fun facebook() {
        // Only signals the click; the Facebook login itself is started by facebookActivityResult.
        clickedName.postValue("facebook")
    }

    /**
     * Launcher for the system add-account screen that googleAccount opens when no Google
     * credential is found.
     */
    private val googleAccountForResult = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The retry passes a null launcher, so a second NoCredentialException ends quietly
            // instead of reopening the add-account screen.
            googleAccount(CoroutineScope(Dispatchers.Default), fragment.requireContext(), null)
        } else {
            trace(
                "GoogleSignIn",
                "Account addition was cancelled or failed."
            )
        }
    }

    private fun handleFacebookAccessToken(token: AccessToken) {
        // The Facebook sign-in event is logged before the server result is known, unlike Apple and
        // Twitter, which log only on success.
        nclick(NClick.SIGNIN_WITH_FACEBOOK)

        fragment.activity?.let {
            // Shown here and hidden by both callbacks below, so each outcome clears the spinner.
            it.showLoading(1, 0L)
        }

        // The Facebook token goes in as accessToken, and no idToken is sent.
        processIdpConnect(
            mIdpProcessType,
            MemberMyAccountFragment.ExternalIdpName.Facebook,
            accessToken = token.token,
            successProcess = {
                fragment.activity?.let {
                    hideLoading()
                }
                clickedIdp.postValue(
                    IdpListItem(
                        R.drawable.ic_idp_facebook_black_44,
                        "Facebook",
                        "remove",
                        R.string.member_delete_action.toStringFromRes,
                        false
                    )
                )
                if (isFromLegacyConvertScreen) {
                    // In the legacy conversion flow, old user data is dropped and MainActivity
                    // opened before the current activity is finished.
                    LegacyUserPreference.removeLegacyData()
                    goto<MainActivity>()
                }
                fragment.activity?.finish()
            },
            errorProcess = { code, message ->
                fragment.activity?.let {
                    hideLoading()
                }
                showToast(message)
                idpError.postValue(code to "Facebook")
                LoginManager.getInstance().logOut()
            },
            isFromLegacyConvertScreen = isFromLegacyConvertScreen
        )
    }

    fun googleSignIn() {
        // Passing googleAccountForResult lets a missing account lead to the add-account screen and
        // one automatic retry.
        googleAccount(CoroutineScope(Dispatchers.Default), fragment.requireContext(), googleAccountForResult)
    }

    fun initSnsState() {
        val server_client_id =
            if (StoreInfo.instance.getAppServiceType() == BaseStoreInfo.AppServiceType.global) {
                // The global service type uses default_web_client_id; any other type uses
                // default_web_client_id_kr.
                fragment.getString(R.string.default_web_client_id)
            } else {
                fragment.getString(R.string.default_web_client_id_kr)
            }
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(server_client_id)
            .requestServerAuthCode(server_client_id)
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(fragment.requireContext(), gso)

        // Signing out right after building the client drops any account it remembers, so a later
        // sign-in through it does not reuse one silently.
        mGoogleSignInClient?.signOut()
    }

    /**
     * Null until initSnsState runs; nothing else in this class assigns it.
     */
    var mGoogleSignInClient: GoogleSignInClient? = null

    fun facebookActivityResult(callbackManager: CallbackManager?) {
        // An off-screen LoginButton bound to the fragment drives the Facebook SDK login with email
        // and public_profile permissions.
        val loginBtn = LoginButton(context = fragment.requireContext())
        loginBtn.setFragment(fragment)
        loginBtn.setPermissions("email", "public_profile")

        // The callback is registered on the shared LoginManager, so results arrive only through
        // the CallbackManager passed in.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    trace("### facebook:onCancel")
                    // Logging out on cancel and on error leaves no half-finished SDK session
                    // behind.
                    LoginManager.getInstance().logOut()
                }

                override fun onError(error: FacebookException) {
                    trace("### facebook:onError:$error")
                    LoginManager.getInstance().logOut()
                }

                override fun onSuccess(result: LoginResult) {
                    trace("### facebook:onSuccess")
                    // The token is handed to the server flow first; the Graph request below does
                    // not feed into it.
                    handleFacebookAccessToken(result.accessToken)

                    // Requests id, name, email and gender for the logged-in user; the response is
                    // only checked for an email field.
                    val request = GraphRequest.newMeRequest(
                        result.accessToken
                    ) { `object`, response ->
                        if (response?.error == null) {
                            `object`?.has("email")!!
                        }
                    }

                    val parameters = Bundle()
                    parameters.putString("fields", "id, name, email, gender")
                    request.parameters = parameters
                    request.executeAsync()

                    // Logout runs while the Graph request may still be in flight; both it and the
                    // connect call already hold the token.
                    LoginManager.getInstance().logOut()
                }
            }
        )
        // Clicking only after registerCallback ensures the login result has a callback to reach.
        loginBtn.performClick()
    }

    override fun onAppleEmailSuccess(token: String) {
        // Apple's token is sent as idToken, with no accessToken.
        processIdpConnect(
            mIdpProcessType,
            MemberMyAccountFragment.ExternalIdpName.Apple,
            idToken = token,
            successProcess = {
                nclick(NClick.SIGNIN_WITH_APPLE)
                fragment.activity?.let {
                    hideLoading()
                }
                clickedIdp.postValue(
                    IdpListItem(
                        R.drawable.ic_idp_apple_black_44,
                        "Apple",
                        "remove",
                        R.string.member_delete_action.toStringFromRes,
                        false
                    )
                )
                if (isFromLegacyConvertScreen) {
                    LegacyUserPreference.removeLegacyData()
                    goto<MainActivity>()
                }
                fragment.activity?.finish()
            },
            errorProcess = { code, message ->
                fragment.activity?.let {
                    hideLoading()
                }
                showToast(message)
                idpError.postValue(code to "Apple")
            },
            isFromLegacyConvertScreen = isFromLegacyConvertScreen
        )
    }

    /**
     * A failure reported by the Apple dialog does nothing here; no error is posted and no loading
     * is hidden.
     */
    override fun onAppleEmailFailed(sub: String) {
    }

    override fun onTwitterAuthorizeSuccess(token: String) {
        // Twitter's token is sent as accessToken, with no idToken.
        processIdpConnect(
            mIdpProcessType,
            MemberMyAccountFragment.ExternalIdpName.Twitter,
            accessToken = token,
            successProcess = {
                nclick(NClick.SIGNIN_WITH_TWITTER)
                fragment.activity?.let {
                    hideLoading()
                }
                clickedIdp.postValue(
                    IdpListItem(
                        R.drawable.ic_idp_twitter_black_44,
                        "Twitter",
                        "remove",
                        R.string.member_delete_action.toStringFromRes,
                        false
                    )
                )
                if (isFromLegacyConvertScreen) {
                    LegacyUserPreference.removeLegacyData()
                    goto<MainActivity>()
                }
                fragment.activity?.finish()
            },
            errorProcess = { code, message ->
                fragment.activity?.let {
                    hideLoading()
                }
                showToast(message)
                idpError.postValue(code to "Twitter")
            },
            isFromLegacyConvertScreen = isFromLegacyConvertScreen
        )
    }

    /**
     * A Twitter authorize failure is ignored, as for Apple.
     */
    override fun onTwitterAuthorizeFailed(token: String) {
    }

    /*** Google Login */
    fun googleActivityResult(data: Intent?, token: String = "") {
        // The data intent is never read; only token matters, and it is sent as both idToken and
        // accessToken.
        nclick(NClick.SIGNIN_WITH_GOOGLE)
        processIdpConnect(
            mIdpProcessType,
            MemberMyAccountFragment.ExternalIdpName.Google_oidc,
            idToken = token,
            accessToken = token,
            successProcess = {
                trace("@@@@@@@@@@@@@@@@@@@@@ ", "successProcess")
                fragment.activity?.let {
                    // Unlike the Facebook, Apple and Twitter success paths, this one does not
                    // finish the activity.
                    hideLoading()
                }

                clickedIdp.postValue(
                    IdpListItem(
                        R.drawable.ic_idp_google_black_44,
                        MemberMyAccountFragment.ExternalIdpName.Google_oidc.label,
                        "remove",
                        action = R.string.member_delete_action.toStringFromRes,
                        isExpanded = false
                    )
                )
                if (isFromLegacyConvertScreen) {
                    LegacyUserPreference.removeLegacyData()
                    goto<MainActivity>()
                }
            },
            errorProcess = { code, message ->
                trace("@@@@@@@@@@@@@@@@@@@@@ ", "errorProcess")
                fragment.activity?.let {
                    hideLoading()
                }
                showToast(message)
                idpError.postValue(code to MemberMyAccountFragment.ExternalIdpName.Google_oidc.keyName)
            },
            isFromLegacyConvertScreen = isFromLegacyConvertScreen
        )
    }

    /*** Already Added Google Account Login */

    fun googleAccount(
        coroutineScope: CoroutineScope,
        context: Context,
        startAddAccountIntentLauncher: ActivityResultLauncher<Intent>?
    ) {
        // A new CredentialManager is built per call from the given context.
        val credentialManager = CredentialManager.create(context)

        val server_client_id =
            if (StoreInfo.instance.getAppServiceType() == BaseStoreInfo.AppServiceType.global) {
                fragment.getString(R.string.default_web_client_id)
            } else {
                fragment.getString(R.string.default_web_client_id_kr)
            }

        val passwordOption = GetPasswordOption()

        val signInWithGoogleOption: GetSignInWithGoogleOption =
            GetSignInWithGoogleOption.Builder(server_client_id)
                .setNonce(null) // Set this if required for server-side nonce verification
                .build()

        // The Google ID option is the only credential option added to the request below.
        val googleIdOption = getGoogleIdOption(server_client_id, context)

        val googleSignRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        // Runs on the caller's scope, which is Dispatchers.Default from both callers here, so
        // googleActivityResult runs off the main thread; the LiveData fields use postValue, which
        // works from any thread.
        coroutineScope.launch {
            try {
                val result = credentialManager.getCredential(
                    context = context,
                    request = googleSignRequest
                )
                // extract custom credential from the GetCredentialResponse
                val credential = result.credential
                // Only a CustomCredential of the Google ID token type is accepted; any other
                // credential ends the coroutine without a callback or error.
                if (credential is CustomCredential) {
                    if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                        val googleIdTokenCredential =
                            GoogleIdTokenCredential.createFrom(credential.data)
                        var google_token = googleIdTokenCredential.idToken
                        googleActivityResult(null, google_token)
                    }
                }
            } catch (e: NoCredentialException) {
                e.printStackTrace()
                // With a launcher, the add-account screen opens and googleAccountForResult retries
                // on RESULT_OK; with null, nothing more happens.
                startAddAccountIntentLauncher?.launch(addGoogleAccountIntent)
            } catch (e: GetCredentialProviderConfigurationException) {
                e.printStackTrace()
                // The toast is moved to the main thread because this coroutine runs on a
                // background dispatcher.
                launch(Dispatchers.Main) { showToast(e.message ?: e.toString()) }
            } catch (e: GetCredentialCancellationException) {
                // A user cancel is only logged, with no toast or error.
                e.printStackTrace()
            } catch (e: GetCredentialException) {
                // GetCredentialException is the parent of the three exceptions caught above, so it
                // must stay after them or they would never be reached.
                e.printStackTrace()
            } catch (e: GoogleIdTokenParsingException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A new intent on every read, opening the system add-account screen limited to the
     * "com.google" account type.
     */
    val addGoogleAccountIntent: Intent
        get() {
            val intent = Intent(Settings.ACTION_ADD_ACCOUNT)
            intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
            return intent
        }

    fun processIdpDelete(
        processType: IdpProcessType,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        successProcess: () -> Unit,
        errorProcess: (code: Int, message: String) -> Unit
    ) {
        // No tokens are sent; processType is passed through unchanged, so removal happens only
        // when the caller passes DELETE.
        processIdpConnect(
            processType,
            externalIdpName,
            successProcess = successProcess,
            errorProcess = errorProcess
        )
    }

    fun processIdpConnect(
        processType: IdpProcessType,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        idToken: String? = null,
        accessToken: String? = null,
        cellPhone: String? = null,
        marketInfoAgree: String? = null,
        successProcess: () -> Unit,
        errorProcess: (code: Int, message: String) -> Unit,
        isFromLegacyConvertScreen: Boolean = false
    ) {
        trace(
            "@@@@@@@@@@@@@@@@@@@  processIdpConnect ",
            processType,
            externalIdpName,
            idToken,
            accessToken,
            cellPhone,
            marketInfoAgree,
            isFromLegacyConvertScreen
        )

        // The route depends only on processType; isFromLegacyConvertScreen matters only for
        // SIGNUP.
        when (processType) {
            IdpProcessType.SIGNIN -> {
                // Sign-in first runs idpCheck, and idpSignIn runs only if the fragment still has
                // an activity when the check succeeds.
                IdpProcess().idpCheck(
                    idToken,
                    accessToken,
                    externalIdpName,
                    afterProcessFunc = {
                        fragment.activity?.let {
                            IdpProcess().idpSignIn(
                                idToken,
                                accessToken,
                                externalIdpName,
                                {
                                    // Before the caller's success handler runs, the
                                    // show-error-fragment flag is cleared.
                                    AppPreference.setShowErrorFragment(false)
                                    successProcess()
                                },
                                errorProcess
                            )
                        }
                    },
                    errorProcessFunc = {
                        fragment.activity?.let {
                            // The check failed, so loading is hidden before any dialog, and
                            // nothing more happens if the activity is gone.
                            hideLoading()
                        }

                        val context = fragment.activity
                        if (context == null) {
                            // do nothing
                            return@idpCheck
                        } else {
                            // Coming from the error screen, sign-in continues at once; otherwise a
                            // dialog asks first.
                            if (checkFromErrorScreen) {
                                IdpProcess().idpSignIn(
                                    idToken,
                                    accessToken,
                                    externalIdpName,
                                    successProcess,
                                    errorProcess
                                )
                            } else {
                                // One button's callback runs idpSignIn and the other does nothing,
                                // so the flow can end with neither success nor error reported.
                                CGDialog(context, false).set(
                                    R.string.idp_general_confirm.toStringFromRes,
                                    context.getString(
                                        R.string.idp_signin_process_mapping,
                                        externalIdpName.label
                                    ),
                                    R.string.idp_mapping_action_signup.toStringFromRes,
                                    R.string.action_login.toStringFromRes,
                                    {
                                        IdpProcess().idpSignIn(
                                            idToken,
                                            accessToken,
                                            externalIdpName,
                                            successProcess,
                                            errorProcess
                                        )
                                    }, {}
                                ).show()
                            }
                        }
                    }
                )
            }

            IdpProcessType.SIGNUP -> {
                // Legacy conversion goes straight to idpLegacySignUp and skips idpCheck.
                if (isFromLegacyConvertScreen) {
                    IdpProcess().idpLegacySignUp(
                        idToken,
                        accessToken,
                        externalIdpName,
                        successProcess,
                        errorProcess
                    )
                } else {
                    IdpProcess().idpCheck(
                        idToken,
                        accessToken,
                        externalIdpName,
                        afterProcessFunc = {
                            fragment.activity?.let {
                                // Sign-up sends the optional phone and marketing-consent values
                                // plus couponCode, and only runs if an activity is still attached.
                                IdpProcess().idpSignUp(
                                    idToken,
                                    accessToken,
                                    externalIdpName,
                                    cellPhone,
                                    marketInfoAgree,
                                    {
                                        fragment.activity?.let {
                                            val returnIntent = Intent()
                                            returnIntent.putExtras(
                                                bundleOf(
                                                    "SIGN_SUCCESS" to true,
                                                    "SIGN_SUCCESS_OK" to "SIGN_SUCCESS_OK"
                                                )
                                            )
                                            // The result is set before successProcess, whose
                                            // Facebook, Apple and Twitter versions finish the
                                            // activity, so the opener receives RESULT_OK with
                                            // SIGN_SUCCESS true.
                                            it.setResult(Activity.RESULT_OK, returnIntent)
                                        }
                                        successProcess()
                                    },
                                    errorProcess,
                                    couponCode
                                )
                            }
                        },
                        errorProcessFunc = {
                            fragment.activity?.let {
                                hideLoading()
                            }
                            val context = fragment.activity
                            if (context == null) {
                                // do nothing
                            } else {
                                // A failed check here shows the account-exists message; both
                                // buttons do nothing and no errorProcess is called.
                                CGDialog(context, false).set(
                                    "",
                                    context.getString(R.string.singin_email_account_exist),
                                    content2 = R.string.idp_mapping_action_ok.toStringFromRes,
                                    buttonOk = {},
                                    buttonCancel = {}
                                ).show()
                            }
                        }
                    )
                }
            }

            IdpProcessType.MAPPING -> {
                // Mapping calls idpMapping directly, with no check and no dialog.
                IdpProcess().idpMapping(
                    idToken,
                    accessToken,
                    externalIdpName,
                    successProcess,
                    errorProcess
                )
            }

            IdpProcessType.DELETE -> {
                // Removal needs only the provider name; any tokens passed in are ignored.
                IdpProcess().idpDelete(
                    externalIdpName,
                    successProcess,
                    errorProcess
                )
            }
        }
    }

    private fun getGoogleIdOption(server_client_id: String, context: Context): GetGoogleIdOption {
        // A random UUID is hashed with SHA-256 into 32 bytes.
        val text = UUID.randomUUID().toString()
        // Get the hashed value as byte array
        val byteData = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
        var output = ""
        // This byteData array needs to be converted to hex
        // to generate the ouput string
        for (i in byteData.indices) {
            // Each byte becomes two lowercase hex digits, e.g. -1 gives "ff" and 10 gives "0a", so
            // 32 bytes yield 64 characters.
            output += "%02x".format(byteData[i])
        }
        // With the authorized-accounts filter and auto-select off, the picker lists every Google
        // account on the device and waits for the user to choose one.
        return GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(server_client_id)
            .setAutoSelectEnabled(false) // default false
            .setNonce(null) // Set this if required for server-side nonce verification
            .build()
    }
}
