package app.iap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProductDetails {
    public final ProductInfo productInfo;
    public final String productId;
    public final String productType;
    public final long priceAmountMicros;
    public final float price;
    public final String priceCurrencyCode;
    public final String localizedPrice;
    public final String subscriptionPeriod;
    public final String freeTrialPeriod;

    public ProductDetails(
            @NonNull ProductInfo productInfo,
            long priceAmountMicros,
            float price,
            @NonNull String priceCurrencyCode,
            @NonNull String localizedPrice,
            @Nullable String subscriptionPeriod,
            @Nullable String freeTrialPeriod
    ) {
        this.productInfo = productInfo;
        this.productId = productInfo.productId;
        this.productType = productInfo.productType;
        this.priceAmountMicros = priceAmountMicros;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.localizedPrice = localizedPrice;
        this.subscriptionPeriod = subscriptionPeriod;
        this.freeTrialPeriod = freeTrialPeriod;
    }

    @NonNull
    @Override
    public String toString() {
        return "ProductDetails{productId=" + productId + ", productType=" + productType
                + ", price=" + price + ", priceCurrencyCode=" + priceCurrencyCode + "}";
    }
}
