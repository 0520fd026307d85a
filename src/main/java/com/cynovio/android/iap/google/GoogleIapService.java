package com.cynovio.android.iap.google;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.iap.ListListener;
import iap.IapServiceListener;
import iap.IapServiceOptions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GoogleIapService {
    public final Context context;
    public final String appKey;
    public final ListListener purchasesUpdatedListener;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    @Nullable
    public volatile String userId;
    @Nullable
    public volatile IapServiceListener serviceListener;

    private GoogleIapService(@NonNull IapServiceOptions options) {
        this.context = options.context.getApplicationContext();
        this.appKey = options.appKey;
        this.purchasesUpdatedListener = options.purchasesUpdatedListener;
    }

    static GoogleIapService newService(@NonNull IapServiceOptions options) {
        return new GoogleIapService(options);
    }

    public void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    /**
     * The same as {@link #setUserId}, under the name the user id broadcast calls.
     */
    public void d(@Nullable String userId) {
        setUserId(userId);
    }

    public void setServiceListener(@Nullable IapServiceListener listener) {
        this.serviceListener = listener;
    }

    public void execute(@NonNull Runnable task) {
        executor.execute(task);
    }

    public void dispose() {
        executor.shutdown();
    }
}
