package app.request;

import androidx.annotation.NonNull;

import app.core.VerifyRequest;
import app.internal.IapAccount;

public final class OneTimeVerifyRequest extends VerifyRequest {
    public final IapAccount account;
    public final String productType;
    public final String productId;
    public final long priceMicros;
    public final String currencyCode;

    public OneTimeVerifyRequest(@NonNull IapAccount account, @NonNull String productType, @NonNull String productId, long priceMicros, @NonNull String currencyCode) {
        this.account = account;
        this.productType = productType;
        this.productId = productId;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
    }

    @NonNull
    @Override
    public String getProductType() {
        return productType;
    }

    @NonNull
    @Override
    public String toString() {
        return "OneTimeVerifyRequest{productType=" + productType + ", productId=" + productId
                + ", priceMicros=" + priceMicros + ", currencyCode=" + currencyCode + "}";
    }
}
