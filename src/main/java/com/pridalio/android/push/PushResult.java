package com.pridalio.android.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 각 메서드 처리 결과를 반환하는 클래스입니다.
 */
public class PushResult {

    /**
     * Known codes are 0 for success, 100 for not initialized and 102 for a missing user id.
     * isSuccess treats only 0 as success.
     */
    private final int code;
    @NonNull
    private final String message;
    @Nullable
    private final Throwable cause;

    public PushResult(int code, @NonNull String message, @Nullable Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public PushResult(int code, @NonNull String message) {
        this(code, message, null);
    }

    /**
     * Returned by ToastPush calls that run before initialize.
     */
    public static PushResult newNotInitialize() {
        return new PushResult(100, "You must initialize the ToastPush by calling ToastPush.initialize(...).");
    }

    public static PushResult newSuccess() {
        return new PushResult(0, "SUCCESS");
    }

    public static PushResult newUserInvalid() {
        return new PushResult(102, "user id is null or empty");
    }

    /**
     * 액션을 실행하다 예외가 발생한 경우, 예외를 반환합니다.
     *
     * @return 실행시 발생한 예외
     */
    @Nullable
    public Throwable getCause() {
        return cause;
    }

    /**
     * 처리 결과를 나타내는 코드를 반환합니다.
     * <p>
     * 성공(0)을 제외한 모든 다른 값은 실패를 의미합니다.
     * 예외 메시지를 확인하려면 {@link #getMessage()}, {@link #getCause()}
     * 메서드를 이용해 어떤 원인으로 데이터를 가져오지 못했는지 정보확인을 할 수 있습니다.
     *
     * @return 처리 결과를 나타내는 코드.
     */
    public int getCode() {
        return code;
    }

    /**
     * 처리 결과 메시지를 반환합니다.
     *
     * @return 처리 결과 메시지
     */
    @NonNull
    public String getMessage() {
        return message;
    }

    /**
     * 처리 결과가 실패인지 확인합니다.
     *
     * @return 실패인 경우 true를 반환하며 성공이면 false를 반환
     */
    public boolean isFailure() {
        return !isSuccess();
    }

    /**
     * 처리 결과가 성공인지 확인합니다.
     *
     * @return 성공인 경우 true를 반환하며 실패면 false를 반환
     */
    public boolean isSuccess() {
        return code == 0;
    }

    @NonNull
    @Override
    public String toString() {
        try {
            // A null cause leaves the "cause" key out, because put with a null value removes the
            // key.
            return new JSONObject()
                    .put("isSuccess", isSuccess())
                    .put("code", code)
                    .put("message", message)
                    .put("cause", cause)
                    .toString(2);
        } catch (JSONException ignored) {
        }
        // Reached only when building the JSON throws. The default Object string is returned
        // instead.
        return super.toString();
    }
}
