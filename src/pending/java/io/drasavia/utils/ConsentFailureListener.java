/*
 * Adapts a UMP consent-info update failure into one of two GoogleMobileAdsConsentManager
 * completion paths. The path is chosen by the mode passed at construction.
 */
package io.drasavia.utils;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int mode;
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    public ConsentFailureListener(GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener onConsentGatheringCompleteListener, int i) {
        this.mode = i;
        this.listener = onConsentGatheringCompleteListener;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // Mode 0 goes to notifyConsentComplete. Any other value, not just 1, goes to
        // notifyConsentCompleteAfterForm. Both calls get the stored listener and the reported
        // FormError.
        switch (this.mode) {
            case 0:
                GoogleMobileAdsConsentManager.notifyConsentComplete(this.listener, formError);
                return;
            default:
                GoogleMobileAdsConsentManager.notifyConsentCompleteAfterForm(this.listener, formError);
                return;
        }
    }
}
