/*
 * Parsed record of a registered push token. The constructor reads the required string fields from
 * a JSON object and converts the activation time with DateUtils. It then derives a
 * ToastPushAgreement from the consent flags, using language-based advertisement defaults when
 * those flags are absent. toString writes the fields back as indented JSON, with the agreement
 * nested through ToStringUtils.
 */
package com.pridalio.android.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.push.util.DateUtils;
import com.pridalio.android.push.util.ToStringUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInfo {

    @NonNull
    private final String pushType;

    @NonNull
    private final String token;

    @NonNull
    private final String userId;

    @NonNull
    private final String country;

    @NonNull
    private final String language;

    @NonNull
    private final String timeZone;

    @Nullable
    private Date activatedDateTime;

    @NonNull
    private final ToastPushAgreement agreement;

    /**
     * getString throws JSONException if any of pushType, token, uid, country, language, timezoneId
     * or activatedDateTime is missing, so a partial record yields no TokenInfo.
     */
    public TokenInfo(@NonNull JSONObject rawData) throws JSONException {
        this.pushType = rawData.getString("pushType");
        this.token = rawData.getString("token");
        this.userId = rawData.getString("uid");
        this.country = rawData.getString("country");
        this.language = rawData.getString("language");
        this.timeZone = rawData.getString("timezoneId");
        this.activatedDateTime = DateUtils.dateFromIso8601String(rawData.getString("activatedDateTime"));

        // optBoolean returns false for a missing key, so a record without isNotificationAgreement
        // does not allow notifications.
        ToastPushAgreement.Builder agreementBuilder = ToastPushAgreement
                .newBuilder(rawData.optBoolean("isNotificationAgreement"));

        // For "ko" both advertisement flags keep the Builder's false default, while any other
        // language starts them true; explicit flags below override either way. For example, "en"
        // with no ad flags gives true/true, and "ko" with only isAdAgreement true gives
        // true/false.
        if (!this.language.equals("ko")) {
            agreementBuilder.setAllowAdvertisements(true);
            agreementBuilder.setAllowNightAdvertisements(true);
        }

        // getBoolean throws JSONException if the key is present but its value cannot be read as a
        // boolean.
        if (rawData.has("isAdAgreement")) {
            agreementBuilder.setAllowAdvertisements(rawData.getBoolean("isAdAgreement"));
        }

        if (rawData.has("isNightAdAgreement")) {
            agreementBuilder.setAllowNightAdvertisements(rawData.getBoolean("isNightAdAgreement"));
        }

        this.agreement = agreementBuilder.build();
    }

    @Nullable
    public Date getActivatedDateTime() {
        return this.activatedDateTime;
    }

    @NonNull
    public ToastPushAgreement getAgreement() {
        return this.agreement;
    }

    @NonNull
    public String getCountry() {
        return this.country;
    }

    @NonNull
    public String getLanguage() {
        return this.language;
    }

    @NonNull
    public String getPushType() {
        return this.pushType;
    }

    @NonNull
    public String getTimeZone() {
        return this.timeZone;
    }

    @NonNull
    public String getToken() {
        return this.token;
    }

    @NonNull
    public String getUserId() {
        return this.userId;
    }

    @NonNull
    @Override
    public String toString() {
        try {
            // A null activation time is dropped from the output, because org.json removes a key
            // whose value is null.
            return new JSONObject()
                    .put("pushType", pushType)
                    .put("token", token)
                    .put("userId", userId)
                    .put("country", country)
                    .put("language", language)
                    .put("timeZone", timeZone)
                    .put("agreement", ToStringUtils.nestedToString(agreement))
                    .put("activatedDateTime", activatedDateTime)
                    .toString(2);
        } catch (JSONException e) {
            // Falls back to the default Object representation if building the JSON fails.
            return super.toString();
        }
    }

}
