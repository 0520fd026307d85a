package app.iap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public final class ProductInfo {
    public final String productId;
    public final String productSequence;
    public final String productType;
    public final String title;
    public final String description;
    public final boolean activated;
    public final Map<String, Object> extras;

    public ProductInfo(
            @NonNull String productId,
            @NonNull String productSequence,
            @NonNull String productType,
            @Nullable String title,
            @Nullable String description,
            boolean activated,
            @Nullable Map<String, Object> extras
    ) {
        this.productId = productId;
        this.productSequence = productSequence;
        this.productType = productType;
        this.title = title;
        this.description = description;
        this.activated = activated;
        this.extras = extras;
    }

    @NonNull
    @Override
    public String toString() {
        return "ProductInfo{productId=" + productId + ", productSequence=" + productSequence
                + ", productType=" + productType + ", activated=" + activated + "}";
    }
}
