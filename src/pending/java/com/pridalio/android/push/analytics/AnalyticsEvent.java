/*
 * Models one push analytics event as a set of final string fields that can pass through a Parcel
 * or Java serialization. The nested Builder seeds the app key and service zone from
 * PushPreferences, takes push type and receipt data from a ToastPushMessage or from explicit
 * setters, and build() hands itself to the private constructor. That constructor stores the zone
 * as its enum name and formats the date with DateUtils. isValid() is the gate that
 * ToastPushAnalytics.sendEvent applies before passing an event on, and toRequestBody() turns a
 * valid event into the JSON text sent for it.
 */
package com.pridalio.android.push.analytics;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.push.PushLog;
import com.pridalio.android.push.internal.PushPreferences;
import com.pridalio.android.push.message.ToastPushMessage;
import com.pridalio.android.push.util.DateUtils;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEvent implements Parcelable, Serializable {

    @NonNull
    public static final Creator<AnalyticsEvent> CREATOR = new Creator() {
        public AnalyticsEvent createFromParcel(Parcel parcel) {
            String appKey = parcel.readString();
            String serviceZone = parcel.readString();
            String pushType = parcel.readString();
            String eventType = parcel.readString();
            String receiptData = parcel.readString();
            String date = parcel.readString();
            return new AnalyticsEvent(appKey, serviceZone, pushType, eventType, receiptData, date);
        }

        public AnalyticsEvent[] newArray(int size) {
            return new AnalyticsEvent[size];
        }
    };

    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class;
     * changing it makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 5648141905575776964L;

    private static final String tag = AnalyticsEvent.class.getSimpleName();

    @Nullable
    private final String mAppKey;

    /**
     * Both constructors substitute the current time when no date is given, so this field is set in
     * every path.
     */
    @NonNull
    private final String mDate;

    @Nullable
    private final String mEventType;

    @Nullable
    private final String mPushType;

    @Nullable
    private final String mReceiptData;

    /**
     * Holds the enum constant's name rather than the ServiceZone itself, so the event parcels and
     * serializes as plain strings.
     */
    @Nullable
    private final String mServiceZone;

    private AnalyticsEvent(@NonNull AnalyticsEvent.Builder builder) {
        this.mAppKey = builder.appKey;
        // A null zone stays null so that isValid() can report the missing setup.
        this.mServiceZone = builder.serviceZone != null ? builder.serviceZone.name() : null;
        this.mPushType = builder.pushType;
        this.mEventType = builder.eventType;
        this.mReceiptData = builder.receiptData;
        Date date = builder.date;
        // With no setDate call, the event is stamped at the moment build() runs, not when the
        // Builder was created.
        if (date == null) {
            date = new Date();
        }

        this.mDate = DateUtils.toStringFromUtcTime(date);
    }

    /**
     * Only CREATOR calls this; it takes strings already in their stored form, so the date is not
     * reformatted.
     */
    private AnalyticsEvent(@Nullable String appKey, @Nullable String serviceZone, @Nullable String pushType, @Nullable String eventType, @Nullable String receiptData, @Nullable String date) {
        this.mAppKey = appKey;
        this.mServiceZone = serviceZone;
        this.mPushType = pushType;
        this.mEventType = eventType;
        this.mReceiptData = receiptData;
        String dateString = date;
        // A null or empty date, for example from a parcel written without one, is replaced by the
        // current time. Any non-empty string is kept exactly as read.
        if (TextUtils.isEmpty(date)) {
            dateString = DateUtils.toStringFromUtcTime(new Date());
        }

        this.mDate = dateString;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    @Nullable
    public String getAppKey() {
        return this.mAppKey;
    }

    @NonNull
    public String getDate() {
        return this.mDate;
    }

    @Nullable
    public String getEventType() {
        return this.mEventType;
    }

    @Nullable
    public String getPushType() {
        return this.mPushType;
    }

    @Nullable
    public String getReceiptData() {
        return this.mReceiptData;
    }

    @Nullable
    public String getServiceZone() {
        return this.mServiceZone;
    }

    /**
     * Matches only the exact, case-sensitive strings "OPENED" and "RECEIVED"; null, "opened" or
     * any other value yields false.
     */
    public boolean isSupportEventType() {
        String eventType = this.mEventType;
        boolean supported;
        if (eventType != null && (eventType.equals("OPENED") || this.mEventType.equals("RECEIVED"))) {
            supported = true;
        } else {
            supported = false;
        }

        return supported;
    }

    /**
     * Accepts only "FCM" and "ADM", compared case-sensitively; a null push type is unsupported.
     */
    public boolean isSupportPushType() {
        String pushType = this.mPushType;
        boolean supported;
        if (pushType != null && (pushType.equals("FCM") || this.mPushType.equals("ADM"))) {
            supported = true;
        } else {
            supported = false;
        }

        return supported;
    }

    /**
     * Checks run in a fixed order: app key and zone, event type, push type, receipt data. The
     * first failure logs one error and returns false, so only the first problem is reported. A
     * missing key or zone is reported as no initialization because the Builder reads both from
     * stored preferences.
     */
    public boolean isValid() {
        if (this.mAppKey != null && this.mServiceZone != null) {
            if (!this.isSupportEventType()) {
                PushLog.e(tag, new StringBuilder("\"").append(this.mEventType).append("\" is an unknown event type.").toString());
                return false;
            } else if (!this.isSupportPushType()) {
                PushLog.e(tag, new StringBuilder("Push type \"").append(this.mPushType).append("\" does not support analytics.").toString());
                return false;
            } else if (this.mReceiptData == null) {
                PushLog.e(tag, "Cannot find receipt data.");
                return false;
            } else {
                return true;
            }
        } else {
            PushLog.e(tag, "ToastPush has never been initialized.");
            return false;
        }
    }

    @NonNull
    public String toRequestBody() throws JSONException {
        return (new JSONObject()).put("event", this.mEventType).put("eventDateTime", this.mDate).put("messageDeliveryReceiptData", new JSONObject(this.mReceiptData)).toString();
    }

    @NonNull
    public String toString() {
        // The zone is appended without quotes, unlike the other string fields.
        StringBuilder builder = new StringBuilder("AnalyticsEvent{appKey='");
        builder.append(this.mAppKey);
        builder.append('\'');
        builder.append(", serviceZone=");
        builder.append(this.mServiceZone);
        builder.append(", eventType='");
        builder.append(this.mEventType);
        builder.append('\'');
        builder.append(", pushType='");
        builder.append(this.mPushType);
        builder.append('\'');
        builder.append(", receiptData='");
        builder.append(this.mReceiptData);
        builder.append('\'');
        builder.append(", date='");
        builder.append(this.mDate);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    /**
     * Writes mDate in its formatted form, so a Parcel round trip keeps the original timestamp
     * instead of stamping the read time.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mAppKey);
        parcel.writeString(this.mServiceZone);
        parcel.writeString(this.mPushType);
        parcel.writeString(this.mEventType);
        parcel.writeString(this.mReceiptData);
        parcel.writeString(this.mDate);
    }

    /**
     * Collects fields before build(). The constructor fills the app key and zone from preferences,
     * and setAppKey or setServiceZone override those stored values.
     */
    public static class Builder {

        @Nullable
        private String appKey;

        @Nullable
        private Date date;

        @NonNull
        private String eventType;

        @Nullable
        private String pushType;

        @Nullable
        private String receiptData;

        @Nullable
        private ServiceZone serviceZone;

        public Builder(@NonNull Context context, @NonNull String eventType) {
            PushPreferences pushPreferences = PushPreferences.getPreferences(context);
            this.appKey = pushPreferences.getAppKey();
            this.serviceZone = pushPreferences.getServiceZone();
            this.eventType = eventType;
        }

        @NonNull
        public AnalyticsEvent build() {
            return new AnalyticsEvent(this);
        }

        @NonNull
        public AnalyticsEvent.Builder setAppKey(@NonNull String appKey) {
            this.appKey = appKey;
            return this;
        }

        @NonNull
        public AnalyticsEvent.Builder setDate(@Nullable Date date) {
            this.date = date;
            return this;
        }

        @NonNull
        public AnalyticsEvent.Builder setPushMessage(@NonNull ToastPushMessage pushMessage) {
            this.pushType = pushMessage.getPushType();
            this.receiptData = pushMessage.getReceiptData();
            return this;
        }

        @NonNull
        public AnalyticsEvent.Builder setPushType(@NonNull String pushType) {
            this.pushType = pushType;
            return this;
        }

        @NonNull
        public AnalyticsEvent.Builder setReceiptData(@NonNull String receiptData) {
            this.receiptData = receiptData;
            return this;
        }

        @NonNull
        public AnalyticsEvent.Builder setServiceZone(@NonNull ServiceZone serviceZone) {
            this.serviceZone = serviceZone;
            return this;
        }
    }
}
