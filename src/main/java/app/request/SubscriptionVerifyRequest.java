package app.request;

import androidx.annotation.NonNull;

import app.core.VerifyRequest;
import app.internal.IapProfile;

public final class SubscriptionVerifyRequest extends VerifyRequest {
    public final IapProfile profile;
    public final String productId;
    public final String accountId;

    public SubscriptionVerifyRequest(@NonNull IapProfile profile, @NonNull String productId, @NonNull String accountId) {
        this.profile = profile;
        this.productId = productId;
        this.accountId = accountId;
    }

    @NonNull
    @Override
    public String getProductType() {
        return profile.getProductType();
    }

    @NonNull
    @Override
    public String toString() {
        return "SubscriptionVerifyRequest{productId=" + productId + ", " + profile + "}";
    }
}
