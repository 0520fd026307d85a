package io.drasavia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GeneratedAppGlideModule;

import java.io.File;

/**
 * Static-only entry points. Each with() casts the result to GlideRequests, so the registered
 * request manager must produce that type.
 */
public final class GlideApp {
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        com.bumptech.glide.b_2.f();
    }

    @NonNull
    public static com.bumptech.glide.b_2 get(@NonNull Context context) {
        return com.bumptech.glide.b_2.a(context);
    }

    /**
     * Private so the class is never instantiated.
     */
    private GlideApp() {
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Default disk cache folder name; the result may be null.
        return com.bumptech.glide.b_2.c(context, "image_manager_disk_cache");
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) com.bumptech.glide.b_2.d(context).f(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) com.bumptech.glide.b_2.d(activity).d(activity);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return com.bumptech.glide.b_2.c(context, cacheName);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) com.bumptech.glide.b_2.d(activity).h(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) com.bumptech.glide.b_2.h(view);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        // Needs an attached fragment, since getContext() is null before attach and after detach.
        return (GlideRequests) com.bumptech.glide.b_2.d(fragment.getContext()).g(fragment);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.b_2.d(fragment.getActivity()).e(fragment);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(com.bumptech.glide.b_2 glide) {
        // Same lock object as the library class, so swapping the instance cannot interleave with
        // other code locking it.
        synchronized (com.bumptech.glide.b_2.class) {
            // Any existing instance is torn down first, so two are never live at once.
            if (com.bumptech.glide.b_2.l != null) {
                com.bumptech.glide.b_2.f();
            }
            com.bumptech.glide.b_2.l = glide;
        }
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull com.bumptech.glide.c builder) {
        // The module is resolved before taking the lock.
        GeneratedAppGlideModule appGlideModule = com.bumptech.glide.b_2.b(context);
        synchronized (com.bumptech.glide.b_2.class) {
            if (com.bumptech.glide.b_2.l != null) {
                com.bumptech.glide.b_2.f();
            }
            com.bumptech.glide.b_2.e(context, builder, appGlideModule);
        }
    }
}
