package io.drasavia.debug

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import io.drasavia.preferences.AppPreference

class AdmobHandle {

    fun consentGrantedActivate(
        activity: Activity,
        isDebug: Boolean,
        context: Context,
        onConsentUpdated: (ConsentInformation) -> Unit
    ) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        val params = if (isDebug) {
            val debugSettings = ConsentDebugSettings.Builder(context)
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
        consentInformation.requestConsentInfoUpdate(
            activity, params, {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                    onConsentUpdated(consentInformation)
                }
            }, {
                onConsentUpdated(consentInformation)
            }
        )
    }

    fun setDebugTestDeviceHashedId(context: Context) {
        val debugSettings = ConsentDebugSettings.Builder(context)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId(TEST_DEVICE_HASHED_ID_1)
            .addTestDeviceHashedId(TEST_DEVICE_HASHED_ID_2)
            .build()
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .setTagForUnderAgeOfConsent(false)
            .build()
        UserMessagingPlatform.getConsentInformation(context)
            .requestConsentInfoUpdate(context as Activity, params, {}, {})
    }

    companion object {
        const val TEST_DEVICE_HASHED_ID_1 = "TEST_DEVICE_HASHED_ID_1"
        const val TEST_DEVICE_HASHED_ID_2 = "TEST_DEVICE_HASHED_ID_2"
    }
}
