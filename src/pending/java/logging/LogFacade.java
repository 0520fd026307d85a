/*
 * Static debug and warn calls forward a message and its format arguments to the delegate held by
 * the single INSTANCE, and are silently dropped while no delegate is set.
 */
package logging;

import com.fyber.inneractive.sdk.ignite.k;

public final class LogFacade {
    public static final LogFacade INSTANCE = new LogFacade();
    public k delegate;

    public static void debug(String message, Object... params) {
        k delegate = INSTANCE.delegate;
        if (delegate != null) delegate.d(message, params);
    }

    public static void warn(String message, Object... params) {
        k delegate = INSTANCE.delegate;
        if (delegate != null) delegate.w(message, params);
    }
}
