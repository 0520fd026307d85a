/*
 * Passes each activity result to NotificationSettings.onNotificationSettingsResult after casting
 * it to ActivityResult.
 */
package io.drasavia.ui.main.account.setting;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class NotificationResultCallback implements ActivityResultCallback {

    @Override
    public final void onActivityResult(Object obj) {
        // The cast throws if the callback is registered with a contract whose output is not an
        // ActivityResult.
        NotificationSettings.onNotificationSettingsResult((ActivityResult) obj);
    }
}
