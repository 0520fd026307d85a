/*
 * Defers one of several unrelated single-argument calls until call() runs, so it can be submitted
 * wherever a Callable is expected. The constructor stores the operand in c and a selector in b.
 * call() switches on b, casts c to the type that branch expects and returns that branch's result.
 * A mismatched pair shows up only at call time, as a ClassCastException.
 */
package androidx.media3.datasource;

import androidx.work.impl.utils.IdGenerator;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.vungle.ads.internal.VungleInternal;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.Lazy;

import animation.CompositionCache;
import animation.LoadError;
import animation.LottieResult;

public final class b_2 implements Callable {
    public final int b;
    public final Object c;

    public b_2(Object argument, int i) {
        this.b = i;
        this.c = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        // Values 0 to 7 each pick a call, and any other selector, including negatives, wraps c as
        // a LoadError in a LottieResult. For example, b_2(bytes, 0).call() returns
        // DataSourceBitmapLoader.b(bytes).
        switch (this.b) {
            case 0:
                return DataSourceBitmapLoader.b((byte[]) this.c);
            case 1:
                return IdGenerator.b((IdGenerator) this.c);
            case 2:
                return FirebaseInstallations.a((FirebaseInstallations) this.c);
            case 3:
                return ((RemoteConfigComponent) this.c).getDefault();
            case 4:
                return ((ConfigStorageClient) this.c).read();
            case 5:
                return VungleInternal.a((Lazy) this.c);
            case 6:
                return com.vungle.ads.internal.session.a_2.a((com.vungle.ads.internal.session.a_2) this.c);
            case 7:
                return CompositionCache.parse((ByteArrayInputStream) this.c, null);
            default:
                return new LottieResult((LoadError) this.c);
        }
    }
}
