package core;

import android.content.Context;

import androidx.annotation.Nullable;

public final class UserIdentity {

    public static final UserIdentity instance = new UserIdentity();

    @Nullable
    public volatile Context applicationContext;

    @Nullable
    private volatile String userId;

    @Nullable
    public String userId() {
        return userId;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }
}
