/*
 * Wraps the UMP consent SDK. gatherConsent first requests a consent-info update. When that
 * succeeds, it loads and shows the consent form if the SDK says one is required. Either way, it
 * reports the resulting FormError, or null, to the caller's listener. canRequestAds and
 * isPrivacyOptionsRequired read the same ConsentInformation, so callers can decide whether ads may
 * load and whether to offer the form that showPrivacyOptionsForm opens.
 */
package io.drasavia.utils

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import io.drasavia.core.isDebugMode
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

class GoogleMobileAdsConsentManager private constructor(context: Context) {
    /**
     * As a fun interface, this lets callers pass a lambda. error is null when the flow ended
     * without a form error.
     */
    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    private val consentInformation = UserMessagingPlatform.getConsentInformation(context)

    /**
     * This reads the SDK's stored consent state. It can therefore reflect a previous session
     * before gatherConsent has finished.
     */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    val isPrivacyOptionsRequired: Boolean
        get() =
            consentInformation.privacyOptionsRequirementStatus ==
                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * Xóa các quyết định về quyền riêng tư của người dùng khi còn ở trong môi trường phát triển.
     */
    fun consentResetForDebug() {
        // After a reset, the next gatherConsent treats the user as never asked and may show the
        // form again.
        consentInformation.reset()
    }

    /** Tập hợp sự đồng ý của người dùng. */
    fun gatherConsent(activity: Activity, onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener) {
        if (isDebugMode()) {
            // When the debug flag is on, geography is forced to the EEA and this device's hashed
            // id is registered as a test device. That makes the form appear even outside the EEA.
            val params = if (UserPreference.isGoogleUnpDebug) {
                val debugSettings = ConsentDebugSettings.Builder(activity)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId(AppPreference.getAppHashedDeviceId())
                    .build()

                ConsentRequestParameters.Builder()
                    .setConsentDebugSettings(debugSettings)
                    .setTagForUnderAgeOfConsent(false)
                    .build()
            } else {
                ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()
            }
            // Success here only means the status was refreshed. The form is shown only when the
            // SDK requires it, and both the success and failure paths end in the same listener
            // call.
            consentInformation.requestConsentInfoUpdate(
                activity, params, {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                        onConsentGatheringCompleteListener.consentGatheringComplete(formError)
                    }
                }, { formError ->
                    onConsentGatheringCompleteListener.consentGatheringComplete(formError)
                }
            )
        } else {
            // Release builds send no debug settings, and users are not tagged as under the age of
            // consent.
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            consentInformation.requestConsentInfoUpdate(
                activity, params, {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                        onConsentGatheringCompleteListener.consentGatheringComplete(formError)
                    }
                }, { formError ->
                    onConsentGatheringCompleteListener.consentGatheringComplete(formError)
                }
            )
        }
    }
    /** Hiển thị biểu mẫu để sửa đổi khả năng đồng ý hiện tại của người dùng. */
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        // The dismiss listener receives a FormError, or null when the form closes without error.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            return GoogleMobileAdsConsentManager(context)
        }
    }
}
