/*
 * Forwards a consent form dismissal, together with the FormError it carries, to
 * SettingsFragment$onViewCreated$7$1.onConsentFormDismissed.
 */
package io.drasavia.ui.main.account.setting;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        SettingsFragment$onViewCreated$7$1.onConsentFormDismissed(formError);
    }
}
