/*
 * Immutable pair of a required tenant id and an optional user id. The Builder's build passes
 * itself to the private constructor, which copies both values through the Builder's static
 * getters.
 */
package com.pridalio.android.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ToastPushTenant {

    @NonNull
    private final String id;

    @Nullable
    private final String userId;

    private ToastPushTenant(@NonNull Builder builder) {
        this.id = Builder.getId(builder);
        this.userId = Builder.getUserId(builder);
    }

    @NonNull
    public String getId() {
        return this.id;
    }

    @Nullable
    public String getUserId() {
        return this.userId;
    }

    public static class Builder {

        @NonNull
        private String id;

        @Nullable
        private String userId;

        /**
         * The id is fixed here; userId stays null unless setUserId is called, and setUserId(null)
         * clears it again.
         */
        public Builder(@NonNull String id) {
            this.id = id;
        }

        @NonNull
        public ToastPushTenant build() {
            return new ToastPushTenant(this);
        }

        @NonNull
        public Builder setUserId(@Nullable String userId) {
            this.userId = userId;
            return this;
        }

        public static String getId(Builder builder) {
            return builder.id;
        }

        public static String getUserId(Builder builder) {
            return builder.userId;
        }
    }

}
