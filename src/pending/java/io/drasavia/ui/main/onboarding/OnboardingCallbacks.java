/*
 * Lets one object act as both the deferred app-link completion handler and the ads-consent
 * listener for an OnboardingActivity. Each callback's argument is forwarded, with the stored
 * activity, to a static handler.
 */
package io.drasavia.ui.main.onboarding;

import com.facebook.applinks.AppLinkData;
import com.google.android.ump.FormError;

import io.drasavia.utils.GoogleMobileAdsConsentManager;

public final class OnboardingCallbacks implements AppLinkData.CompletionHandler, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {
    public final OnboardingActivity activity;
    public OnboardingCallbacks(OnboardingActivity onboardingActivity) {
        this.activity = onboardingActivity;
    }
    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        OnboardingActivity$guestRegister$1.onDeepLinkFetched(activity, appLinkData);
    }
    @Override
    public final void consentGatheringComplete(FormError formError) {
        // Passes formError on unchanged, null included.
        OnboardingActivity.onConsentFormResult(activity, formError);
    }
}
