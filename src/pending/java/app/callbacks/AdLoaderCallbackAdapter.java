/*
 * Lets one object serve as both listener types for a loader and callback pair. Each a overload
 * forwards its argument with the stored callback: q_2 data goes to loader.a, and an s_2 result
 * goes to loader.b.
 */
package app.callbacks;

import com.five_corp.ad.AdLoader;
import com.five_corp.ad.internal.context.n;
import com.five_corp.ad.internal.context.o_2;
import com.five_corp.ad.internal.context.q_2;
import com.five_corp.ad.internal.s_2;

public final class AdLoaderCallbackAdapter implements n, o_2 {
    public final AdLoader loader;
    public final AdLoader.CollectSignalCallback callback;

    @Override
    public void a(q_2 data) {
        loader.a(callback, data);
    }

    @Override
    public void a(s_2 result) {
        loader.b(callback, result);
    }

    public AdLoaderCallbackAdapter(AdLoader loader, AdLoader.CollectSignalCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }
}
