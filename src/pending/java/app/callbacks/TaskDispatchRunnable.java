/*
 * A general deferred-call holder: the constructor stores a target, two arguments and a kind code,
 * and run casts the three slots to the types the selected call expects and invokes it. Kinds 0 to
 * 28 each map to one method in libraries such as Media3, ExoPlayer, Room, WorkManager, Firebase
 * and several ad and login SDKs. Any other kind falls to the default initialisation call. The
 * slots are untyped, so a mismatch with kind fails with ClassCastException only when run executes.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkRequest;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.impl.sdk.network.d;
import com.applovin.sdk.AppLovinPostbackListener;
import com.appsflyer.internal.AFb1vSDK;
import com.appsflyer.internal.AFd1iSDK;
import com.appsflyer.internal.AFi1aSDK;
import com.appsflyer.internal.AFi1lSDK;
import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.five_corp.ad.AdLoader;
import com.five_corp.ad.internal.context.q_2;
import com.five_corp.ad.internal.s_2;
import com.google.android.gms.common.util.BiConsumer;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.ironsource.ck;
import com.ironsource.j4;
import com.ironsource.j4$c;
import com.ironsource.lk;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.nk;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskDispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        // kind selects which of the bundled calls this runnable performs
        switch (kind) {
        // Kinds 0 and 1 call instance methods, with first as the receiver and the other two slots
        // as arguments; every later kind calls a static method that takes all three slots.
        case 0: {
            ((AdLoader) first).b(
                (q_2) second, (AdLoader.CollectSignalCallback) third
            );
            break;
        }
        case 1: {
            ((com.five_corp.ad.internal.adselector.a_2) first).b(
                (s_2) second, (com.five_corp.ad.internal.adselector.c) third
            );
            break;
        }
        // Kinds 2 to 5 use the Media3 event dispatchers. Kinds 18 to 21 make the same kinds of
        // calls with the older exoplayer2 types, so an object from one package cannot be used
        // under the other package's kind.
        case 2: {
            AudioRendererEventListener.EventDispatcher.g(
                (AudioRendererEventListener.EventDispatcher) first, (Format) second, (DecoderReuseEvaluation) third
            );
            break;
        }
        case 3: {
            DrmSessionEventListener.EventDispatcher.e(
                (DrmSessionEventListener.EventDispatcher) first, (DrmSessionEventListener) second, (Exception) third
            );
            break;
        }
        case 4: {
            MediaSourceEventListener.EventDispatcher.e(
                (MediaSourceEventListener.EventDispatcher) first, (MediaSourceEventListener) second, (MediaLoadData) third
            );
            break;
        }
        case 5: {
            VideoRendererEventListener.EventDispatcher.h(
                (VideoRendererEventListener.EventDispatcher) first, (Format) second, (DecoderReuseEvaluation) third
            );
            break;
        }
        // Kinds 6 and 7 both pass a SQL string, but bind arguments go as an Object array for 6 and
        // as an ArrayList for 7, so the kind must match the container used.
        case 6: {
            QueryInterceptorDatabase.h(
                (QueryInterceptorDatabase) first, (String) second, (Object[]) third
            );
            break;
        }
        case 7: {
            QueryInterceptorDatabase.a(
                (QueryInterceptorDatabase) first, (String) second, (ArrayList) third
            );
            break;
        }
        // first must be the Processor, second the future and third the WorkerWrapper, in that
        // order.
        case 8: {
            Processor.c(
                (Processor) first, (ListenableFuture) second, (WorkerWrapper) third
            );
            break;
        }
        // The slot order differs from kind 8: the SettableFuture sits in first, ahead of the
        // WorkManagerImpl.
        case 9: {
            WorkerUpdater.b(
                (SettableFuture) first, (WorkManagerImpl) second, (WorkRequest) third
            );
            break;
        }
        // Both trailing slots are Strings, so swapping them would not fail a cast, only change the
        // call's meaning.
        case 10: {
            com.applovin.impl.adview.a_2.n(
                (com.applovin.impl.adview.a_2) first, (String) second, (String) third
            );
            break;
        }
        // second is the network d type imported at the top of this file, not any other class named
        // d.
        case 11: {
            com.applovin.impl.sdk.network.b_2.f(
                (com.applovin.impl.sdk.network.b_2) first, (d) second, (AppLovinPostbackListener) third
            );
            break;
        }
        // Kinds 12 to 14 put the object being acted on in first; kind 14 also passes a Runnable in
        // third.
        case 12: {
            AFb1vSDK.a(
                (AFb1vSDK) first, (Context) second, (Intent) third
            );
            break;
        }
        case 13: {
            AFd1iSDK.a(
                (AFd1iSDK) first, (Throwable) second, (String) third
            );
            break;
        }
        case 14: {
            AFi1aSDK.d(
                (AFi1aSDK) first, (AFi1lSDK) second, (java.lang.Runnable) third
            );
            break;
        }
        // first here is a CancellationToken, not a task, and second is the Bolts
        // TaskCompletionSource, unlike kind 22.
        case 15: {
            Task.Companion.d(
                (CancellationToken) first, (TaskCompletionSource) second, (Callable) third
            );
            break;
        }
        case 16: {
            CustomTabLoginMethodHandler.b(
                (CustomTabLoginMethodHandler) first, (LoginClient.Request) second, (Bundle) third
            );
            break;
        }
        case 17: {
            NativeAppLoginMethodHandler.b(
                (NativeAppLoginMethodHandler) first, (LoginClient.Request) second, (Bundle) third
            );
            break;
        }
        case 18: {
            com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.d(
                (com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) first, (com.google.android.exoplayer2.Format) second, (com.google.android.exoplayer2.decoder.DecoderReuseEvaluation) third
            );
            break;
        }
        case 19: {
            com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.e(
                (com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) first, (com.google.android.exoplayer2.drm.DrmSessionEventListener) second, (Exception) third
            );
            break;
        }
        case 20: {
            com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher.e(
                (com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher) first, (com.google.android.exoplayer2.source.MediaSourceEventListener) second, (com.google.android.exoplayer2.source.MediaLoadData) third
            );
            break;
        }
        case 21: {
            com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.i(
                (com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) first, (com.google.android.exoplayer2.Format) second, (com.google.android.exoplayer2.decoder.DecoderReuseEvaluation) third
            );
            break;
        }
        // Kind 22 expects the Google Play Services TaskCompletionSource in third. A Bolts one from
        // kind 15 fails the cast.
        case 22: {
            Utils.e(
                (Callable) first, (Executor) second, (com.google.android.gms.tasks.TaskCompletionSource) third
            );
            break;
        }
        // The BiConsumer comes first, and the key string and ConfigContainer follow.
        case 23: {
            ConfigGetParameterHandler.a(
                (BiConsumer) first, (String) second, (ConfigContainer) third
            );
            break;
        }
        // Kinds 24 and 25 share the ck receiver in first but take different argument pairs, an
        // error with ad info or an Activity with a String.
        case 24: {
            ck.r(
                (ck) first, (LevelPlayAdError) second, (LevelPlayAdInfo) third
            );
            break;
        }
        case 25: {
            ck.b(
                (ck) first, (Activity) second, (String) third
            );
            break;
        }
        // The static method is on j4$c, while first must be a j4 and third its nested d type.
        case 26: {
            j4$c.c(
                (j4) first, (String) second, (j4.d) third
            );
            break;
        }
        // The IronSourceError sits in first and the lk object in second, the reverse of the
        // receiver-first order used by kind 28.
        case 27: {
            lk.q(
                (IronSourceError) first, (lk) second, (LevelPlayAdInfo) third
            );
            break;
        }
        case 28: {
            lk.i(
                (lk) first, (String) second, (Activity) third
            );
            break;
        }
        // Any kind outside 0 to 28, negatives included, lands here, so a mistyped code runs this
        // call instead of failing. first must then be a Context.
        default: {
            nk.d(
                (Context) first, (LevelPlayInitRequest) second, (LevelPlayInitListener) third
            );
        }
        }
    }

    /**
     * kind is the second parameter here, not the last as in DispatchRunnable. The arguments go in
     * the order target, kind, argument, extra.
     */
    public TaskDispatchRunnable(Object target, int i, Object argument, Object extra) {
        this.kind = i;
        this.first = target;
        this.second = argument;
        this.third = extra;
    }

    public final int kind;
}
