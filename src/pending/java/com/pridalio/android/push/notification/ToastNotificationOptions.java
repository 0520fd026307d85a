package com.pridalio.android.push.notification;

import android.app.Notification;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.pridalio.android.util.ObjectUtil;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The options of push notification.<br/>
 * It is set by
 * {@link ToastNotification#setDefaultOptions(Context, ToastNotificationOptions)}.
 */
public class ToastNotificationOptions {
    /**
     * A value indicating that the notification option is not set.
     */
    public static final int NOT_CONFIGURED = Integer.MIN_VALUE;

    /**
     * All fields are final, and a changed copy is made through buildUpon(). The int fields use
     * NOT_CONFIGURED (Integer.MIN_VALUE) to mean "not set".
     */
    private final int priority;
    @DrawableRes
    private final int smallIcon;
    @ColorInt
    private final int color;
    @ColorInt
    private final int lightColor;
    private final int lightOnMs;
    private final int lightOffMs;
    /**
     * The array is held by reference from the Builder and returned as is by getVibratePattern().
     * Writing to it after build() therefore changes this object and its hashCode.
     */
    @Nullable
    private final long[] vibratePattern;
    @Nullable
    private final Uri sound;
    private final boolean foregroundEnabled;
    private final boolean badgeEnabled;

    /**
     * Copies every Builder field, so a later change to the Builder does not affect this instance.
     * The exception is the shared vibrate pattern array.
     */
    private ToastNotificationOptions(@NonNull Builder builder) {
        this.priority = Builder.getPriority2(builder);
        this.smallIcon = Builder.getSmallIcon2(builder);
        this.color = Builder.getColor2(builder);
        this.lightColor = Builder.getLightColor2(builder);
        this.lightOnMs = Builder.getLightOnMs2(builder);
        this.lightOffMs = Builder.getLightOffMs2(builder);
        this.vibratePattern = Builder.getVibratePattern2(builder);
        this.sound = Builder.getSound2(builder);
        this.foregroundEnabled = Builder.isForegroundEnabled2(builder);
        this.badgeEnabled = Builder.isBadgeEnabled2(builder);
    }

    /**
     * Creates options from a {@link JSONObject} made by {@link #toJSONObject()}.
     *
     * @param jsonObject The JSONObject of options.
     * @throws JSONException An invalid vibrate pattern was given.
     */
    public ToastNotificationOptions(@NonNull JSONObject jsonObject) throws JSONException {
        // A missing key falls back to NOT_CONFIGURED, to false for foreground, and to true for
        // badge. Priority also falls back to NOT_CONFIGURED here, whereas a new Builder starts at
        // Notification.PRIORITY_HIGH.
        this.priority = jsonObject.optInt("priority", NOT_CONFIGURED);
        this.smallIcon = jsonObject.optInt("smallIcon", NOT_CONFIGURED);
        this.color = jsonObject.optInt("color", NOT_CONFIGURED);
        this.lightColor = jsonObject.optInt("lightColor", NOT_CONFIGURED);
        this.lightOnMs = jsonObject.optInt("lightOnMs", NOT_CONFIGURED);
        this.lightOffMs = jsonObject.optInt("lightOffMs", NOT_CONFIGURED);
        this.foregroundEnabled = jsonObject.optBoolean("foregroundEnabled", false);
        this.badgeEnabled = jsonObject.optBoolean("badgeEnabled", true);
        // Each element must be readable as a long. Otherwise getLong throws JSONException and
        // construction fails.
        JSONArray patternArray = jsonObject.optJSONArray("vibratePattern");
        if (patternArray != null) {
            long[] pattern = new long[patternArray.length()];
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = patternArray.getLong(i);
            }
            this.vibratePattern = pattern;
        } else {
            this.vibratePattern = null;
        }
        // An absent sound gives null. Any string that is present is parsed as a Uri without
        // further checks.
        String soundString = jsonObject.optString("sound", null);
        this.sound = soundString != null ? Uri.parse(soundString) : null;
    }

    /**
     * Creates a {@link ToastNotificationOptions} with default settings.
     *
     * @return A new {@link ToastNotificationOptions}.
     * @see ToastNotificationOptions.Builder
     */
    @SuppressWarnings("unused")
    @NonNull
    public static ToastNotificationOptions newDefaultOptions() {
        // Builder defaults are PRIORITY_HIGH, badge on and foreground off. Every other int is
        // NOT_CONFIGURED, and there is no pattern or sound.
        return new Builder().build();
    }

    /**
     * Creates a {@link Builder} with current options.
     *
     * @return A new {@link Builder}.
     * @see Builder
     */
    @NonNull
    public Builder buildUpon() {
        // Copies every field, so buildUpon().build() equals this object. setLights carries the
        // colour and both durations together.
        return new Builder().setPriority(getPriority()).setColor(getColor())
                .setSmallIcon(getSmallIcon()).setSound(getSound())
                .setVibratePattern(getVibratePattern())
                .setLights(getLightColor(), getLightOnMs(), getLightOffMs())
                .enableBadge(isBadgeEnabled()).enableForeground(isForegroundEnabled());
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToastNotificationOptions)) {
            return false;
        }

        ToastNotificationOptions options = (ToastNotificationOptions) obj;
        // Compares the same fields that hashCode mixes. Keep the two in step so that equal options
        // hash alike.
        return this.priority == options.priority
                && this.smallIcon == options.smallIcon
                && this.color == options.color
                && this.lightColor == options.lightColor
                && this.lightOnMs == options.lightOnMs
                && this.lightOffMs == options.lightOffMs
                && (this.vibratePattern == null ? options.vibratePattern == null : Arrays.equals(this.vibratePattern, options.vibratePattern))
                && ObjectUtil.equals(this.sound, options.sound)
                && this.foregroundEnabled == options.foregroundEnabled
                && this.badgeEnabled == options.badgeEnabled;
    }

    /**
     * Gets a value of notification accent color.
     *
     * @return the notification accent color.
     */
    @ColorInt
    public int getColor() {
        return color;
    }

    /**
     * Gets a value of LED color.
     *
     * @return the LED color.
     */
    @ColorInt
    public int getLightColor() {
        return lightColor;
    }

    /**
     * Gets the duration of time to turn off the LED.
     *
     * @return The duration (millisecond) of time to turn off the LED.
     */
    public int getLightOffMs() {
        return lightOffMs;
    }

    /**
     * Gets the duration of time to turn on the LED.
     *
     * @return The duration (millisecond) of time to turn on the LED.
     */
    public int getLightOnMs() {
        return lightOnMs;
    }

    /**
     * Gets the notification priority of {@link NotificationCompat}.
     *
     * @return The notification priority of {@link NotificationCompat}.
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Gets the resource id of small icon.
     *
     * @return The resource id of small icon.
     */
    @DrawableRes
    public int getSmallIcon() {
        return smallIcon;
    }

    /**
     * Gets the uri of the resource sound to be used in the notification.
     *
     * @return The uri of the resource sound to be used in the notification.
     */
    @Nullable
    public Uri getSound() {
        return sound;
    }

    /**
     * Gets the pattern for vibration when receiving a notification.
     *
     * @return The pattern for vibration when receiving a notification.
     */
    @Nullable
    public long[] getVibratePattern() {
        return vibratePattern;
    }

    @Override
    public int hashCode() {
        // Mixes the fields that equals compares, so equal options give equal hashes.
        int result = priority;
        result = 31 * result + smallIcon;
        result = 31 * result + color;
        result = 31 * result + lightColor;
        result = 31 * result + lightOnMs;
        result = 31 * result + lightOffMs;
        result = 31 * result + (vibratePattern != null ? Arrays.hashCode(vibratePattern) : 0);
        result = 31 * result + (sound != null ? sound.hashCode() : 0) + (foregroundEnabled ? 1 : 0);
        result = 31 * result + (badgeEnabled ? 1 : 0);
        return 31 * result;
    }

    /**
     * Returns the state of whether the badge is enabled for the icon.
     *
     * @return {@code true} if the badge is enabled, otherwise {@code false}.
     */
    @SuppressWarnings("unused")
    public boolean isBadgeEnabled() {
        return badgeEnabled;
    }

    /**
     * Returns the state of whether the foreground service is enabled.
     *
     * @return {@code true} if the foreground service is enabled,
     * otherwise {@code false}.
     */
    public boolean isForegroundEnabled() {
        return foregroundEnabled;
    }

    /**
     * Returns the options as a {@link JSONObject}.
     *
     * @return The JSONObject of options.
     * @throws JSONException An invalid option was set.
     */
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // Ints are written even when NOT_CONFIGURED, so Integer.MIN_VALUE round-trips through the
        // JSON constructor.
        JSONObject optionObject = new JSONObject().put("priority", priority)
                .put("smallIcon", smallIcon).put("color", color)
                .put("lightColor", lightColor).put("lightOnMs", lightOnMs)
                .put("lightOffMs", lightOffMs)
                .put("foregroundEnabled", foregroundEnabled)
                .put("badgeEnabled", badgeEnabled);
        if (vibratePattern != null) {
            // Arrays.toString yields JSON array text. For example, {0, 250, 250, 255} becomes "[0,
            // 250, 250, 255]", which JSONArray parses back into four numbers.
            optionObject.putOpt("vibratePattern", new JSONArray(Arrays.toString(vibratePattern)));
        }
        if (sound != null) {
            // Written as the Uri string and parsed again by the JSON constructor. A null pattern
            // or sound leaves its key out, and the constructor reads that back as null.
            optionObject.putOpt("sound", sound.toString());
        }
        return optionObject;
    }

    @NonNull
    @Override
    public String toString() {
        return "ToastNotificationOptions{" +
                "priority=" + priority +
                ", smallIcon=" + smallIcon +
                ", color=" + color +
                ", lightColor=" + lightColor +
                ", lightOnMs=" + lightOnMs +
                ", lightOffMs=" + lightOffMs +
                ", vibratePattern=" + Arrays.toString(vibratePattern) +
                ", sound=" + sound +
                ", foregroundEnabled=" + foregroundEnabled +
                ", badgeEnabled=" + badgeEnabled +
                '}';
    }

    /**
     * An object for constructing {@link ToastNotificationOptions}.
     */
    public static class Builder {
        /**
         * Starting values used when a setter is not called. They differ from the JSON
         * constructor's fallbacks only in priority.
         */
        private int priority = Notification.PRIORITY_HIGH;
        @DrawableRes
        private int smallIcon = NOT_CONFIGURED;
        @ColorInt
        private int color = NOT_CONFIGURED;
        @ColorInt
        private int lightColor = NOT_CONFIGURED;
        private int lightOnMs = NOT_CONFIGURED;
        private int lightOffMs = NOT_CONFIGURED;
        @Nullable
        private long[] vibratePattern;
        @Nullable
        private Uri sound;
        private boolean foregroundEnabled = false;
        private boolean badgeEnabled = true;

        /**
         * Static readers used by the private ToastNotificationOptions constructor to copy this
         * Builder's fields.
         */
        public static int getPriority2(Builder builder) {
            return builder.priority;
        }

        public static int getSmallIcon2(Builder builder) {
            return builder.smallIcon;
        }

        public static int getColor2(Builder builder) {
            return builder.color;
        }

        public static int getLightColor2(Builder builder) {
            return builder.lightColor;
        }

        public static int getLightOnMs2(Builder builder) {
            return builder.lightOnMs;
        }

        public static int getLightOffMs2(Builder builder) {
            return builder.lightOffMs;
        }

        public static long[] getVibratePattern2(Builder builder) {
            return builder.vibratePattern;
        }

        public static Uri getSound2(Builder builder) {
            return builder.sound;
        }

        public static boolean isForegroundEnabled2(Builder builder) {
            return builder.foregroundEnabled;
        }

        public static boolean isBadgeEnabled2(Builder builder) {
            return builder.badgeEnabled;
        }

        /**
         * Builds a {@link ToastNotificationOptions} object.
         *
         * @return A new {@link ToastNotificationOptions}.
         */
        public ToastNotificationOptions build() {
            return new ToastNotificationOptions(this);
        }

        /**
         * Sets the flag indicating badge.
         *
         * @param enabled {@code true} to enable the badge, otherwise {@code false}.
         * @return This Builder object to allow for chaining of calls to set functions.
         */
        public Builder enableBadge(boolean enabled) {
            this.badgeEnabled = enabled;
            return this;
        }

        /**
         * Sets the flag indicating foreground service.
         *
         * @param enabled {@code true} to enable the foreground service, otherwise
         *                {@code false}.
         * @return This Builder object to allow for chaining of calls to set functions.
         */
        public Builder enableForeground(boolean enabled) {
            this.foregroundEnabled = enabled;
            return this;
        }

        /**
         * Sets the notification accent color.
         *
         * @param color The notification accent color.
         * @return This Builder object to allow for chaining of calls to set functions.
         */
        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /**
         * Sets the color and pattern of the LED lights.
         *
         * @param lightsColor The color of the LED lights.
         * @param onMs        The duration (millisecond) of time to turn on the LED lights.
         * @param offMs       The duration (millisecond) of time to turn off the LED lights.
         * @return This Builder object to allow for chaining of calls to set functions.
         */
        public Builder setLights(@ColorInt int lightsColor, int onMs, int offMs) {
            // All three LED values are set together, since no setter changes just one.
            this.lightColor = lightsColor;
            this.lightOnMs = onMs;
            this.lightOffMs = offMs;
            return this;
        }

        /**
         * Sets the notification priority of {@link NotificationCompat}.
         * <p>
         * <pre>
         * {@code
         * ToastNotificationOptions options = new ToastNotificationOptions.Builder()
         *                                                                .setPriority(Notification.PRIORITY_HIGH)
         *      .build();
         *  }
         *  </pre>
         *
         * @param priority The notification priority of {@link NotificationCompat}.
         * @return This Builder object to allow for chaining of calls to set functions.
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Sets the resource id of small icon.
         *
         * @param smallIcon The resource id of small icon.
         * @return This Builder object to allow for chaining of calls to set functions.
         */
        public Builder setSmallIcon(@DrawableRes int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        /**
         * Sets the uri of the resource sound to be used in the notification.
         *
         * <pre>
         * {@code
         * // Ringtone
         * Uri uri = new Uri.Builder()
         *                  .scheme(ContentResolver.SCHEME_CONTENT)
         *                  .authority(MediaStore.AUTHORITY)
         *                  .appendPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI.getLastPathSegment())
         *                  .appendPath("6") // Notification
         *                  .appendPath("28")
         *                  .build();
         *
         * ToastNotificationOptions options = new ToastNotificationOptions.Builder()
         *                                                                .setSound(uri)
         *                                                                .build();
         * }
         * </pre>
         *
         * @param sound The uri of the resource sound to be used in the notification.
         * @return This Builder object to allow for chaining of calls to set functions.
         * @see #setSound(Context, int)
         */
        public Builder setSound(@Nullable Uri sound) {
            // Passing null clears a previously set sound.
            this.sound = sound;
            return this;
        }

        /**
         * Sets the pattern for vibration when receiving a notification.
         *
         * <pre>
         * {@code
         * ToastNotificationOptions options = new ToastNotificationOptions.Builder()
         *                                                                .setVibratePattern(new long[]{0, 250, 250, 255})
         *                                                                .build();
         * }
         * </pre>
         *
         * @param pattern The pattern for vibration when receiving a notification.
         * @return This Builder object to allow for chaining of calls to set functions.
         */
        public Builder setVibratePattern(@Nullable long[] pattern) {
            // Stored by reference, not copied, so later writes to the caller's array reach the
            // built options.
            this.vibratePattern = pattern;
            return this;
        }

        /**
         * Sets the resource id of the sound to be used in the notification.
         *
         * <p>
         * This sets the uri of the resource sound to be used in the notification.
         * To use this function, you must put the sound files in the Raw Resource
         * folders.
         *
         * @param context A context.
         * @param id      The resource ID of the sound resource.
         * @return This Builder object to allow for chaining of calls to set functions.
         * @throws NullPointerException Throws if the given context is null.
         * @see #setSound(Uri)
         */
        public Builder setSound(@NonNull Context context, @RawRes int id) {
            return setSound(new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(context.getPackageName())
                    .appendPath(String.valueOf(id)).build());
        }
    }
}
