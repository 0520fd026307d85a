/*
 * Binds one long value and one object so that a single instance can serve as a sample eviction
 * function, a gc.a_2 callback or a task failure listener. Each interface method casts c to a
 * different type. An instance therefore works only through the interface whose type it was built
 * with, and any other method throws ClassCastException.
 */
package androidx.media3.exoplayer.upstream.experimental;

import androidx.media3.common.util.Clock;

import com.applovin.impl.gc;
import com.applovin.impl.r0;
import com.applovin.impl.s0_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.database.connection.PersistentConnectionImpl;

import java.util.Deque;

public final class a_2 implements SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction, gc.a_2, OnFailureListener {
    public final Object c;
    public final long b;

    public a_2(long value, Clock clock) {
        this.b = value;
        this.c = clock;
    }

    @Override // com.applovin.impl.gc.a_2
    public void a(Object item) {
        r0.t((s0_2.a_2) this.c, this.b, (s0_2) item);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        PersistentConnectionImpl.e((PersistentConnectionImpl) this.c, this.b, e);
    }

    @Override // androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction
    public boolean shouldEvictSample(Deque deque) {
        return SlidingWeightedAverageBandwidthStatistic.a(this.b, (Clock) this.c, deque);
    }

    /**
     * Takes the operands in the reverse order of the Clock constructor and sets the same two
     * fields.
     */
    public a_2(Object target, long value) {
        this.c = target;
        this.b = value;
    }
}
