/*
 * Sends a switch's checked-state change to one of five NotificationSettings handlers, chosen by
 * the id given at construction, so one class can serve several switches.
 */
package io.drasavia.ui.main.account.setting;

import android.widget.CompoundButton;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int listenerId;
    /**
     * Passed to the chosen handler, along with the button and its new checked state.
     */
    public final NotificationSettings settings;

    public NotificationToggleListener(NotificationSettings settings, int listenerId) {
        this.listenerId = listenerId;
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Ids 0 to 3 select the mail, subscription, free recovery push and gift handlers. Any
        // other id, such as 4 or -1, goes to the marketing handler.
        switch (listenerId) {
            case 0:
                NotificationSettings.onMailSwitchChecked(settings, compoundButton, isChecked);
                break;
            case 1:
                NotificationSettings.onSubscriptionSwitchChecked(settings, compoundButton, isChecked);
                break;
            case 2:
                NotificationSettings.onFreeRecoveryPushChecked(settings, compoundButton, isChecked);
                break;
            case 3:
                NotificationSettings.onGiftSwitchChecked(settings, compoundButton, isChecked);
                break;
            default:
                NotificationSettings.onMarketingSwitchChecked(settings, compoundButton, isChecked);
                break;
        }
    }
}
