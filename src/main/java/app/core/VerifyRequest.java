package app.core;

import androidx.annotation.NonNull;

public abstract class VerifyRequest {

    @NonNull
    public abstract String getProductType();
}
