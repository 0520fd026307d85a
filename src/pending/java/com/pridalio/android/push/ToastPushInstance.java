/*
 * Per-app-key push client backed by a process-wide registry of instances. newInstance validates
 * the push type and configuration, then builds an instance and stores it under the configuration's
 * app key. It replaces an existing entry unless that entry is marked default. Each instance keeps
 * the application context, the push preferences, a service created for its push type, and a
 * mutable tenant, user id and default flag. Token and tag operations each construct a new flow
 * around this instance and call execute. The unregister path also clears the stored token when it
 * succeeds.
 */
package com.pridalio.android.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.push.flow.QueryTokenInfoFlow;
import com.pridalio.android.push.flow.RegisterTokenFlow;
import com.pridalio.android.push.flow.UnregisterTokenFlow;
import com.pridalio.android.push.flow.UserTagFlow;
import com.pridalio.android.push.internal.PushPreferences;
import com.pridalio.android.push.tag.UserTagCallback;
import com.pridalio.android.util.TextUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ToastPushInstance {

    private static final String TAG = ToastPushInstance.class.getSimpleName();

    /**
     * Keyed by app key, and accessed only inside the three static synchronized methods, which
     * serialize every read and write on the class lock.
     */
    private static final Map<String, ToastPushInstance> INSTANCES = new HashMap<>();

    @Nullable
    public static synchronized ToastPushInstance getInstance(@NonNull String appKey) {
        return INSTANCES.get(appKey);
    }

    public static synchronized boolean hasInstance(@NonNull String appKey) {
        return INSTANCES.containsKey(appKey);
    }

    @NonNull
    public static synchronized ToastPushInstance newInstance(
            @NonNull String pushType,
            @NonNull ToastPushConfiguration configuration
    ) {
        validatePushType(pushType);
        validateConfiguration(configuration);

        String appKey = configuration.getAppKey();

        // Creating an instance again for a known app key is allowed and replaces the old one, but
        // only if the old one is not default. A fresh instance starts with defaultInstance false,
        // so only one marked through setDefaultInstance(true) blocks reinitialization here.
        if (INSTANCES.containsKey(appKey)) {
            PushLog.w(TAG, "ToastPushInstance of the same AppKey already exists!");
            ToastPushInstance instance = INSTANCES.get(appKey);
            if (instance != null && instance.isDefaultInstance()) {
                throw new IllegalStateException(
                        "Default ToastPushInstance cannot be reinitialized. Please use \"ToastPush#initialize\""
                );
            }
        }

        // The instance is constructed before the put, so if construction throws, the registry
        // keeps its previous entry for this key.
        ToastPushInstance instance = new ToastPushInstance(pushType, configuration);
        INSTANCES.put(appKey, instance);

        return instance;
    }

    @NonNull
    private final Context appContext;

    @NonNull
    private final PushPreferences preferences;

    @NonNull
    private final PushService service;

    @NonNull
    private final ToastPushConfiguration configuration;

    @Nullable
    private ToastPushTenant tenant;

    @Nullable
    private String userId;

    private boolean defaultInstance;

    private ToastPushInstance(@NonNull String pushType, @NonNull ToastPushConfiguration configuration) {
        Context context = configuration.getContext();

        // Prefers the application context because the instance stays referenced from the static
        // registry. Holding a caller's Activity there would keep it alive.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = PushPreferences.getPreferences(this.appContext);
        this.service = PushServiceFactory.create(this.appContext, pushType);
        this.configuration = configuration;
    }

    /**
     * Static accessor used by the unregister callback to reach this instance's preferences.
     */
    public static PushPreferences getPushPreferences(ToastPushInstance instance) {
        return instance.preferences;
    }

    /**
     * The tag operations pass the application context and an operation name ("ADD", "GET", "SET",
     * "REMOVE", "REMOVE_ALL"). "GET" and "REMOVE_ALL" pass null tags.
     */
    public void addUserTag(@NonNull Set<String> tags, @NonNull UserTagCallback callback) {
        new UserTagFlow(appContext, this, "ADD", tags, callback).execute();
    }

    @NonNull
    public ToastPushConfiguration getConfiguration() {
        return configuration;
    }

    @Nullable
    public ToastPushAgreement getLatestAgreement() {
        // The agreement and token come from preferences keyed by the service's push type. They
        // reflect what was last stored locally, not a server query.
        return preferences.getAgreement(appContext, this.service.getPushType());
    }

    @Nullable
    public String getLatestToken() {
        return preferences.getToken(appContext, this.service.getPushType());
    }

    @NonNull
    public String getPushType() {
        return service.getPushType();
    }

    @NonNull
    public PushService getService() {
        return this.service;
    }

    @Nullable
    public ToastPushTenant getTenant() {
        return tenant;
    }

    @Nullable
    public String getUserId() {
        return this.userId;
    }

    public void getUserTag(@NonNull UserTagCallback callback) {
        new UserTagFlow(appContext, this, "GET", null, callback).execute();
    }

    public boolean isDefaultInstance() {
        return this.defaultInstance;
    }

    /**
     * Unlike the tag methods, queryTokenInfo, registerToken and unregisterToken hand the caller's
     * context to the flow.
     */
    public void queryTokenInfo(@NonNull Context context, @NonNull QueryTokenInfoCallback callback) {
        new QueryTokenInfoFlow(context, this, callback).execute();
    }

    public void registerToken(
            @NonNull Context context,
            @Nullable ToastPushAgreement agreement,
            @NonNull RegisterTokenCallback callback
    ) {
        new RegisterTokenFlow(context, this, agreement, callback).execute();
    }

    public void removeAllUserTag(@NonNull UserTagCallback callback) {
        new UserTagFlow(appContext, this, "REMOVE_ALL", null, callback).execute();
    }

    public void removeUserTag(@NonNull Set<String> tags, @NonNull UserTagCallback callback) {
        new UserTagFlow(appContext, this, "REMOVE", tags, callback).execute();
    }

    public void setDefaultInstance(boolean defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    /**
     * The tenant is both kept in memory and written to preferences, whereas setUserId keeps the
     * user id only in memory.
     */
    public void setTenant(@Nullable ToastPushTenant tenant) {
        this.tenant = tenant;
        this.preferences.putTenant(tenant);
    }

    public void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public void setUserTag(@NonNull Set<String> tags, @NonNull UserTagCallback callback) {
        new UserTagFlow(appContext, this, "SET", tags, callback).execute();
    }

    /**
     * Wraps the caller's callback. On success the stored token for this push type is set to null
     * before the caller hears of it; on failure the stored token is left unchanged. In both cases
     * the caller receives the same result and error.
     */
    public void unregisterToken(@NonNull final Context context, @NonNull final UnregisterTokenCallback callback) {
        new UnregisterTokenFlow(context, this, new UnregisterTokenCallback() {

            @Override
            public void onUnregister(@NonNull PushResult result, @Nullable String error) {
                if (result.isSuccess()) {
                    ToastPushInstance.getPushPreferences(ToastPushInstance.this).putToken(context, getPushType(), null);
                }
                callback.onUnregister(result, error);
            }

        }).execute();
    }

    /**
     * Logs and throws IllegalStateException when the app key, country or language is null or
     * empty.
     */
    private static void validateConfiguration(@NonNull ToastPushConfiguration configuration) {
        if (
                TextUtil.isEmpty(configuration.getAppKey()) ||
                TextUtil.isEmpty(configuration.getCountry()) ||
                TextUtil.isEmpty(configuration.getLanguage())
        ) {
            PushLog.e(TAG, "Invalid configuration.");
            throw new IllegalStateException("Invalid configuration.");
        }
    }

    private static void validatePushType(@NonNull String pushType) {
        // Accepts exactly "FCM" or "ADM"; the match is case-sensitive, so "fcm" is rejected.
        if (!pushType.equals("FCM") && !pushType.equals("ADM")) {
            throw new IllegalStateException("Invalid push type.");
        }
    }

}
