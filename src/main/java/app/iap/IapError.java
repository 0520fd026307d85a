package app.iap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class IapError {
    public final int code;
    public final String message;
    public final Throwable cause;

    public IapError(int code, @Nullable String message, @Nullable Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    @NonNull
    @Override
    public String toString() {
        return "IapError{code=" + code + ", message=" + message + "}";
    }
}
