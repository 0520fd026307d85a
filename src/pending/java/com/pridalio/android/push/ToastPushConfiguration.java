/*
 * Immutable settings for a push instance: context, app key, service zone, country and language.
 * The Builder starts with ServiceZone.REAL and takes optional overrides. In build it fills an
 * empty country or language before the private constructor copies every value through the static
 * getters. The country falls back first to the SIM country and then to the locale; the language
 * falls back only to the locale.
 */
package com.pridalio.android.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.telephony.TelephonyInfo;
import com.pridalio.android.util.LocaleUtil;

public class ToastPushConfiguration {

    @NonNull
    public static Builder newBuilder(@NonNull Context context, @NonNull String appKey) {
        return new Builder(context, appKey);
    }

    @NonNull
    private final Context context;

    @NonNull
    private final String appKey;

    @NonNull
    private final ServiceZone serviceZone;

    @NonNull
    private final String country;

    @NonNull
    private final String language;

    private ToastPushConfiguration(@NonNull Builder builder) {
        this.context = Builder.getContext(builder);
        this.appKey = Builder.getAppKey(builder);
        this.serviceZone = Builder.getServiceZone(builder);
        this.country = Builder.getCountry(builder);
        this.language = Builder.getLanguage(builder);
    }

    @NonNull
    public String getAppKey() {
        return appKey;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public String getCountry() {
        return country;
    }

    @NonNull
    public String getLanguage() {
        return language;
    }

    @NonNull
    public ServiceZone getServiceZone() {
        return serviceZone;
    }

    public static class Builder {

        public static final String TAG = "ToastPushConfiguration$Builder";

        private String appKey;

        private Context context;

        private ServiceZone serviceZone;

        private String country;

        private String language;

        /**
         * Country and language start null so that build derives them unless a setter supplies a
         * non-empty value.
         */
        public Builder(@NonNull Context context, @NonNull String appKey) {
            this.context = context;
            this.appKey = appKey;
            this.serviceZone = ServiceZone.REAL;
        }

        @NonNull
        public ToastPushConfiguration build() {
            // TextUtils.isEmpty treats null and "" alike, so setCountry("") behaves as if no
            // country was set. The order is: explicit value, then SIM country ISO, then locale
            // country.
            if (TextUtils.isEmpty(this.country)) {
                // The assignment inside the condition stores the SIM value first. A non-empty SIM
                // country is therefore kept, and only an empty or null one moves on to the locale.
                if (TextUtils.isEmpty(this.country = TelephonyInfo.getSimCountryIso(this.context))) {
                    this.country = LocaleUtil.getCountry();
                }
            }

            // Language has no SIM source, so a null or empty value takes the locale language
            // directly.
            if (TextUtils.isEmpty(this.language)) {
                this.language = LocaleUtil.getLanguage();
            }

            // build writes the derived country and language into the Builder's own fields. A
            // second build on the same Builder therefore reuses them instead of reading the SIM or
            // locale again.
            return new ToastPushConfiguration(this);
        }

        @NonNull
        public Builder setCountry(@Nullable String country) {
            this.country = country;
            return this;
        }

        @NonNull
        public Builder setLanguage(@Nullable String language) {
            this.language = language;
            return this;
        }

        /**
         * Replaces the REAL default set by the constructor.
         */
        @NonNull
        public Builder setServiceZone(@NonNull ServiceZone serviceZone) {
            this.serviceZone = serviceZone;
            return this;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getAppKey(Builder builder) {
            return builder.appKey;
        }

        public static ServiceZone getServiceZone(Builder builder) {
            return builder.serviceZone;
        }

        public static String getCountry(Builder builder) {
            return builder.country;
        }

        public static String getLanguage(Builder builder) {
            return builder.language;
        }
    }

}
