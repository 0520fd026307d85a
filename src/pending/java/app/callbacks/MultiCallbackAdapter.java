/*
 * Serves two unrelated callback roles that read the same five untyped slots with different
 * meanings. As an o_2 listener, a calls the AdLoader in first with the next four slots plus the
 * incoming result. As a Tasks Continuation, then passes the stored handler, two tasks, date and
 * map plus the finished task. The creator must fill the slots for the one role the object will be
 * used in.
 */
package app.callbacks;

import com.five_corp.ad.AdLoader;
import com.five_corp.ad.internal.ad.d;
import com.five_corp.ad.internal.context.o_2;
import com.five_corp.ad.internal.s_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.Map;

public final class MultiCallbackAdapter implements o_2, Continuation {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * The incoming result is appended as the last argument, after the four stored values.
     */
    @Override
    public void a(final s_2 result) {
        ((AdLoader) first).a(
            (d) second, (com.five_corp.ad.internal.context.f_2) third,
            (com.five_corp.ad.internal.context.e) fourth, (com.five_corp.ad.h) fifth, result
        );
    }

    @Override
    public Object then(final Task task) {
        // The return value of the static call becomes the continuation's result, so the next task
        // in the chain receives it.
        return ConfigFetchHandler.a(
            (ConfigFetchHandler) first, (Task) second, (Task) third,
            (Date) fourth, (Map) fifth, task
        );
    }
    public MultiCallbackAdapter(Object o1,
                    Object o2,
                    Object o3,
                    Object o4,
                    Object o5) {
        first = o1;
        second = o2;
        third = o3;
        fourth = o4;
        fifth = o5;
    }
}
