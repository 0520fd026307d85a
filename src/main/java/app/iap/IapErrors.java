package app.iap;

import androidx.annotation.NonNull;

public final class IapErrors {
    public static final IapError SUCCESS = new IapError(0, "Success.", null);
    public static final IapError DEFAULT_ERROR = new IapError(9999, "Unknown error.", null);

    @NonNull
    public static IapError create(int code, String message) {
        return new IapError(code, message, null);
    }
}
