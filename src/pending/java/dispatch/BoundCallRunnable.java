/*
 * Binds an opcode, a target and one argument into a Runnable, so that a call needing a receiver
 * and a value can be queued or posted as a plain task. Nothing happens at construction. run picks
 * the case by opcode, casts target and argument to the types that case expects and makes the call
 * on the calling thread. The caller must pair each opcode with objects of matching types, since
 * nothing checks them earlier.
 */
package dispatch;

/**
 * Runs one of several calls on a target with one argument, chosen by opcode.
 */
public final class BoundCallRunnable implements Runnable {
    /**
     * Cases 0 through 28 each name one call; any other value, negative ones included, runs the
     * default case.
     */
    public final int opcode;
    public final Object target;
    public final Object argument;
    /**
     * Stores the three values as given; a wrong type or a null only shows up when run is called.
     */
    public BoundCallRunnable(int opcode, Object target, Object argument) {
        this.opcode = opcode; this.target = target; this.argument = argument;
    }
    @Override
    public final void run() {
        // A target or argument of the wrong type makes the cast in the chosen case throw
        // ClassCastException; null passes every cast.
        switch (opcode) {
            case 0: com.facebook.appevents.aam.MetadataViewObserver.a((android.view.View) target, (com.facebook.appevents.aam.MetadataViewObserver) argument); break;
            case 1: com.five_corp.ad.AdLoader.a((com.five_corp.ad.AdLoader.CollectSignalCallback) target, (com.five_corp.ad.internal.s_2) argument); break;
            // Cases 2 to 6 call an instance method on target, so a null target there throws
            // NullPointerException; the other cases pass target to a static method.
            case 2: ((com.five_corp.ad.f_2) target).a((com.five_corp.ad.internal.soundstate.a_2) argument); break;
            case 3: ((com.five_corp.ad.internal.C_2) target).a((com.five_corp.ad.internal.context.i) argument); break;
            case 4: ((com.five_corp.ad.internal.context.p_2) target).b((com.five_corp.ad.internal.cache.w_2) argument); break;
            case 5: ((com.five_corp.ad.internal.movie.exoplayer.a_2) target).a((com.five_corp.ad.internal.s_2) argument); break;
            case 6: ((com.five_corp.ad.internal.movie.exoplayer.u_2) target).b((com.five_corp.ad.internal.movie.exoplayer.t_2) argument); break;
            case 7: androidx.browser.trusted.TrustedWebActivityServiceConnectionPool.a((androidx.browser.trusted.TrustedWebActivityServiceConnectionPool) target, (android.net.Uri) argument); break;
            case 8: androidx.core.content.res.ResourcesCompat.FontCallback.a((androidx.core.content.res.ResourcesCompat.FontCallback) target, (android.graphics.Typeface) argument); break;
            case 9: androidx.lifecycle.DispatchQueue.a((androidx.lifecycle.DispatchQueue) target, (java.lang.Runnable) argument); break;
            case 10: androidx.media3.common.SimpleBasePlayer.L((androidx.media3.common.SimpleBasePlayer) target, (com.google.common.util.concurrent.ListenableFuture) argument); break;
            case 11: androidx.media3.common.util.NetworkTypeObserver.a((androidx.media3.common.util.NetworkTypeObserver) target, (androidx.media3.common.util.NetworkTypeObserver.Listener) argument); break;
            // Cases 12 and 16 both take a String argument but call different static methods, so a
            // swapped opcode still passes both casts.
            case 12: androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.j((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) target, (java.lang.String) argument); break;
            case 13: androidx.media3.exoplayer.audio.DefaultAudioSink.a((android.media.AudioTrack) target, (androidx.media3.common.util.ConditionVariable) argument); break;
            case 14: androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher.f((androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher) target, (androidx.media3.common.VideoSize) argument); break;
            case 15: androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher.b((androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher) target, (java.lang.Exception) argument); break;
            case 16: androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher.i((androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher) target, (java.lang.String) argument); break;
            case 17: androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView.b((androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView) target, (android.graphics.SurfaceTexture) argument); break;
            case 18: androidx.profileinstaller.ProfileInstallerInitializer.a((androidx.profileinstaller.ProfileInstallerInitializer) target, (android.content.Context) argument); break;
            case 19: androidx.room.MultiInstanceInvalidationClient$callback$1.a((androidx.room.MultiInstanceInvalidationClient) target, (java.lang.String[]) argument); break;
            // Cases 20 and 25 take the owning class's object as the argument and a Runnable or
            // List as the target, the reverse of most cases, so these two must be built in that
            // order.
            case 20: androidx.room.TransactionExecutor.a((java.lang.Runnable) target, (androidx.room.TransactionExecutor) argument); break;
            case 21: androidx.window.embedding.ExtensionEmbeddingBackend.SplitListenerWrapper.a((androidx.window.embedding.ExtensionEmbeddingBackend.SplitListenerWrapper) target, (java.util.ArrayList) argument); break;
            case 22: androidx.window.layout.adapter.sidecar.SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((androidx.window.layout.adapter.sidecar.SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) target, (androidx.window.layout.WindowLayoutInfo) argument); break;
            case 23: androidx.work.impl.WorkerWrapper.a((androidx.work.impl.WorkerWrapper) target, (com.google.common.util.concurrent.ListenableFuture) argument); break;
            case 24: androidx.work.impl.background.greedy.TimeLimiter.a((androidx.work.impl.background.greedy.TimeLimiter) target, (androidx.work.impl.StartStopToken) argument); break;
            case 25: androidx.work.impl.constraints.trackers.ConstraintTracker.a((java.util.List) target, (androidx.work.impl.constraints.trackers.ConstraintTracker) argument); break;
            case 26: androidx.work.impl.utils.WorkForegroundRunnable.a((androidx.work.impl.utils.WorkForegroundRunnable) target, (androidx.work.impl.utils.futures.SettableFuture) argument); break;
            case 27: com.applovin.adview.AppLovinFullscreenActivity.b((com.applovin.adview.AppLovinFullscreenActivity) target, (java.lang.Long) argument); break;
            case 28: com.applovin.impl.adview.a_2.o((com.applovin.impl.adview.a_2) target, (com.applovin.sdk.AppLovinAd) argument); break;
            // Reached by any opcode not matched above, such as 29 or -1; it expects an a_2 target
            // and a MotionEvent argument.
            default: com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) target, (android.view.MotionEvent) argument); break;
        }
    }
}
