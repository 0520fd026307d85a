/*
 * One class implements many callback interfaces from several libraries. Each callback method casts
 * the stored target and payload to the types it needs and calls a single method with them, plus
 * the callback's own arguments, in a fixed order. The code that receives an instance decides which
 * interface method is invoked. Where one method can forward in several ways, the kind passed to
 * the constructor picks the branch in a switch. target and payload must already hold the types
 * that the chosen branch casts to, otherwise a ClassCastException is raised when the callback
 * runs. All three fields are final and are set only in the constructor.
 */
package mediation;

import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult;
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope;
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy;
import androidx.compose.ui.text.AnnotatedString;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;
import com.applovin.mediation.adapters.MolocoMediationAdapter;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FetchedAppSettings;
import com.five_corp.ad.AdLoader;
import com.five_corp.ad.g;
import com.five_corp.ad.internal.context.i;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.Deferred;

// Shared callback that forwards to target/payload; kind selects the branch where an interface has several.
public final class TaskDispatcher implements FileDownloadTask.Callback, g, TextRangeScopeMeasurePolicy, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, CallbackToFutureAdapter.Resolver, MolocoBidTokenListener, MolocoInitializationListener, ViewIndexingTrigger.OnShakeListener, SynchronizationGuard.CriticalSection, com.google.android.exoplayer2.util.ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent {
    /**
     * Only execute, a, invoke(Object) and create read this. execute tests for 23, a tests for 1 to
     * 3, invoke(Object) tests for 6, 7, 9 to 16, 25, 26 and 28, and create tests for 17. Any other
     * value takes that method's default branch, so kind 8 in invoke(Object) ends at the exoplayer2
     * D call.
     */
    public final int kind;
    /**
     * First object handed to every forward. Its expected type depends on the method, for example
     * AdLoader in a, Uploader in execute, or an EventTime in invoke(Object).
     */
    public final Object target;
    /**
     * Second object handed to every forward, cast per branch. In execute, for example, kind 23
     * needs an Iterable and any other kind needs a HashMap.
     */
    public final Object payload;

    /**
     * Stores the three values unchanged. Nothing is cast until a callback method runs.
     */
    public TaskDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Passes target as a ModelManager.TaskHandler, payload as a Model and the callback's File to
     * Companion.b. kind is not read.
     */
    @Override
    public final void onComplete(File tokenSignal) {
        ((ModelManager.TaskHandler.Companion) null).b((ModelManager.TaskHandler) this.target, (Model) this.payload, tokenSignal);
    }

    /**
     * The shake carries no data, so only target, cast to FetchedAppSettings, and payload, cast to
     * String, go to CodelessManager.b.
     */
    @Override
    public final void onShake() {
        CodelessManager.b((FetchedAppSettings) this.target, (String) this.payload);
    }

    /**
     * After target and payload, the callback's String and MolocoAdError.ErrorType are passed on in
     * their original order to MolocoMediationAdapter.g.
     */
    @Override
    public final void onBidTokenResult(String adUnitIds, MolocoAdError.ErrorType str) {
        MolocoMediationAdapter.g((MolocoMediationAdapter) this.target, (MaxSignalCollectionListener) this.payload, adUnitIds, str);
    }

    /**
     * Same pattern as onBidTokenResult, but through f with an OnCompletionListener payload. The
     * init status goes last.
     */
    @Override
    public final void onMolocoInitializationStatus(MolocoInitStatus message) {
        MolocoMediationAdapter.f((MolocoMediationAdapter) this.target, (MaxAdapter.OnCompletionListener) this.payload, message);
    }

    /**
     * Returns Uploader's result unchanged as the critical section's value. Kind 23 sends payload
     * as an Iterable to e, and every other kind sends it as a HashMap to h.
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 23:
                return Uploader.e((Uploader) this.target, (Iterable) this.payload);
            default:
                return Uploader.h((Uploader) this.target, (HashMap) this.payload);
        }
    }

    /**
     * target must be a Deferred. payload is passed on uncast, and the object that
     * CoroutineAdapterKt.a returns becomes the resolver's return value.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer tag) {
        Deferred deferred = (Deferred) this.target;
        return CoroutineAdapterKt.a(deferred, this.payload, tag);
    }

    /**
     * Reports a load error through an overload of AdLoader.a that is chosen by the payload's cast.
     * Kinds 1, 2 and 3 select the banner, interstitial and reward callbacks.
     */
    @Override
    public final void a(i adLoaderErrorReason) {
        switch (this.kind) {
            case 1:
                ((AdLoader) this.target).a((AdLoader.LoadBannerAdCallback) this.payload, adLoaderErrorReason);
                return;
            case 2:
                ((AdLoader) this.target).a((AdLoader.LoadInterstitialAdCallback) this.payload, adLoaderErrorReason);
                return;
            case 3:
                ((AdLoader) this.target).a((AdLoader.LoadRewardAdCallback) this.payload, adLoaderErrorReason);
                return;
            // Kind 4 and every other value land here, which makes payload a LoadNativeAdCallback.
            default:
                ((AdLoader) this.target).a((AdLoader.LoadNativeAdCallback) this.payload, adLoaderErrorReason);
                return;
        }
    }

    /**
     * media3 iteration-finished event. The listener is cast to AnalyticsListener and sent,
     * together with the stored collector, the player and the flags, to
     * DefaultAnalyticsCollector.A. kind is not read.
     */
    @Override
    public final void invoke(Object listener, FlagSet flagSet) {
        DefaultAnalyticsCollector.A((DefaultAnalyticsCollector) this.target, (Player) this.payload, (AnalyticsListener) listener, flagSet);
    }

    /**
     * The exoplayer2 counterpart of the method above. The two overloads differ only in their
     * FlagSet type, and this one forwards to the exoplayer2 collector's W.
     */
    @Override
    public final void invoke(Object obj, com.google.android.exoplayer2.util.FlagSet flagSet) {
        com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.W((com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector) this.target, (com.google.android.exoplayer2.Player) this.payload, (com.google.android.exoplayer2.analytics.AnalyticsListener) obj, flagSet);
    }

    /**
     * One method serves both libraries' ListenerSet.Event. Kinds 6 to 16 use media3 types and call
     * static methods of the media3 DefaultAnalyticsCollector. Kinds 25, 26, 28 and the default use
     * the exoplayer2 types. In every branch target is an EventTime.
     */
    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 6:
                DefaultAnalyticsCollector.k0((AnalyticsListener.EventTime) this.target, (PlaybackParameters) this.payload, (AnalyticsListener) listener);
                return;
            case 7:
                DefaultAnalyticsCollector.e((AnalyticsListener.EventTime) this.target, (Player.Commands) this.payload, (AnalyticsListener) listener);
                return;
            case 9:
                DefaultAnalyticsCollector.g0((AnalyticsListener.EventTime) this.target, (AudioAttributes) this.payload, (AnalyticsListener) listener);
                return;
            case 10:
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) this.target, (Metadata) this.payload, (AnalyticsListener) listener);
                return;
            case 11:
                DefaultAnalyticsCollector.N((AnalyticsListener.EventTime) this.target, (Tracks) this.payload, (AnalyticsListener) listener);
                return;
            case 12:
                DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) this.target, (List) this.payload, (AnalyticsListener) listener);
                return;
            case 13:
                DefaultAnalyticsCollector.i0((AnalyticsListener.EventTime) this.target, (DeviceInfo) this.payload, (AnalyticsListener) listener);
                return;
            case 14:
                DefaultAnalyticsCollector.t((AnalyticsListener.EventTime) this.target, (VideoSize) this.payload, (AnalyticsListener) listener);
                return;
            case 15:
                DefaultAnalyticsCollector.k((AnalyticsListener.EventTime) this.target, (CueGroup) this.payload, (AnalyticsListener) listener);
                return;
            case 16:
                DefaultAnalyticsCollector.x((AnalyticsListener.EventTime) this.target, (TrackSelectionParameters) this.payload, (AnalyticsListener) listener);
                return;
            // This is the first exoplayer2 branch. Its AudioAttributes, PlaybackParameters and
            // CueGroup are the exoplayer2 classes, not the media3 ones imported at the top.
            case 25:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.z((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.target, (com.google.android.exoplayer2.audio.AudioAttributes) this.payload, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
            case 26:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.Z((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.target, (com.google.android.exoplayer2.PlaybackParameters) this.payload, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
            case 28:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.c0((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.target, (com.google.android.exoplayer2.text.CueGroup) this.payload, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
            // Any kind that is not listed, such as 8 or 27, arrives here and is treated as
            // exoplayer2 Player.Commands.
            default:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.D((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.target, (com.google.android.exoplayer2.Player.Commands) this.payload, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
        }
    }

    /**
     * The callback's int, TrackGroup and int[] are passed on in that order after target, cast to
     * Parameters, and payload. Kind 17 casts payload to int[] and calls c, and any other kind
     * casts it to String and calls f.
     */
    @Override
    public final List create(int selectionOverride, TrackGroup rendererIndex, int[] trackGroups) {
        switch (this.kind) {
            case 17:
                return DefaultTrackSelector.c((DefaultTrackSelector.Parameters) this.target, (int[]) this.payload, selectionOverride, rendererIndex, trackGroups);
            default:
                return DefaultTrackSelector.f((DefaultTrackSelector.Parameters) this.target, (String) this.payload, selectionOverride, rendererIndex, trackGroups);
        }
    }

    /**
     * Hands target as a TextLinkScope, payload as an AnnotatedString.Range and the measure scope
     * to TextLinkScope.a, and returns its result. kind is not read.
     */
    @Override
    public final TextRangeLayoutMeasureResult measure(TextRangeLayoutMeasureScope drawStyle) {
        return TextLinkScope.a((TextLinkScope) this.target, (AnnotatedString.Range) this.payload, drawStyle);
    }
}
