/*
 * Unchecked exception that carries a numeric error code alongside the message text. It can be
 * built from an ErrorInfo, from a code and message, or from a code and cause, and each of these
 * delegates to the three-argument constructor. toString renders the code, message and cause as
 * indented JSON.
 */
package com.pridalio.android.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.push.error.ErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastPushException extends RuntimeException {

    private static final long serialVersionUID = 3729221093592825924L;

    private final int mCode;

    private final String mOriginalMessage;

    @SuppressWarnings("SpellCheckingInspection")
    public ToastPushException(ErrorInfo errorInfo) {
        this(errorInfo.getCode(), errorInfo.getMessage(), errorInfo.getCause());
    }

    public ToastPushException(int code, @NonNull String message) {
        this(code, message, null);
    }

    /**
     * The cause's own message becomes the original message, and Throwable.getMessage may return
     * null.
     */
    public ToastPushException(int code, @NonNull Throwable cause) {
        this(code, cause.getMessage(), cause);
    }

    public ToastPushException(int code, @NonNull String originalMessage, @Nullable Throwable t) {
        // The Throwable message joins the code and text with a colon. For example, code 100 and
        // "timeout" give "100:timeout", while getOriginalMessage returns "timeout" alone.
        super(code + ":" + originalMessage, t);
        mCode = code;
        mOriginalMessage = originalMessage;
    }

    public int getCode() {
        return mCode;
    }

    public String getOriginalMessage() {
        return mOriginalMessage;
    }

    @SuppressWarnings("SpellCheckingInspection")
    @NonNull
    @Override
    public String toString() {
        try {
            // With org.json, putting a null value removes the key, so an exception without a cause
            // has no "cause" entry.
            return new JSONObject()
                    .put("code", mCode)
                    .put("message", getOriginalMessage())
                    .put("cause", getCause())
                    .toString(2);
        } catch (JSONException e) {
            // Falls back to RuntimeException's class-name-and-message form.
            return super.toString();
        }
    }

}
