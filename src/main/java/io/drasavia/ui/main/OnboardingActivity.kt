/*
 * Decides at launch whether to show the onboarding screen or forward straight to MainActivity. On
 * a first run, a click in the composed view starts guest registration. On success it reports the
 * launch, checks for a deferred Facebook app link and then gathers ad consent. When consent
 * finishes, onBoardPostProcessing is handed to updateCheck. Any deferred link replaces this
 * activity's intent, so its extras are carried along when onBoardPostProcessing forwards that
 * intent to MainActivity.
 */
package io.drasavia.ui.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import com.facebook.applinks.AppLinkData
import com.google.android.ump.FormError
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
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.comic.ad.initMaxAds
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.LoadingIndicator
import io.drasavia.ui.main.onboarding.compose.OnboardingComposeMainView
import io.drasavia.utils.GoogleMobileAdsConsentManager
import io.drasavia.utils.getContext
import io.drasavia.utils.updateCheck
import java.net.URLEncoder
import java.util.Locale

class OnboardingActivity : BaseActivity() {
    /**
     * Assigned only in googleAdsConsent; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {

            // On later runs no onboarding UI is composed; the activity forwards at once.
            if (Config.isFirstRun()) {
                lcs(LCS.INTRO)
                OnboardingComposeMainView(
                    onClicked = {
                        guestRegister()
                    }
                )
            } else {
                onBoardPostProcessing()
            }
        }

    }

    /**
     * Sends both launch and foreground events, called only after guest registration succeeds.
     */
    private fun appLaunch() {
        send(Api.service.appLaunched())
        send(Api.service.appForegrounded())
    }

    private fun googleAdsConsent() {
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
        googleMobileAdsConsentManager.gatherConsent(
            this,
            object : GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
                override fun consentGatheringComplete(consentError: FormError?) {
                    // Passes onBoardPostProcessing as updateCheck's callback, whether or not
                    // consent reported an error.
                    updateCheck(this@OnboardingActivity, ::onBoardPostProcessing)
                    // Max ads are initialised only when the consent manager reports that ads may
                    // be requested.
                    if (googleMobileAdsConsentManager.canRequestAds) {
                        trace("### googleAdsConsent canRequestAds = true")
                        initMaxAds(this@OnboardingActivity)
                    }
                }
            })
    }

    private fun guestRegister() {
        // Avoids showing the indicator on an activity that is already closing.
        if (!isFinishing) {
            LoadingIndicator.show(this, 10000L, 2)
        }

        val agreeGuestTermsOfUse: String
        val notAgreeGuestTermsOfUse: String
        // Exactly one of each agree/not-agree pair is "Y" and the other is empty: a visible terms
        // kind counts as agreed, a hidden one as not agreed.
        if (TermsKindsVisibility.GuestTermsOfUse.isVisibility()) {
            agreeGuestTermsOfUse = "Y"
            notAgreeGuestTermsOfUse = ""
        } else {
            notAgreeGuestTermsOfUse = "Y"
            agreeGuestTermsOfUse = ""
        }

        val agreeGuestPrivacyPolicyTermsOfUse: String
        val notAgreeGuestPrivacyPolicyTermsOfUse: String
        if (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()) {
            agreeGuestPrivacyPolicyTermsOfUse = "Y"
            notAgreeGuestPrivacyPolicyTermsOfUse = ""
        } else {
            notAgreeGuestPrivacyPolicyTermsOfUse = "Y"
            agreeGuestPrivacyPolicyTermsOfUse = ""
        }

        // Marketing consent has no separate not-agree flag; a hidden kind just sends an empty
        // string.
        val agreeGuestUserPushAdsMsg = if (TermsKindsVisibility.ReceiveMarketing.isVisibility()) "Y" else ""

        // The privacy arguments are passed not-agree first, matching guestRegister's positional
        // order.
        sendWithMessage(
            Api.service.guestRegister(
                agreeGuestTermsOfUse,
                notAgreeGuestTermsOfUse,
                notAgreeGuestPrivacyPolicyTermsOfUse,
                agreeGuestPrivacyPolicyTermsOfUse,
                allowedMarketingNotification = agreeGuestUserPushAdsMsg
            ), { _ ->
                appLaunch()

                // The callback runs even when no deferred link exists, so googleAdsConsent is
                // reached either way.
                AppLinkData.fetchDeferredAppLinkData(this) { appLinkData ->
                    appLinkData?.let {
                        val targetUri: Uri? = appLinkData.targetUri
                        val deeplinkurl = "$targetUri"
                        val intent = Intent().apply {
                            putExtra("fromdeeplink", true)
                            putExtra("deeplinkurl", deeplinkurl)
                            putExtra("deeplinkreferer", "Facebook")
                        }
                        // Replacing the intent means onBoardPostProcessing later forwards these
                        // three extras. The new intent carries no action or data.
                        setIntent(intent)
                        "&referer=facebook".let { queryParam ->
                            nclick(
                                NClick.DEEPLINK,
                                url = "${URLEncoder.encode(deeplinkurl, "UTF-8")}$queryParam"
                            )
                        }
                    }
                    // Consent gathering starts only after the deferred link lookup has answered.
                    googleAdsConsent()
                }
            },
            { _, code, _ ->
                LoadingIndicator.dismiss()
                // A 409 response also resets stored preferences before the warning is shown.
                if (code == 409) {
                    AppPreference.resetCommit()
                }
                // getContext(this) must be non-null here; the !! operators throw otherwise.
                CGDialog(getContext(this)!!)
                    .set(
                        title = getContext(this)?.resources!!.getString(R.string.warning),
                        message = "${getString(R.string.guest_account_error_explanation)}",
                        confirmButton = getContext(this)!!.getString(R.string.ok)
                    )
                    .show()
            })
    }

    /**
     * Closes the loading indicator opened by guestRegister and records that onboarding should not
     * be shown again.
     */
    private fun onBoardPostProcessing() {
        LoadingIndicator.dismiss()

        AppPreference.setShowOnboarding(false)

        // Copies action, data and any extras so MainActivity receives whatever this activity was
        // started or re-intented with.
        val onboardingIntent = intent
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.action = onboardingIntent.action
        mainIntent.data = onboardingIntent.data

        if (onboardingIntent.extras != null) {
            mainIntent.putExtras(onboardingIntent.extras!!)
        }

        startActivity(mainIntent)
        // Finishing removes onboarding from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    /**
     * Stores the code, then applies it as the locale of a fresh Configuration through
     * onConfigurationChanged before rewrapping the contexts.
     */
    fun setLanguage(currentCode: String) {
        AppPreference.setLanguageCode(currentCode)
        val config = Configuration()
        config.locale = Locale.forLanguageTag(currentCode)
        onConfigurationChanged(config)
        AppPreference.localeWrap(baseContext, applicationContext)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
