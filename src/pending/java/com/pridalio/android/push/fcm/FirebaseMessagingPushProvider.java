package com.pridalio.android.push.fcm;

import com.pridalio.android.push.PushProvider;

/**
 * Supports Firebase Cloud Messaging in the {@link com.pridalio.android.push.ToastPush ToastPush}.
 */
@Deprecated
public class FirebaseMessagingPushProvider implements PushProvider {

    /**
     * The singleton holder instance
     */
    public static class Holder {
        /**
         * Built when Holder is first used; class initialization runs once, so every caller gets
         * this same instance.
         */
        public static final FirebaseMessagingPushProvider INSTANCE = new FirebaseMessagingPushProvider();

        private Holder() {}
    }

    /**
     * Returns the singleton {@link FirebaseMessagingPushProvider} instance.
     *
     * @return the {@link FirebaseMessagingPushProvider} instance
     */
    @Deprecated
    public static FirebaseMessagingPushProvider getProvider() {
        return Holder.INSTANCE;
    }

    @Deprecated
    @Override
    public String getPushType() {
        // The same push type string that FirebasePushService reports.
        return "FCM";
    }

}
