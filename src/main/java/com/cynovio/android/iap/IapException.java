package com.cynovio.android.iap;

import androidx.annotation.NonNull;

import app.iap.IapError;

public final class IapException extends Exception {
    private final IapError error;

    public IapException(@NonNull IapError error) {
        super(error.message, error.cause);
        this.error = error;
    }

    @NonNull
    public IapError a() {
        return error;
    }
}
