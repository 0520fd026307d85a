/*
 * Defers a two-operand call until call() runs. The constructor stores a selector in b, a target in
 * c and an argument in d, and call() casts both operands to the types the chosen branch needs.
 * Selectors 0 to 4 forward to static helpers, and every other value builds a Lottie composition
 * from an asset. Operands that do not match the selector fail with ClassCastException only when
 * call() executes.
 */
package androidx.media3.datasource;

import android.net.Uri;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.vungle.ads.internal.executor.i;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

import animation.CompositionCache;

public final class c implements Callable {
    public final int b;
    public final Object c;
    public final Object d;

    public c(int i, Object target, Object argument) {
        this.b = i;
        this.c = target;
        this.d = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Object argument = this.d;
        Object target = this.c;
        switch (this.b) {
            case 0:
                return DataSourceBitmapLoader.c((DataSourceBitmapLoader) target, (Uri) argument);
            case 1:
                return UserMetadata.a((UserMetadata) target, (List) argument);
            case 2:
                return FirebaseRemoteConfig.a((FirebaseRemoteConfig) target, (FirebaseRemoteConfigSettings) argument);
            case 3:
                return ConfigCacheClient.b((ConfigCacheClient) target, (ConfigContainer) argument);
            case 4:
                return i.a((Callable) target, (Function0) argument);
            default:
                // The asset name also forms the key. When the view's m field is true, asset
                // "intro.json" is loaded with key "asset_intro.json"; when m is false, the key is
                // null.
                LottieAnimationView lottieAnimationView = (LottieAnimationView) target;
                boolean cacheEnabled = lottieAnimationView.m;
                String assetName = (String) argument;
                return cacheEnabled ? CompositionCache.fromAsset(lottieAnimationView.getContext(), assetName, "asset_" + assetName) : CompositionCache.fromAsset(lottieAnimationView.getContext(), assetName, null);
        }
    }
}
