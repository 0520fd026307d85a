/*
 * Push service for FCM that initializes push analytics and registers the "push-fcm" module with
 * the SDK registry when constructed. Token requests go through the token task manager on one
 * shared background thread. Each outcome is delivered back on the UI thread as a push result
 * paired with the token, and both failures and null tokens are reported as code 101.
 */
package com.pridalio.android.push.fcm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pridalio.android.push.PushLog;
import com.pridalio.android.push.PushResult;
import com.pridalio.android.push.PushService;
import com.pridalio.android.push.RequestTokenCallback;
import com.pridalio.android.push.analytics.ToastPushAnalytics;
import com.pridalio.android.registry.SdkRegistry;
import com.pridalio.android.util.UiThreadHelper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Supports FCM (Firebase Cloud Messaging)
 */
public class FirebasePushService extends PushService {

    private static final String TAG = "FirebasePushService";

    /**
     * Static and single-threaded, so token requests from every instance of this service run one at
     * a time, in the order they were submitted.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public FirebasePushService(@NonNull final Context context) {
        super(context);

        ToastPushAnalytics.initialize(context);
        SdkRegistry.register(context, "push-fcm");
    }

    @Override
    public void requestToken(@NonNull final Context context,
                             @NonNull final RequestTokenCallback callback) {
        TokenTaskManager.getInstance().request(executor, new TokenTask.Callback() {
            @Override
            public void onComplete(@NonNull final TokenTask.Result tokenResult) {
                UiThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An unsuccessful task reports code 101 and passes no token. The
                        // exception's message is appended when there is one, e.g. "Fail to get a
                        // token caused by timeout".
                        if (!tokenResult.isSuccessful()) {
                            final Exception exception = tokenResult.getException();
                            String message = "Fail to get a token";
                            if (exception != null) {
                                message += String.format(" caused by %s", exception.getMessage());
                            }

                            // Inform the next flow of failure.
                            PushLog.e(TAG, message, exception);
                            callback.onReceive(new PushResult(
                                    101, message, exception),
                                    null);
                            return;
                        }

                        final String token = tokenResult.getToken();
                        // A successful task can still carry a null token. That case is reported as
                        // failure code 101, and the null token is passed on to the callback as
                        // well.
                        final PushResult result = token != null
                                ? PushResult.newSuccess()
                                : new PushResult(
                                        101,
                                        "Fail to get a token (token is null)");
                        callback.onReceive(result, token);
                    }
                });
            }
        });
    }

    @Override
    public String getPushType() {
        return "FCM";
    }

}
