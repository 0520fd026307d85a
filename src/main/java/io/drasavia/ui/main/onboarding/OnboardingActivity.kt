/*
 * Runs the first-launch flow. On a first run it shows onboarding, and the screen's action
 * registers a guest, reports launch events, picks up any deferred deep link, gathers ad consent
 * and then forwards to MainActivity. Later runs forward at once. The activity's intent is shared
 * state: a deferred link replaces it before onBoardPostProcessing copies it into the main intent.
 */
package io.drasavia.ui.main.onboarding

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.google.android.ump.FormError
import com.facebook.applinks.AppLinkData
import dagger.hilt.android.AndroidEntryPoint
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.comic.ad.initMaxAds
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.component.showLoading
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.onboarding.compose.OnboardingComposeMainView
import io.drasavia.utils.GoogleMobileAdsConsentManager
import io.drasavia.utils.getContext
import io.drasavia.utils.updateCheck
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    /**
     * Assigned only in googleAdsConsent, before the listener that reads canRequestAds is
     * registered; any earlier access throws.
     */
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    val viewModel: OnBoardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val coroutineScope = rememberCoroutineScope()
            // A first run persists auto-selection as true. Any other run skips straight to
            // forwarding, which finishes this activity.
            if (Config.isFirstRun()) {
                lcs(LCS.INTRO)
                OnboardingComposeMainView({ guestRegister() })
                // Keyed on Unit, so the save launches once when this branch enters composition,
                // not on every recomposition.
                LaunchedEffect(Unit) {
                    coroutineScope.launch {
                        viewModel.saveIsSelectedAuto(true)
                    }
                }
            } else {
                onBoardPostProcessing()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun appLaunch() {
        Api.service.appLaunched().send()
        Api.service.appForegrounded().send()
    }

    private fun guestRegister() {
        if (!isFinishing) {
            showLoading(2, 10000L)
        }
        var termsOfUseConsent = ""
        var termsOfUseNotConsent = ""
        // Each pair gets exactly one "Y" and one empty string. For example, a visible
        // GuestTermsOfUse gives termsOfUseConsent = "Y" and termsOfUseNotConsent = "", and a
        // hidden one gives the reverse. Marketing is either "Y" or empty.
        if (TermsKindsVisibility.GuestTermsOfUse.isVisibility()) {
            termsOfUseConsent = "Y"
        } else {
            termsOfUseNotConsent = "Y"
        }
        var nonPersonalizedPv = ""
        var personalizedPv = ""
        if (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()) {
            personalizedPv = "Y"
        } else {
            nonPersonalizedPv = "Y"
        }
        var isMarketing = ""
        if (TermsKindsVisibility.ReceiveMarketing.isVisibility()) isMarketing = "Y"

        Api.service.guestRegister(
            termsOfUseConsent, termsOfUseNotConsent,
            nonPersonalizedPv,
            personalizedPv,
            allowedMarketingNotification = isMarketing
        ).sendWithMessage(
            {
                // Launch and foreground events go out first, then the deferred-link lookup runs.
                // Its callback continues to ad consent whether or not a link came back.
                appLaunch()
                // Deferred deep link from Facebook replaces the launch intent before continuing
                AppLinkData.fetchDeferredAppLinkData(this) { data ->
                    if (data != null) {
                        val deeplinkUrl = "${data.targetUri}"
                        // A fresh Intent carries only these extras, so MainActivity receives no
                        // action or data on this path.
                        val intent = Intent()
                        intent.putExtra("fromdeeplink", true)
                        intent.putExtra("deeplinkurl", deeplinkUrl)
                        intent.putExtra("deeplinkreferer", "Facebook")
                        this.intent = intent
                        nclick(
                            NClick.DEEPLINK,
                            urli = URLEncoder.encode(deeplinkUrl, "UTF-8") + "&referer=facebook"
                        )
                    }
                    googleAdsConsent()
                }
            },
            failure = {
                    _, httpStatusCode: Int, _ ->
                hideLoading()
                if (httpStatusCode == 409) {
                    // This step runs only for HTTP 409. Every failure hides loading and then shows
                    // the terms-checker dialog.
                    AppPreference.resetCommit()
                }
                CGDialog(getContext(this)!!, false).set(
                    body = getContext(this)?.resources!!.getString(R.string.load_failure_message_terms_checker),
                    ok = getString(R.string.ok_text),
                    cancel = getContext(this)!!.getString(R.string.cancel),
                ).show()
            }
        )
    }

    private fun googleAdsConsent() {
        googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(applicationContext)
        googleMobileAdsConsentManager.gatherConsent(this, object : GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
            override fun consentGatheringComplete(error: FormError?) {
                // Runs even when a FormError is reported, with onBoardPostProcessing as
                // updateCheck's continuation. Max ads are initialised only when consent allows ad
                // requests.
                updateCheck(::onBoardPostProcessing)
                if (googleMobileAdsConsentManager.canRequestAds) {
                    trace("### googleAdsConsent canRequestAds = true")
                    initMaxAds(this@OnboardingActivity)
                }
            }
        })
    }

    private fun onBoardPostProcessing() {
        hideLoading()
        AppPreference.setShowOnboarding(false)

        // Reads the current intent, which the deferred-link callback may have replaced, and copies
        // its action, data and extras into the MainActivity intent.
        val intent = intent
        val intentMain = Intent(this, MainActivity::class.java)
        intentMain.action = intent.action
        intentMain.data = intent.data
        if (intent.extras != null) {
            intentMain.putExtras(intent.extras!!)
        }
        startActivity(intentMain)
        finish()
    }

    /**
     * Stores the code and applies a Configuration whose locale comes from the language tag, so
     * "en-US" gives language en and region US. It then wraps the contexts using
     * AppPreference.localeCode.
     */
    fun setLanguage(currentCode: String) {
        trace("##### setLanguage : $currentCode")
        AppPreference.setLanguageCode(currentCode)
        val conf = Configuration()
        conf.locale = Locale.forLanguageTag(currentCode)
        onConfigurationChanged(conf)
        AppPreference.localeWrap(baseContext, applicationContext, AppPreference.localeCode)
    }

    /**
     * Passes the base context through unchanged; locale wrapping happens in setLanguage instead.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

}
