/*
 * Holds three immutable consent flags for notifications, advertisements and night-time
 * advertisements, built through the nested Builder. A caller gets a Builder from newBuilder or the
 * Builder constructor, sets the optional advertisement flags, and calls build. build passes the
 * Builder to the private constructor, which copies each value through the Builder's static
 * getters, so changing the Builder afterwards does not alter an agreement already built. toString
 * renders the three flags as an indented JSON object.
 */
package com.pridalio.android.push;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastPushAgreement {

    /**
     * Allows notifications, and, because the Builder starts both advertisement flags at false,
     * denies advertisements and night advertisements.
     */
    @NonNull
    public static ToastPushAgreement defaultAgreement() {
        return new ToastPushAgreement.Builder(true).build();
    }

    @NonNull
    public static ToastPushAgreement.Builder newBuilder(boolean allowNotifications) {
        return new ToastPushAgreement.Builder(allowNotifications);
    }

    private final boolean allowNotifications;

    private final boolean allowAdvertisements;

    private final boolean allowNightAdvertisements;

    /**
     * Reads the Builder's values through its static getters, so the three final fields are fixed
     * at build time.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private ToastPushAgreement(@NonNull Builder builder) {
        this.allowNotifications = Builder.getAllowNotifications(builder);
        this.allowAdvertisements = Builder.getAllowAdvertisements(builder);
        this.allowNightAdvertisements = Builder.getAllowNightAdvertisements(builder);
    }

    public boolean allowAdvertisements() {
        return this.allowAdvertisements;
    }

    public boolean allowNightAdvertisements() {
        return this.allowNightAdvertisements;
    }

    public boolean allowNotifications() {
        return this.allowNotifications;
    }

    @SuppressWarnings("SpellCheckingInspection")
    @NonNull
    @Override
    public String toString() {
        // JSONException is a checked exception, so it must be caught here; each put uses a fixed
        // key and a boolean value, and toString(2) indents each nesting level by two spaces.
        try {
            return new JSONObject()
                    .put("allowNotifications", this.allowNotifications)
                    .put("allowAdvertisements", this.allowAdvertisements)
                    .put("allowNightAdvertisements", this.allowNightAdvertisements)
                    .toString(2);
        } catch (JSONException e) {
            // On failure the default Object representation (class name and hash) is returned
            // instead of JSON.
            return super.toString();
        }
    }

    public static class Builder {

        private boolean allowNotifications;

        private boolean allowAdvertisements;

        @SuppressWarnings("SpellCheckingInspection")
        private boolean allowNightAdvertisements;

        /**
         * Only the notification flag is required; both advertisement flags start false, so a flag
         * that is never set means no consent.
         */
        @SuppressWarnings("SpellCheckingInspection")
        public Builder(boolean allowNotifications) {
            this.allowNotifications = allowNotifications;
            this.allowAdvertisements = false;
            this.allowNightAdvertisements = false;
        }

        @NonNull
        public ToastPushAgreement build() {
            return new ToastPushAgreement(this);
        }

        /**
         * Each setter returns this same Builder so calls can be chained before build.
         */
        @NonNull
        public ToastPushAgreement.Builder setAllowAdvertisements(boolean allow) {
            this.allowAdvertisements = allow;
            return this;
        }

        @SuppressWarnings("SpellCheckingInspection")
        @NonNull
        public ToastPushAgreement.Builder setAllowNightAdvertisements(boolean allow) {
            this.allowNightAdvertisements = allow;
            return this;
        }

        /**
         * These static getters are how the outer class's private constructor reads the Builder's
         * private fields.
         */
        public static boolean getAllowNotifications(ToastPushAgreement.Builder builder) {
            return builder.allowNotifications;
        }

        public static boolean getAllowAdvertisements(ToastPushAgreement.Builder builder) {
            return builder.allowAdvertisements;
        }

        @SuppressWarnings("SpellCheckingInspection")
        public static boolean getAllowNightAdvertisements(ToastPushAgreement.Builder builder) {
            return builder.allowNightAdvertisements;
        }
    }

}
