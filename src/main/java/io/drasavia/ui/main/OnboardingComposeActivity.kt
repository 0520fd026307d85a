/*
 * Shows the onboarding view on first run, where the view's action registers a guest account; on
 * later runs it goes straight to post-processing. A successful registration reports app launch,
 * checks for a deferred Facebook app link, then hands onBoardPostProcessing to updateCheck. A
 * failed registration hides the overlay and shows a warning dialog. Post-processing marks
 * onboarding as shown, sets the analytics user id and forwards this activity's intent to
 * MainActivity.
 */
package io.drasavia.ui.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.facebook.applinks.AppLinkData
import com.singular.sdk.Singular
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.SingularEventLogEventNameEnum
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.analysis.sendEventLog
import io.drasavia.analysis.getBaseJsonObject
import io.drasavia.core.Config
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.model.MemberModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.ProgressOverlay
import io.drasavia.ui.main.onboarding.compose.OnboardingComposeMainView
import io.drasavia.utils.getContext
import io.drasavia.utils.updateCheck
import java.net.URLEncoder
import java.util.Locale

class OnboardingComposeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // This check and lcs(LCS.INTRO) sit in the composable body, so both run again on each
            // recomposition.
            if (Config.isFirstRun()) {
                lcs(LCS.INTRO)
                // The callback is remembered per activity, so recompositions pass the same lambda
                // to the view.
                OnboardingComposeMainView(
                    remember(this@OnboardingComposeActivity) {
                        { guestRegister() }
                    }
                )
            } else {
                // Keyed on Unit, so post-processing starts once when this branch enters
                // composition.
                LaunchedEffect(Unit) {
                    onBoardPostProcessing()
                }
            }
        }
    }

    private fun appLaunch() {
        send(Api.service.appLaunched())
        send(Api.service.appForegrounded())
    }

    /**
     * Stores the code, applies a Configuration with that tag's locale, then rewraps the base
     * context.
     */
    fun setLanguage(currentCode: String) {
        AppPreference.setLanguageCode(currentCode)
        val config = Configuration()
        config.locale = Locale.forLanguageTag(currentCode)

        onConfigurationChanged(config)
        val baseContext = this.baseContext
        AppPreference.localeWrap(baseContext, applicationContext)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    internal fun guestRegister() {
        // No overlay is shown once the activity is finishing.
        if (!isFinishing) {
            ProgressOverlay.show(this, 10000L)
        }

        // Paired flags are inverses: with guest terms visible, guestTermsOfUse is "Y" and
        // termsOfUse is empty, and hidden terms give the reverse; privacy works the same way, and
        // marketing has no pair.
        val terms = if (TermsKindsVisibility.GuestTermsOfUse.isVisibility) "Y" else ""
        val termsCheck = if (TermsKindsVisibility.GuestTermsOfUse.isVisibility) "" else "Y"
        val privacy = if (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility) "Y" else ""
        val privacyCheck = if (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility) "" else "Y"
        val marketing = if (TermsKindsVisibility.ReceiveMarketing.isVisibility) "Y" else ""

        sendWithMessage(
            responseCall = Api.service.guestRegister(
                guestTermsOfUse = terms,
                termsOfUse = termsCheck,
                privacyPolicy = privacyCheck,
                guestPrivacyCollectionAndUse = privacy,
                allowedMarketingNotification = marketing
            ),
            onSuccess = { _: MemberModel ->
                appLaunch()
                AppLinkData.fetchDeferredAppLinkData(this) { appLinkData ->
                    if (appLinkData != null) {
                        val targetUrl = appLinkData.targetUri.toString()
                        // The new intent replaces this activity's intent, so onBoardPostProcessing
                        // copies these extras to MainActivity.
                        val it = Intent()
                        it.putExtra("fromdeeplink", true)
                        it.putExtra("deeplinkurl", targetUrl)
                        it.putExtra("deeplinkreferer", "Facebook")
                        intent = it
                        // Encoding the URL first keeps its own & and = characters from splitting
                        // the appended referer parameter.
                        val deepLinkParam = URLEncoder.encode(targetUrl, "UTF-8") + "&referer=facebook"
                        nclick(
                            NClick.DEEPLINK,
                            referrer = deepLinkParam
                        )
                    }
                    // Runs whether or not any link data arrived.
                    updateCheck(context = this, func = this::onBoardPostProcessing)
                }
            },
            onFailed = { _, responseCode, _ ->
                ProgressOverlay.hide()
                if (responseCode == 409) {
                    // Only a 409 response also calls resetCommit before the warning dialog
                    // appears.
                    AppPreference.resetCommit()
                }
                CGDialog(getContext(this)!!).set(
                    getContext(this)?.resources!!.getString(R.string.warning),
                    getString(R.string.guest_account_error_explanation),
                    getContext(this)!!.getString(io.drasavia.R.string.ok)
                ).show()
            }
        )
    }

    internal fun onBoardPostProcessing() {
        ProgressOverlay.hide()

        AppPreference.setShowOnboarding(false)
        // Logs the custom-user-id event, then passes the stored user id to Singular.
        sendEventLog(
            SingularEventLogEventNameEnum.SET_CUSTOM_USERID.eventName,
            getBaseJsonObject()
        )
        Singular.setCustomUserId(UserPreference.getUserId())

        // this.intent may be the deep-link intent set in guestRegister; finish then removes
        // onboarding from the back stack.
        val it = this.intent
        val mIntent = Intent(this, MainActivity::class.java)
        mIntent.action = it.action
        mIntent.data = it.data
        it.extras?.let { bundle -> mIntent.putExtras(bundle) }
        startActivity(mIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
