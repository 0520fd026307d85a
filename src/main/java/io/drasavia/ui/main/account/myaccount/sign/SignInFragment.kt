/*
 * Shows a sign-in or sign-up screen built with Compose and passes identity-provider work to an
 * IdpViewModel. onCreate reads the screen flags from the arguments. onCreateView uses those flags
 * to pick the process type, creates the view model and the Facebook CallbackManager, and renders
 * either the sign-up or the login composable, so it must run before onViewCreated attaches its
 * observers. A successful login goes through OnSignInListener.successLogin to loginComplete.
 * loginComplete updates user state and then either clears the back stack inside MainActivity or
 * returns RESULT_OK and finishes the host activity.
 */
package io.drasavia.ui.main.account.myaccount.sign

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material.Scaffold
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import com.facebook.CallbackManager

import io.drasavia.R as AcR
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.IdpService
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.getClass
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.IdpListItem
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.IdpProcessListener
import io.drasavia.ui.main.account.myaccount.member.MemberAccountErrorFragment
import io.drasavia.ui.main.account.myaccount.sign.compose.LoginMainView
import io.drasavia.ui.main.account.myaccount.sign.compose.SignUpMainScreen
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.utils.ExitProcess
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import app.logging.Log2

class SignInFragment : BaseFragment() {
    /**
     * Defaults to true when the argument is absent. While true, the sign-up screen and title are
     * shown and the process type stays SIGNUP.
     */
    private var isShowSignUpBtn = true
    /**
     * Null until onCreateView assigns it, and a new instance is built each time the view is
     * created.
     */
    var idpViewModel: IdpViewModel? = null
    private var isErrorScreen: Boolean = false
    private var isShowWarringPopup = false
    private var isCloseButton = true
    /**
     * A legacy user forces SIGNIN. After login or an IdP click, legacy data is cleared and
     * MainActivity is started in a new task.
     */
    private var isLegacyUser = false
    private var isSimpleSignUp = false
    /**
     * Empty when the argument is missing. It is copied to the view model and passed to the sign-up
     * screen.
     */
    private var couponCode: String = ""

    companion object {

        @JvmStatic
        fun getBundle(): Bundle {
            // Returns an empty bundle, so a fragment built from it keeps every default flag.
            val bundle = bundleOf()
            return bundle
        }

        @JvmStatic
        fun newInstance(): SignInFragment {
            val signInFragment = SignInFragment()
            return signInFragment
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): SignInFragment {
            // onCreate reads the flags from these arguments. A null bundle leaves all fields at
            // their defaults.
            val signInFragment = SignInFragment()
            signInFragment.arguments = bundle
            return signInFragment
        }
    }

    @JvmField
    var callbackManager: CallbackManager? = null

    /**
     * Can be switched to SIGNIN in onCreateView before the view model is built, because the view
     * model takes this value at construction.
     */
    var idpProcessType: IdpProcessType = IdpProcessType.SIGNUP

    /**
     * LoginMainView receives an instance of this interface. successLogin routes to loginComplete,
     * and finish closes the host activity.
     */
    interface OnSignInListener {
        fun successLogin()
        fun finish()
    }

    fun loginComplete() {
        // The error-fragment flag is cleared first, so it is reset on both branches below.
        AppPreference.setShowErrorFragment(false)

        val fragment =
            this.activity?.supportFragmentManager?.findFragmentByTag(MemberAccountErrorFragment.getSimpleName)
        // If the account error fragment is present, the app is restarted and none of the guest,
        // event or result steps below run.
        if (fragment != null) {
            context?.let {
                ExitProcess.restartApp(it)
            }
        } else {
            UserPreference.setGuest(false)
            // Two events are dispatched so that listeners refresh account info and error state
            // after the guest flag is cleared.
            dispatcherEvent("CHANGE_ACCOUNT_INFO")
            dispatcherEvent("ERROR_ACCOUNT_INFO")

            // The id "0" stands for no user and clears the stored id
            UserPreference.userId.run {
                // For example, a userId of "0" clears the logging user id, and any other value is
                // set as the id.
                if (!TextUtils.equals(this, "0")) {
                    Log2.setUserId(this)
                } else {
                    Log2.setUserId(null)
                }
            }
            io.drasavia.utils.onesignalSetUserId()

            // Inside MainActivity, popping the first back-stack entry with
            // POP_BACK_STACK_INCLUSIVE removes every entry above it as well, which returns to the
            // base screen.
            if (activity?.getClass() == MainActivity::class) {
                val lastBackStackEntryCount =
                    activity?.supportFragmentManager?.getBackStackEntryAt(0)
                if (lastBackStackEntryCount != null) {
                    val id = lastBackStackEntryCount.id
                    activity?.supportFragmentManager?.popBackStack(
                        id,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            } else {
                activity?.let { act ->
                    Intent().let { returnIntent ->
                        val bundle = Bundle().apply {
                            // The caller that started this activity for a result can read
                            // SIGN_SUCCESS=true together with RESULT_OK.
                            this.putBoolean("SIGN_SUCCESS", true)
                            returnIntent.putExtras(this)
                            act.setResult(
                                Activity.RESULT_OK,
                                returnIntent
                            )
                        }
                    }
                }
                nclick(NClick.SIGNIN_EMAIL)

                if (isLegacyUser) {
                    // The legacy data is removed before MainActivity is started in a new task, so
                    // the new screen does not see the old data.
                    LegacyUserPreference.removeLegacyData()
                    WeakReference(context).get()?.let { ctx ->
                        val intent = Intent(ctx, MainActivity::class.java)
                        intent.putExtras(bundleOf())
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        ctx.startActivity(intent)
                    }
                }

                // The block is posted to the main dispatcher rather than run inline. It checks
                // activity again because finish below is requested first.
                CoroutineScope(Job() + Dispatchers.Main).launch {
                    async {
                        if (activity != null) {
                            hideLoading()
                        }
                    }.await()
                }

                activity?.finish()
            }
        }
    }

    private fun facebookSignIn() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is forwarded to the Facebook callback manager before super, so the SDK can
        // handle its own login result.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are null, every flag keeps its field default.
        arguments?.let {
            isShowSignUpBtn = it.getBoolean(AccountActivity.IS_SHOW_SIGNUP, true)
            isShowWarringPopup = it.getBoolean(AccountActivity.IS_SHOW_WARRING_POPUP, false)
            isCloseButton = it.getBoolean(AccountActivity.IS_CLOSE_BUTTON, true)
            isLegacyUser = it.getBoolean(AccountActivity.IS_LEGACY_USER, false)
            isErrorScreen = it.getBoolean(AccountActivity.IS_FROM_ERROR_SCREEN, false)
            // The default argument means couponCode is never null, only empty.
            couponCode = it.getString("COUPON_CODE", "")
            isSimpleSignUp = it.getBoolean(AccountActivity.IS_SHOW_SIMPLE_SIGNUP, false)
        }
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Example: isLegacyUser=false and isShowSignUpBtn=true keep SIGNUP, while either
        // isLegacyUser=true or isShowSignUpBtn=false gives SIGNIN.
        if (isLegacyUser || !isShowSignUpBtn) {
            idpProcessType = IdpProcessType.SIGNIN
        }
        idpViewModel = IdpViewModel(
            fragment = this,
            mIdpProcessType = idpProcessType,
            isFromLegacyConvertScreen = isLegacyUser,
            isFromErrorScreen = isErrorScreen
        )

        // initSnsState runs before couponCode is set on the view model.
        idpViewModel?.initSnsState()
        idpViewModel?.couponCode = couponCode

        // A new CallbackManager is made for each view. onActivityResult forwards to whichever one
        // is current.
        callbackManager = CallbackManager.Factory.create()
        val onSignInListener = object: OnSignInListener {
            override fun successLogin() {
                loginComplete()
            }

            override fun finish() {
                activity?.finish()
            }
        }

        return ComposeView(requireContext()).apply {
            this.setContent {
                Scaffold(
                    topBar = {
                        CenterTopAppBar(
                            title = stringResource(
                                AcR.string.go_to_signup.takeIf {
                                    // The sign-up title is used when the sign-up screen is shown,
                                    // and the sign-in title otherwise.
                                    isShowSignUpBtn
                                } ?: AcR.string.account_signin_title_txt
                            ),
                            navigationIcon = navigationIcon(
                                painter = painterResource(id = AcR.drawable.ic_header_close),
                                onClick = {
                                    if (isErrorScreen) {
                                        // Opened from the error screen, closing pops back to that
                                        // screen. Otherwise the whole host activity is finished.
                                        parentFragmentManager.popBackStack()
                                    } else {
                                        activity?.finish()
                                    }
                                }
                            )
                        )
                    },
                    backgroundColor = colorResource(id = AcR.color.gray03),
                ) { innerPadding ->
                    if (isShowSignUpBtn) {

                        // This call sits inside the content lambda, so it runs again each time
                        // this lambda recomposes.
                        lcs(LCS.SIGNUP)
                        SignUpMainScreen(
                            fragmentManager = parentFragmentManager,
                            composeIdpViewModel = idpViewModel!!,
                            composeCallbackManager = callbackManager!!,
                            eventCouponCode = couponCode,
                            isSimpleSignUp = isSimpleSignUp
                        )
                    } else {
                        lcs(LCS.SIGNIN)
                        LoginMainView(
                            parentFragmentManager,
                            idpViewModel!!,
                            composeCallbackManager = callbackManager!!,
                            isErrorScreen,
                            onSignInListener
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The error-fragment flag is reset when the fragment is destroyed. Any exception is
            // printed instead of being allowed to interrupt onDestroy.
            AppPreference.setShowErrorFragment(false) //reset
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val idpClickCallBack = object : IdpProcessListener {
            override fun onClick(state: IdpListItem) {

            }

            override fun onClickIdpService(idpService: IdpService) {
                idpViewModel?.let {
                    idpService.func.invoke(it, idpProcessType)
                }
            }
        }

        // The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. Any emission finishes the host activity, and for a legacy user MainActivity
        // is started first.
        idpViewModel?.clickedIdp?.observe(viewLifecycleOwner) {
            if (isLegacyUser) {
                WeakReference(context).get()?.let { ctx ->
                    val intent = Intent(ctx, MainActivity::class.java)
                    intent.putExtras(bundleOf())
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(intent)
                }
            }
            activity?.finish()
        }

        idpViewModel?.clickedName?.observe(viewLifecycleOwner) {
            facebookSignIn()
        }
    }
}
