/*
 * Holds one received push message, built either from a map of string extras or restored from a
 * Parcel, and exposes its fields through getters and a few setters. The map constructor reads the
 * ID, badge, sound, click action, receipt flag and receipt data from fixed keys. It then parses
 * optional style and rich-message JSON, and converts title and body as HTML only when the parsed
 * style asks for it. When title, body and rich message all end up null, it reports the raw extras
 * through the audit logger. writeToParcel and the Parcel constructor must keep the same field
 * order, since each reads back exactly the sequence the other wrote.
 */
package com.pridalio.android.push.message;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.push.audit.PushAuditLogger;
import com.pridalio.android.push.util.ToStringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push message object.
 */
public class ToastPushMessage implements Parcelable {
    /**
     * A default key of message title.
     */
    public static final String EXTRA_TITLE_KEY = "title";
    /**
     * A default key of message content.
     */
    public static final String EXTRA_BODY_KEY = "body";

    /**
     * Keys looked up in the extras map; the style and rich-message entries hold JSON object text.
     */
    private static final String MESSAGE_ID_KEY = "messageId";
    private static final String BADGE_KEY = "badge";
    private static final String SOUND_KEY = "sound";
    private static final String CLICK_ACTION_KEY = "clickAction";
    private static final String STYLE_KEY = "style";
    private static final String RICH_MESSAGE_KEY = "richMessage";
    /**
     * Its value goes through Boolean.parseBoolean, so only a case-insensitive "true" enables
     * analytics; an absent key or any other text gives false.
     */
    private static final String DELIVERY_RECEIPT_KEY = "messageDeliveryReceipt";
    private static final String DELIVERY_RECEIPT_DATA_KEY = "messageDeliveryReceiptData";

    /**
     * A {@link Creator} used to create a {@link ToastPushMessage} from parcel.
     */
    public static final Creator<ToastPushMessage> CREATOR = new Creator<ToastPushMessage>() {
        @Override
        public ToastPushMessage createFromParcel(Parcel source) {
            return new ToastPushMessage(source);
        }

        @Override
        public ToastPushMessage[] newArray(int size) {
            return new ToastPushMessage[size];
        }
    };
    /**
     * Empty string when the extras carry no message ID, or when a parceled message held a null ID.
     */
    @NonNull
    private final String messageId;
    /**
     * Restored as "FCM" when a parceled message held no type.
     */
    @NonNull
    private final String pushType;
    @NonNull
    private final Map<String, String> extras;
    @Nullable
    private final String receiptData;
    private boolean analyticsEnabled;
    private int badgeNumber;
    @Nullable
    private String clickAction;
    @Nullable
    private StyleInfo style;
    @Nullable
    private String sound;
    @Nullable
    private CharSequence title;
    @Nullable
    private CharSequence body;
    @Nullable
    private RichMessage richMessage;

    public ToastPushMessage(@NonNull Context context, @NonNull String pushType, @Nullable CharSequence title,
                            @Nullable CharSequence body, @NonNull Map<String, String> extras) {
        this.pushType = pushType;
        this.extras = extras;
        this.messageId = extras.containsKey(MESSAGE_ID_KEY) ? extras.get(MESSAGE_ID_KEY) : "";
        // With no badge key the count is 0; a value that is not a decimal integer makes
        // Integer.parseInt throw NumberFormatException out of this constructor.
        this.badgeNumber = extras.containsKey(BADGE_KEY) ? Integer.parseInt(extras.get(BADGE_KEY)) : 0;
        this.sound = extras.get(SOUND_KEY);
        this.clickAction = extras.get(CLICK_ACTION_KEY);
        this.analyticsEnabled = Boolean.parseBoolean(extras.get(DELIVERY_RECEIPT_KEY));
        this.receiptData = extras.get(DELIVERY_RECEIPT_DATA_KEY);
        // Malformed style JSON is swallowed and leaves style null, which also turns off HTML
        // handling of the title and body below.
        if (extras.containsKey(STYLE_KEY)) {
            try {
                style = StyleInfo.from(new JSONObject(extras.get(STYLE_KEY)));
            } catch (JSONException ignored) {
            }
        }
        // Same pattern for the rich message: bad JSON leaves richMessage null, so it counts as
        // missing in the empty check.
        if (this.extras.containsKey(RICH_MESSAGE_KEY)) {
            try {
                richMessage = RichMessage.from(new JSONObject(this.extras.get(RICH_MESSAGE_KEY)));
            } catch (JSONException ignored) {
            }
        }

        // Style must already be parsed here, because the title and body handling depends on it:
        // with useHtml true both strings go through HtmlCompat.fromHtmlString, otherwise they are
        // stored as plain Strings.
        boolean isHtml = style != null && style.isUseHtml();
        if (title != null) {
            String tempTitle = title.toString();
            this.title = isHtml ? HtmlCompat.fromHtmlString(tempTitle) : tempTitle;
        }
        if (body != null) {
            String tempBody = body.toString();
            this.body = isHtml ? HtmlCompat.fromHtmlString(tempBody) : tempBody;
        }
        // Checked against the converted fields, so a message carrying only extras is logged but
        // still constructed normally.
        if (this.title == null && this.body == null && this.richMessage == null) {
            logEmptyMessage(context, extras);
        }
    }

    /**
     * Serializes every extra into a JSONObject through ToStringUtils.nestedToString, skipping any
     * entry whose put throws. The result is sent as the receivedData reason of an error in the
     * NOTIFICATION category.
     */
    private void logEmptyMessage(@NonNull Context context, @NonNull Map<String, String> extras) {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            try {
                Object value = ToStringUtils.nestedToString(entry.getValue());
                jsonObject.put(entry.getKey(), value);
            } catch (JSONException ignored) {
            }
        }
        Map<String, Object> reason = new HashMap<>();
        reason.put("receivedData", ToStringUtils.toString(jsonObject));
        PushAuditLogger.logError(context, "NOTIFICATION",
                "Receive empty title, empty body, and empty rich message", reason, null);
    }

    /**
     * Gets a value of badge number.
     *
     * @return The badge number.
     */
    public int getBadgeNumber() {
        return badgeNumber;
    }

    /**
     * Gets a value of message content.
     *
     * @return The message content.
     */
    @Nullable
    public CharSequence getBody() {
        return body;
    }

    /**
     * Gets a value of notification click action.
     *
     * @return The notification click action.
     */
    @Nullable
    public String getClickAction() {
        return clickAction;
    }

    /**
     * Gets the extra data of push message.
     *
     * @return The data.
     */
    @NonNull
    public Map<String, String> getExtras() {
        // Returns the very map this object holds, so changes made through it show up in this
        // message and in later parceling.
        return extras;
    }

    /**
     * Gets a value of message ID.
     *
     * @return The message ID.
     */
    @NonNull
    public String getMessageId() {
        return messageId;
    }

    /**
     * Gets a type of push message.
     *
     * @return The type of push message.
     */
    @NonNull
    public String getPushType() {
        return pushType;
    }

    @Nullable
    public String getReceiptData() {
        return receiptData;
    }

    @Nullable
    public RichMessage getRichMessage() {
        return richMessage;
    }

    /**
     * Gets a value of sound file name.
     *
     * @return The sound file name.
     */
    @Nullable
    public String getSound() {
        return sound;
    }

    @Nullable
    public StyleInfo getStyle() {
        return style;
    }

    /**
     * Gets a value of message title.
     *
     * @return The message title.
     */
    @Nullable
    public CharSequence getTitle() {
        return title;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    /**
     * Sets a value of badge number.
     *
     * @param badgeNumber New badge number.
     */
    public void setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
    }

    /**
     * Sets a value of message content.
     *
     * @param body New message content.
     */
    public void setBody(@Nullable CharSequence body) {
        this.body = body;
    }

    /**
     * Sets a value of notification click action.
     *
     * @param clickAction New notification click action.
     */
    public void setClickAction(@Nullable String clickAction) {
        this.clickAction = clickAction;
    }

    /**
     * Sets a value of sound file name.
     *
     * @param sound New sound file name.
     */
    public void setSound(@Nullable String sound) {
        this.sound = sound;
    }

    /**
     * Sets a value of message title.
     *
     * @param title New message title.
     */
    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // JSONObject.put with a null value removes the key, so unset fields such as a missing
        // sound are left out of the output; toString(2) indents by two spaces.
        JSONObject jsonObject = new JSONObject();
        try {
            return jsonObject.put("messageId", messageId)
                    .put("pushType", pushType)
                    .put("title", title)
                    .put("body", body)
                    .put("badgeNumber", badgeNumber)
                    .put("sound", sound)
                    .put("clickAction", clickAction)
                    .put("isAnalyticsEnabled", analyticsEnabled)
                    .put("receiptData", receiptData)
                    .put("style", style)
                    .put("richMessage", richMessage)
                    .put("extras", extras)
                    .toString(2);
        } catch (JSONException ignored) {
        }
        // Reached only if one of the puts threw; falls back to the default Object string.
        return super.toString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor reads the same sequence, so adding
        // or reordering a field needs the matching change in both places.
        dest.writeString(messageId);
        dest.writeString(pushType);
        TextUtils.writeToParcel(title, dest, flags);
        TextUtils.writeToParcel(body, dest, flags);
        dest.writeInt(badgeNumber);
        dest.writeString(sound);
        dest.writeString(clickAction);
        // The boolean is stored as the int 1 or 0 and read back by comparing with 1.
        dest.writeInt(analyticsEnabled ? 1 : 0);
        dest.writeString(receiptData);
        // A null style or rich message is written as a null Parcelable and reads back as null.
        dest.writeParcelable(style, flags);
        dest.writeParcelable(richMessage, flags);
        dest.writeMap(extras);
    }

    /**
     * Rebuilds a message without a Context, so unlike the map constructor it never parses JSON,
     * applies HTML or logs an empty message; title and body keep whatever CharSequence was
     * written.
     */
    public ToastPushMessage(Parcel in) {
        String messageId = in.readString();
        this.messageId = messageId == null ? "" : messageId;
        String pushType = in.readString();
        this.pushType = pushType == null ? "FCM" : pushType;
        this.title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.body = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.badgeNumber = in.readInt();
        this.sound = in.readString();
        this.clickAction = in.readString();
        this.analyticsEnabled = in.readInt() == 1;
        this.receiptData = in.readString();
        this.style = (StyleInfo) in.readParcelable(StyleInfo.class.getClassLoader());
        this.richMessage = (RichMessage) in.readParcelable(RichMessage.class.getClassLoader());
        // Extras are read into a fresh HashMap, so the restored map is a different instance from
        // the one that was written.
        this.extras = new HashMap<>();
        in.readMap(this.extras, getClass().getClassLoader());
    }
}
