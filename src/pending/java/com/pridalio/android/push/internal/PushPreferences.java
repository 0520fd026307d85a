/*
 * Stores push settings in SecurePreferences stores. One shared store holds the app key, user id,
 * device id, country, language, service zone and tenant. The token and agreement go in a separate
 * store for each push type, created on first use and cached in a map. Callers share one
 * process-wide instance from getPreferences, and building it first migrates any legacy "FCM" data.
 * Agreement and tenant are saved as small JSON objects and parsed back, and reads give null when a
 * value is absent.
 */
package com.pridalio.android.push.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.push.PushLog;
import com.pridalio.android.push.ToastPushAgreement;
import com.pridalio.android.push.ToastPushTenant;
import com.pridalio.android.util.SecurePreferences;
import com.pridalio.android.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushPreferences {
    private static final String TAG = PushPreferences.class.getSimpleName();

    // Preferences
    private static final String PREFERENCES_NAME = "com.pridalio.PushCore.Preferences";
    /**
     * Joins the base store name to a push type when naming that type's store.
     */
    private static final String DOT = ".";

    // Keys
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user-id";
    private static final String KEY_APP_KEY = "app-key";
    private static final String KEY_SERVICE_ZONE = "service-zone";
    /**
     * Values under KEY_AGREEMENT and KEY_TENANT are JSON text, not plain strings. The keys that
     * follow name the fields inside those JSON objects.
     */
    private static final String KEY_AGREEMENT = "agreement";
    private static final String KEY_TENANT = "tenant";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_DEVICE_ID = "did";
    private static final String KEY_ALLOW_NOTIFICATIONS = "allow-notifications";
    private static final String KEY_ALLOW_ADVERTISEMENTS = "allow-advertisements";
    private static final String KEY_ALLOW_NIGHT_ADVERTISEMENTS = "allow-night-advertisements";
    private static final String KEY_TENANT_ID = "tenant-id";
    private static final String KEY_TENANT_USER_ID = "tenant-user-id";

    /**
     * Set once, inside the synchronized getPreferences, and never cleared.
     */
    private static PushPreferences sInstance;

    /**
     * Shared store for every setting that does not depend on the push type.
     */
    private SecurePreferences securePreferences;
    /**
     * Cache of per-type stores keyed by the type string. getTypePreferences fills it lazily, and
     * no code here removes entries.
     */
    private Map<String, SecurePreferences> preferencesByType;

    /**
     * The map must exist before migrateLegacyPreferences runs, because migration reads and writes
     * the token through getTypePreferences.
     */
    private PushPreferences(@NonNull Context context) {
        securePreferences = new SecurePreferences(context, getPreferencesName());
        preferencesByType = new HashMap<>();

        // Only the "FCM" type is migrated, and only once, when the singleton is built.
        migrateLegacyPreferences(context, "FCM");
    }

    /**
     * Synchronized so that concurrent first calls build a single instance. The context passed on
     * any later call is ignored.
     */
    public static synchronized PushPreferences getPreferences(@NonNull Context context) {
        if (sInstance == null) {
            sInstance = new PushPreferences(context);
        }

        return sInstance;
    }

    /**
     * For example, type "FCM" gives "com.pridalio.PushCore.Preferences.FCM".
     */
    private String getTypePreferencesName(@NonNull String type) {
        return getPreferencesName() + DOT + type;
    }

    /**
     * Copies the token, country, language and agreement from the legacy stores into the new ones.
     * It runs only when the new store has no token for this type and the legacy data is complete.
     */
    private void migrateLegacyPreferences(@NonNull Context context, @NonNull String type) {
        // An existing token means a previous run or a fresh registration already filled the new
        // store. Because migration writes the token, the next process start skips this work.
        final String token = getToken(context, type);
        if (!TextUtil.isEmpty(token)) {
            // no need for migration
            return;
        }

        // The legacy root store supplies the app key and user id needed to find the per-type
        // legacy store. Both must be non-empty to continue.
        final SharedPreferences legacyPreferences = context.getSharedPreferences("toast.pushsdk", Context.MODE_PRIVATE);
        final String appKey = legacyPreferences.getString("appKey", null);
        final String userId = legacyPreferences.getString("uid", null);
        if (TextUtil.isEmpty(appKey) || TextUtil.isEmpty(userId)) {
            // no legacy to be migrated
            return;
        }

        // For example, app key "k", user id "u" and type "FCM" give "toast.pushsdk.k.u@GCM". Any
        // other type keeps its own name after the '@'.
        final String legacyPreferencesName = new StringBuilder()
                .append("toast.pushsdk")
                .append('.')
                .append(appKey)
                .append('.')
                .append(userId)
                .append('@')
                .append("FCM".equals(type) ? "GCM" : type)
                .toString();
        final SharedPreferences typePreferences = context.getSharedPreferences(legacyPreferencesName, Context.MODE_PRIVATE);
        final String legacyToken = typePreferences.getString("token", null);
        // Without a legacy token, nothing is migrated, not even country or language.
        if (TextUtil.isEmpty(legacyToken)) {
            // no legacy to be migrated
            return;
        }

        // migrate legacy
        putToken(context, type, legacyToken);
        // Country and language are written to the shared store only when the legacy store has
        // them, so absent values leave current settings untouched.
        final String country = typePreferences.getString("country", null);
        if (country != null) {
            putCountry(country);
        }
        final String language = typePreferences.getString("language", null);
        if (language != null) {
            putLanguage(language);
        }
        // A missing legacy flag becomes false. After this, only the per-type legacy store is
        // cleared, and the legacy root store is left as it is.
        putAgreement(context, type, ToastPushAgreement
                .newBuilder(typePreferences.getBoolean("isNotificationAgreement", false))
                .setAllowAdvertisements(typePreferences.getBoolean("isAdAgreement", false))
                .setAllowNightAdvertisements(typePreferences.getBoolean("isNightAdAgreement", false))
                .build());

        // clear legacy preferences
        typePreferences.edit().clear().apply();
    }

    /**
     * Reads the JSON written by putAgreement from the type's store. Missing or empty text gives
     * null.
     */
    @Nullable
    public ToastPushAgreement getAgreement(@NonNull Context context, @NonNull String type) {
        SecurePreferences typePreferences = getTypePreferences(context, type);
        String jsonAgreement = typePreferences.getString(KEY_AGREEMENT, null);
        if (TextUtils.isEmpty(jsonAgreement)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonAgreement);
            // getBoolean throws when a field is missing or not a boolean, so an incomplete record
            // is logged and yields null rather than a partial agreement.
            boolean allowNotifications = jsonObject.getBoolean(KEY_ALLOW_NOTIFICATIONS);
            boolean allowAdvertisements = jsonObject.getBoolean(KEY_ALLOW_ADVERTISEMENTS);
            boolean allowNightAdvertisements = jsonObject.getBoolean(KEY_ALLOW_NIGHT_ADVERTISEMENTS);

            return ToastPushAgreement.newBuilder(allowNotifications)
                    .setAllowAdvertisements(allowAdvertisements)
                    .setAllowNightAdvertisements(allowNightAdvertisements)
                    .build();
        } catch (JSONException e) {
            PushLog.e(TAG, "fail to get agreements from preferences", e);
            return null;
        }
    }

    @Nullable
    public String getAppKey() {
        return securePreferences.getString(KEY_APP_KEY, null);
    }

    @Nullable
    public String getCountry() {
        return securePreferences.getString(KEY_COUNTRY, null);
    }

    @Nullable
    public String getDeviceId() {
        return securePreferences.getString(KEY_DEVICE_ID, null);
    }

    @Nullable
    public String getLanguage() {
        return securePreferences.getString(KEY_LANGUAGE, null);

    }

    /**
     * Reads the enum name stored by putServiceZone. A missing or empty value returns null before
     * any conversion.
     */
    @Nullable
    public ServiceZone getServiceZone() {
        String serviceZoneStr = securePreferences.getString(KEY_SERVICE_ZONE, null);
        if (TextUtils.isEmpty(serviceZoneStr)) {
            return null;
        }

        // Converts the name back through ServiceZone.toServiceZone, passing REAL as its second
        // argument.
        return ServiceZone.toServiceZone(serviceZoneStr, ServiceZone.REAL);
    }

    /**
     * Returns null when no tenant is stored, or when the JSON is malformed or lacks the tenant-id
     * key. A missing tenant-user-id key leaves the user id unset. Parse failures are logged.
     */
    @Nullable
    public ToastPushTenant getTenant() {
        String tenantStr = securePreferences.getString(KEY_TENANT, null);
        if (TextUtils.isEmpty(tenantStr)) {
            return null;
        }

        ToastPushTenant tenant;
        try {
            JSONObject jsonObject = new JSONObject(tenantStr);
            String tenantId = jsonObject.getString(KEY_TENANT_ID);
            String tenantUserId = jsonObject.optString(KEY_TENANT_USER_ID, null);

            ToastPushTenant.Builder builder = new ToastPushTenant.Builder(tenantId);
            if (tenantUserId != null) {
                builder.setUserId(tenantUserId);
            }
            tenant = builder.build();
        } catch (JSONException e) {
            PushLog.e(TAG, "fail to get tenant from preferences", e);
            tenant = null;
        }

        return tenant;
    }

    /**
     * Reads from the type's own store, creating and caching that store if this is the first access
     * for the type.
     */
    @Nullable
    public String getToken(@NonNull Context context, @NonNull String type) {
        SecurePreferences typePreferences = getTypePreferences(context, type);
        return typePreferences.getString(KEY_TOKEN, null);
    }

    @Nullable
    public String getUserId() {
        return securePreferences.getString(KEY_USER_ID, null);
    }

    /**
     * Stores the agreement as JSON in the type's store, for example
     * {"allow-notifications":true,"allow-advertisements":false,"allow-night-advertisements":false},
     * which getAgreement parses back.
     */
    public void putAgreement(@NonNull Context context, @NonNull String type, @NonNull ToastPushAgreement agreement) {
        boolean allowNotifications = agreement.allowNotifications();
        boolean allowAdvertisements = agreement.allowAdvertisements();
        boolean allowNightAdvertisements = agreement.allowNightAdvertisements();

        JSONObject jsonAgreement;
        try {
            jsonAgreement = new JSONObject()
                    .put(KEY_ALLOW_NOTIFICATIONS, allowNotifications)
                    .put(KEY_ALLOW_ADVERTISEMENTS, allowAdvertisements)
                    .put(KEY_ALLOW_NIGHT_ADVERTISEMENTS, allowNightAdvertisements);
        } catch (JSONException e) {
            // If building the JSON fails, the previously stored agreement stays unchanged.
            PushLog.e(TAG, "fail to put agreements to preferences", e);
            return;
        }

        SecurePreferences typePreferences = getTypePreferences(context, type);
        typePreferences.putString(KEY_AGREEMENT, jsonAgreement.toString());
    }

    public void putAppKey(@NonNull String appKey) {
        securePreferences.putString(KEY_APP_KEY, appKey);
    }

    public void putCountry(@NonNull String country) {
        securePreferences.putString(KEY_COUNTRY, country);
    }

    public void putDeviceId(@NonNull String deviceId) {
        securePreferences.putString(KEY_DEVICE_ID, deviceId);
    }

    public void putLanguage(@NonNull String language) {
        securePreferences.putString(KEY_LANGUAGE, language);
    }

    public void putServiceZone(@NonNull ServiceZone serviceZone) {
        // Stores the enum constant's name, which getServiceZone turns back into a ServiceZone.
        securePreferences.putString(KEY_SERVICE_ZONE, serviceZone.name());
    }

    /**
     * Passing null deletes the stored tenant, so getTenant then returns null.
     */
    public void putTenant(@Nullable ToastPushTenant tenant) {
        if (tenant == null) {
            securePreferences.remove(KEY_TENANT);
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject()
                    .put(KEY_TENANT_ID, tenant.getId())
                    .put(KEY_TENANT_USER_ID, tenant.getUserId());

            securePreferences.putString(KEY_TENANT, jsonObject.toString());
        } catch (JSONException e) {
            PushLog.e(TAG, "fail to put tenant to preferences", e);
        }
    }

    /**
     * A null token deletes the key instead of storing null, so getToken then returns null.
     */
    public void putToken(@NonNull Context context, @NonNull String type, @Nullable String token) {
        SecurePreferences typePreferences = getTypePreferences(context, type);
        if (token == null) {
            typePreferences.remove(KEY_TOKEN);
        } else {
            typePreferences.putString(KEY_TOKEN, token);
        }
    }

    public void putUserId(@Nullable String userId) {
        if (userId == null) {
            securePreferences.remove(KEY_USER_ID);
        } else {
            securePreferences.putString(KEY_USER_ID, userId);
        }
    }

    /**
     * The context from the first call for a type creates the store, and later calls reuse the
     * cached one. For example, type "FCM" uses the store named
     * "com.pridalio.PushCore.Preferences.FCM".
     */
    private SecurePreferences getTypePreferences(@NonNull Context context, @NonNull String type) {
        if (!preferencesByType.containsKey(type)) {
            preferencesByType.put(type, new SecurePreferences(context, getTypePreferencesName(type)));
        }

        return preferencesByType.get(type);
    }

    private String getPreferencesName() {
        return PREFERENCES_NAME;
    }
}
