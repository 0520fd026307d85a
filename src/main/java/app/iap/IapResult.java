package app.iap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class IapResult {
    public final String paymentSeq;
    public final String paymentId;
    public final String accessToken;
    public final String userId;
    public final float price;
    public final String priceCurrencyCode;
    public final String message;

    public IapResult(
            @NonNull String paymentSeq,
            @Nullable String paymentId,
            @NonNull String accessToken,
            @NonNull String userId,
            float price,
            @NonNull String priceCurrencyCode,
            @Nullable String message
    ) {
        this.paymentSeq = paymentSeq;
        this.paymentId = paymentId;
        this.accessToken = accessToken;
        this.userId = userId;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.message = message;
    }
}
