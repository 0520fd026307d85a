/*
 * Receives Firebase Cloud Messaging callbacks. An incoming message is parsed and handed to the
 * push message handler along with its sender. A refreshed token triggers registration of that
 * token. The app key and service zone come from stored preferences, and an existing push instance
 * for the app key is reused or a new one is rebuilt from stored settings. The outcome is written
 * to the audit log together with the previously stored token.
 */
package com.pridalio.android.push.fcm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pridalio.android.ServiceZone;
import com.pridalio.android.ToastSdk;
import com.pridalio.android.logger.LogLevel;
import com.pridalio.android.push.PushLog;
import com.pridalio.android.push.PushResult;
import com.pridalio.android.push.RegisterTokenCallback;
import com.pridalio.android.push.ToastPushConfiguration;
import com.pridalio.android.push.ToastPushInstance;
import com.pridalio.android.push.ToastPushMessageHandler;
import com.pridalio.android.push.TokenInfo;
import com.pridalio.android.push.audit.PushAuditLogger;
import com.pridalio.android.push.flow.RegisterTokenFlow;
import com.pridalio.android.push.internal.PushPreferences;

import java.util.HashMap;

public class FirebaseMessageReceiver extends FirebaseMessagingService {

    private static final String TAG = FirebaseMessageReceiver.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        final RemoteMessageParser parser = new RemoteMessageParser(remoteMessage);
        ToastPushMessageHandler.post(this, parser.parse(this), remoteMessage.getFrom());
    }

    @Override
    public void onNewToken(String newToken) {
        final PushPreferences preferences = PushPreferences.getPreferences(this);
        final String appKey = preferences.getAppKey();
        final ServiceZone serviceZone = preferences.getServiceZone();
        // Both values are stored by an earlier initialization. Without them no configuration can
        // be built, so the new token is only logged at info level and not registered.
        if (TextUtils.isEmpty(appKey) || serviceZone == null) {
            PushLog.i(TAG, "It's the first time that you get a token. Or " +
                    "You must initialize the ToastPush by calling ToastPush.initialize(...).");
            return;
        }

        ToastPushInstance instance = ToastPushInstance.getInstance(appKey);
        // When no instance exists for this app key, one is built from the persisted zone, country
        // and language with push type "FCM". It is given the SDK's current user id, so the flow
        // below has a configuration and a user.
        if (instance == null) {
            final String country = preferences.getCountry();
            final String language = preferences.getLanguage();

            instance = ToastPushInstance.newInstance("FCM",
                    new ToastPushConfiguration.Builder(this, appKey)
                            .setServiceZone(serviceZone)
                            .setCountry(country)
                            .setLanguage(language)
                            .build());
            instance.setUserId(ToastSdk.getUserId());
        }

        // This is the token stored by the last successful registration. It is read before the flow
        // runs because a successful flow overwrites the stored value.
        final String oldToken = preferences.getToken(this, "FCM");
        final FirebaseMessageReceiver receiver = this;
        // A null agreement makes the flow query the previous registration for its agreement and
        // user id before registering, rather than registering straight away.
        final RegisterTokenFlow flow = new RegisterTokenFlow(this, instance, null,
                new RegisterTokenCallback() {
            @Override
            public void onRegister(@NonNull PushResult result, @Nullable TokenInfo info) {
                final HashMap<String, Object> detail = new HashMap<>();
                detail.put("oldToken", oldToken);
                PushAuditLogger.log(receiver, LogLevel.INFO, "REGISTER", "Update FCM token : "
                        + result.getMessage(), "FCM",
                        info != null ? info.getUserId() : null,
                        info != null ? info.getToken() : null,
                        detail, result.getCause());
            }
        });
        flow.execute();
    }
}
