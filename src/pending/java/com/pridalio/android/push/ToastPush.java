/*
 * Static entry point for push features, built around one shared ToastPushInstance created by
 * initialize. Initialization validates and stores the configuration, subscribes once to local
 * user-id-change broadcasts, and swaps in a new active instance. Each token and tag call first
 * checks for an instance; with none, it answers the callback on the UI thread with the
 * not-initialized result. Otherwise it aligns the instance's user id with the SDK's current one
 * and delegates. The registered flag is raised by a successful registration and lowered by
 * unregistering or by a user-id change. The user id stored in PushPreferences follows registration
 * results.
 */
package com.pridalio.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.LocalBroadcastManager;
import com.pridalio.android.ToastSdk;
import com.pridalio.android.push.audit.PushAuditLogger;
import com.pridalio.android.push.flow.RegisterTokenFlow;
import com.pridalio.android.push.internal.PushPreferences;
import com.pridalio.android.push.listener.OnReceiveMessageListener;
import com.pridalio.android.push.listener.PushListener;
import com.pridalio.android.push.listener.PushListenerManager;
import com.pridalio.android.push.tag.UserTagCallback;
import com.pridalio.android.util.TextUtil;
import com.pridalio.android.util.UiThreadHelper;

import java.util.Set;

/**
 * Push 모듈을 관리하는 클래스입니다.
 * <p>
 * {@link ToastPushConfiguration}을 이용하여 초기화 한 뒤 사용할 수 있습니다.
 */
public final class ToastPush {

    private static final String TAG = "ToastPush";

    /**
     * Only initialize assigns this field, and nothing here sets it back to null, so once
     * initialized the class stays initialized.
     */
    private static ToastPushInstance instance;
    /**
     * Volatile so that isRegistered can read it without the class lock. It reflects this process's
     * own bookkeeping, not a query to the server.
     */
    private static volatile boolean registered;

    /**
     * Reacts to the user-id-change broadcast subscribed in initialize. The new id is read from
     * ToastSdk, not from the intent, and the instance is updated under the class lock. If a token
     * is already registered, the id is non-empty and no tenant is set, the token is registered
     * again so it carries the new id. On success that id is stored; on failure an audit error is
     * traced.
     */
    @NonNull
    private static final BroadcastReceiver userIdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            final String userId = ToastSdk.getUserId();
            synchronized (ToastPush.class) {
                if (getInstance() == null) {
                    return;
                }
                getInstance().setUserId(userId);
                PushLog.i(TAG, "User id has been changed : " + userId);
                if (isRegistered() && !TextUtils.isEmpty(userId)) {
                    // With a tenant set, the instance's user id still changes, but no
                    // re-registration happens and preferences are left as they are.
                    if (getInstance().getTenant() != null) {
                        return;
                    }
                    new RegisterTokenFlow(context, getInstance(), null, new RegisterTokenCallback() {
                        @Override
                        public void onRegister(@NonNull PushResult result, @Nullable TokenInfo tokenInfo) {
                            if (result.isSuccess()) {
                                PushPreferences.getPreferences(context).putUserId(userId);
                            } else {
                                PushAuditLogger.traceError(context, "REGISTER",
                                        "Failed  to update token by changed user id event", null, result.getCause());
                            }
                        }
                    }).execute();
                }
            }
        }
    };

    /**
     * 사용자 태그를 추가합니다.
     *
     * @param tags     추가할 태그들
     * @param callback 요청 결과를 확인할 콜백
     */
    @AnyThread
    public static void addUserTag(@NonNull final Set<String> tags, @NonNull final UserTagCallback callback) {
        // An uninitialized call never throws: the callback still runs, on the UI thread, with code
        // 100 and null data.
        if (instance == null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(PushResult.newNotInitialize(), null);
                }
            });
        } else {
            // If the SDK's user id differs from the instance's, syncUserId updates it and clears
            // the registered flag before the tag request goes out.
            syncUserId(ToastSdk.getUserId());
            instance.addUserTag(tags, callback);
        }
    }

    /**
     * 디바이스와 연결된 태그 정보를 가져옵니다.
     *
     * @param callback 요청 결과 및 태그 정보를 확인할 콜백
     */
    @AnyThread
    public static void getUserTag(@NonNull final UserTagCallback callback) {
        if (instance == null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(PushResult.newNotInitialize(), null);
                }
            });
        } else {
            syncUserId(ToastSdk.getUserId());
            instance.getUserTag(callback);
        }
    }

    @Nullable
    public static ToastPushInstance getInstance() {
        return instance;
    }

    /**
     * 현재 토큰 등록여부를 반환합니다.
     *
     * @return 토큰 등록이 되어 있는 경우 true, 그렇지 않은경우 false
     */
    public static boolean isRegistered() {
        return registered;
    }

    /**
     * FCM 제공자로 초기화합니다.
     *
     * @param configuration 초기화 정보
     */
    @Deprecated
    @AnyThread
    public static synchronized void initialize(@NonNull final ToastPushConfiguration configuration) {
        // Equivalent to the two-argument initialize with a fixed provider name.
        initialize("FCM", configuration);
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    @AnyThread
    public static synchronized void initialize(@NonNull final String providerName, @NonNull final ToastPushConfiguration configuration) {
        // A missing app key, service zone, country or language aborts with a log. This happens
        // before anything is stored and leaves any existing instance untouched.
        if (TextUtil.isEmpty(configuration.getAppKey()) || configuration.getServiceZone() == null || TextUtil.isEmpty(configuration.getCountry()) || TextUtil.isEmpty(configuration.getLanguage())) {
            PushLog.e(TAG, "Invalid configuration.");
            return;
        }
        Context context = configuration.getContext();
        // The application context is used when available for the preferences and the broadcast
        // subscription; otherwise the given context is kept.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }

        PushPreferences prefs = PushPreferences.getPreferences(context);
        // Settings are written on every successful call, so re-initializing overwrites the
        // previous app key, zone, country and language.
        prefs.putAppKey(configuration.getAppKey());
        prefs.putServiceZone(configuration.getServiceZone());
        prefs.putCountry(configuration.getCountry());
        prefs.putLanguage(configuration.getLanguage());

        // The receiver is subscribed only on the first initialization. Later calls mark the old
        // instance inactive before replacing it.
        if (instance == null) {
            IntentFilter filter = new IntentFilter("com.pridalio.core.USER_ID_CHANGED");
            LocalBroadcastManager.getInstance(context).registerReceiver(userIdReceiver, filter);
        } else {
            instance.setActive(false);
        }
        instance = ToastPushInstance.newInstance(providerName, configuration);
        instance.setActive(true);
        // Seeding the user id here means the first syncUserId with the same SDK id leaves the
        // registered flag alone. Re-initialization itself does not reset the flag.
        instance.setUserId(ToastSdk.getUserId());
    }

    /**
     * 등록된 토큰 정보를 조회합니다.
     *
     * @param context  Context
     * @param callback 토큰 정보 조회 콜백
     */
    @AnyThread
    public static synchronized void queryTokenInfo(@NonNull final Context context, @NonNull final QueryTokenInfoCallback callback) {
        // Unlike the tag methods, this one holds the class lock, so it cannot interleave with
        // initialize.
        if (instance == null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onQuery(PushResult.newNotInitialize(), null);
                }
            });
        } else {
            syncUserId(ToastSdk.getUserId());
            instance.queryTokenInfo(context, callback);
        }
    }

    /**
     * Push 수신을 위한 토큰을 동의 정보 없이 등록합니다.
     *
     * @param context  Context
     * @param callback 토큰 등록 결과를 확인할 콜백
     */
    @AnyThread
    public static void registerToken(@NonNull final Context context, @NonNull final RegisterTokenCallback callback) {
        // Registers with no agreement. The outcome is handled as in the three-argument form.
        registerToken(context, null, callback);

    }

    /**
     * 설정된 태그를 모두 삭제합니다.
     *
     * @param callback 요청 결과를 확인할 콜백
     */
    @AnyThread
    public static void removeAllTags(@NonNull final UserTagCallback callback) {
        if (instance == null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(PushResult.newNotInitialize(), null);
                }
            });
        } else {
            syncUserId(ToastSdk.getUserId());
            instance.removeAllUserTag(callback);
        }
    }

    /**
     * 사용자 태그를 삭제합니다.
     *
     * @param tags     삭제할 태그들
     * @param callback 요청 결과를 확인할 콜백
     */
    @AnyThread
    public static void removeUserTag(@NonNull final Set<String> tags, @NonNull final UserTagCallback callback) {
        if (instance == null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(PushResult.newNotInitialize(), null);
                }
            });
        } else {
            syncUserId(ToastSdk.getUserId());
            instance.removeUserTag(tags, callback);
        }
    }

    /**
     * 메시지를 수신했을때 호출할 리스너를 설정합니다.
     *
     * @param listener 메시지 수신 리스너
     */
    public static void setOnReceiveMessageListener(@Nullable final OnReceiveMessageListener listener) {
        // Touches only the listener manager, so it works before initialize as well.
        PushListenerManager.getInstance().setListener(PushListener.Type.RECEIVE_MESSAGE, listener);
    }

    /**
     * 멀티 테넌트 사용 환경에서 테넌트를 설정합니다.
     * <p>
     * 초기화되지 않은 경우 오류 로그만 남깁니다.
     *
     * @param tenant 테넌트
     */
    @AnyThread
    public static synchronized void setTenant(@Nullable final ToastPushTenant tenant) {
        // There is no callback here, so an uninitialized call leaves only an error log, and the
        // tenant is not kept for a later initialize.
        if (instance == null) {
            PushLog.e(TAG, PushResult.newNotInitialize().getMessage());
        } else {
            instance.setTenant(tenant);
        }
    }

    /**
     * 사용자 태그를 설정합니다.
     *
     * @param tags     설정할 태그들
     * @param callback 요청 결과를 확인할 콜백
     */
    @AnyThread
    public static void setUserTag(@NonNull final Set<String> tags, @NonNull final UserTagCallback callback) {
        if (instance == null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(PushResult.newNotInitialize(), null);
                }
            });
        } else {
            syncUserId(ToastSdk.getUserId());
            instance.setUserTag(tags, callback);
        }
    }

    /**
     * 기존에 등록한 토큰을 해지합니다.
     *
     * @param context  Context
     * @param callback 토큰 해지 결과를 확인할 콜백
     */
    @AnyThread
    public static synchronized void unregisterToken(@NonNull final Context context, @NonNull final UnregisterTokenCallback callback) {
        if (instance == null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onUnregister(PushResult.newNotInitialize(), null);
                }
            });
        } else {
            syncUserId(ToastSdk.getUserId());
            instance.unregisterToken(context, new UnregisterTokenCallback() {
                @Override
                public void onUnregister(@NonNull PushResult result, @Nullable String token) {
                    // On success with a token and a tenant set, the stored user id is cleared when
                    // the token does not contain the tenant id. With no tenant it is left as is.
                    if (result.isSuccess() && token != null) {
                        if (getInstance().getTenant() != null) {
                            if (!token.contains(getInstance().getTenant().getId())) {
                                PushPreferences.getPreferences(context).putUserId(null);
                            }
                        }
                    }
                    // The flag drops even when unregistering fails. The caller's callback then
                    // receives the original result and token.
                    setRegistered(false);
                    callback.onUnregister(result, token);
                }
            });
        }
    }

    /**
     * Returns its argument, so a caller can set and test the flag in one expression.
     */
    public static boolean setRegistered(boolean registered) {
        ToastPush.registered = registered;
        return registered;
    }

    /**
     * Push 수신을 위한 토큰을 등록합니다.
     * <p>
     * 멀티 테넌트 사용 환경에서는 agreement를 전달합니다.
     *
     * @param context   Context
     * @param agreement 사용자 동의 정보
     * @param callback  토큰 등록 결과를 확인할 콜백
     */
    @AnyThread
    public static synchronized void registerToken(@NonNull final Context context, @Nullable final ToastPushAgreement agreement, @NonNull final RegisterTokenCallback callback) {
        if (instance == null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onRegister(PushResult.newNotInitialize(), null);
                }
            });
        } else {
            syncUserId(ToastSdk.getUserId());
            instance.registerToken(context, agreement, new RegisterTokenCallback() {
                @Override
                public void onRegister(@NonNull PushResult result, @Nullable TokenInfo tokenInfo) {
                    // Success with token info marks the token as registered. The stored user id is
                    // then written when no tenant is set or the token does not contain the tenant
                    // id; for example, with tenant id 't1' and token 'abc' the id is stored.
                    if (result.isSuccess() && tokenInfo != null) {
                        setRegistered(true);
                        if (getInstance().getTenant() == null
                                || !tokenInfo.getToken().contains(getInstance().getTenant().getId())) {
                            PushPreferences.getPreferences(context).putUserId(tokenInfo.getUserId());
                        }
                    }
                    // Forwarded on every outcome, including failures.
                    callback.onRegister(result, tokenInfo);
                }
            });
        }
    }

    /**
     * Callers check instance for null first. TextUtils.equals treats two nulls as equal, so only a
     * real change updates the instance and lowers the registered flag. isRegistered then stays
     * false until the next successful registration.
     */
    private static synchronized void syncUserId(@Nullable String userId) {
        if (!TextUtils.equals(userId, instance.getUserId())) {
            instance.setUserId(userId);
            registered = false;
        }
    }
}
