/*
 * Implements many single-method callback and factory interfaces in one class, with the int
 * selector b picking the delegate for the methods that branch. apply, evaluate, create() and
 * onCompleted each switch on b over their own range of values. The item callback, getConstructor,
 * create(listener) and createPostRequest ignore b. An instance is meaningful only through the
 * interface whose selector range it was built for, since a value from another range falls into
 * that method's default branch.
 */
package androidx.media3.extractor;

import androidx.arch.core.util.Function;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.test.core.app.ActivityScenario;
import androidx.test.internal.events.client.TestEventClientArgs;
import androidx.test.internal.events.client.TestEventClientConnectListener;
import androidx.test.internal.events.client.TestEventServiceConnection;
import androidx.test.internal.platform.ServiceLoaderWrapper;
import androidx.test.internal.platform.util.TestOutputEmitter;
import androidx.test.orchestrator.callback.OrchestratorV1Connection;
import androidx.test.platform.io.FileTestStorage;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.PreferenceUtils;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl;
import com.applovin.impl.tr;
import com.applovin.impl.ub;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;

import java.lang.reflect.Constructor;
import java.util.List;

import org.json.JSONObject;

public final class a_2 implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate, ServiceLoaderWrapper.Factory, TestEventClientArgs.ConnectionFactory, Function, ub.b_2, FacebookSdk.GraphRequestCreator, FeatureManager.Callback {
    /**
     * Selector shared by every branching method; what a given value selects depends on which
     * interface the instance is called through.
     */
    public final int b;

    public a_2(int i) {
        this.b = i;
    }

    @Override // com.applovin.impl.ub.b_2
    public void a(Object item) {
        tr.d((com.applovin.impl.adview.b_2) item);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object input) {
        // Values 8 to 20 are used here. Case 10 shares the default label, so any unlisted value,
        // such as 0 or 25, calls AppLovinNativeAdImpl.x. For example, b = 14 forwards the tl to
        // b_2.I.
        switch (this.b) {
            case 8:
                return WorkSpec.a((List) input);
            case 9:
                return PreferenceUtils.a((Long) input);
            case 10:
            default:
                return AppLovinNativeAdImpl.x((tl) input);
            case 11:
                return com.applovin.impl.sdk.ad.b_2.C((tl) input);
            case 12:
                return com.applovin.impl.sdk.ad.b_2.G((tl) input);
            case 13:
                return com.applovin.impl.sdk.ad.b_2.x((tl) input);
            case 14:
                return com.applovin.impl.sdk.ad.b_2.I((tl) input);
            case 15:
                return com.applovin.impl.sdk.ad.b_2.y((tl) input);
            case 16:
                return com.applovin.impl.sdk.ad.b_2.R((tl) input);
            case 17:
                return com.applovin.impl.sdk.ad.b_2.P((tl) input);
            case 18:
                return com.applovin.impl.sdk.ad.b_2.N((tl) input);
            case 19:
                return com.applovin.impl.sdk.ad.b_2.O((tl) input);
            case 20:
                return com.applovin.impl.sdk.ad.b_2.B((tl) input);
        }
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor getConstructor() {
        // Independent of b, so every instance supplies the constructor returned by
        // DefaultExtractorsFactory.c.
        return DefaultExtractorsFactory.c();
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Only 0 and 1 are used. Case 0 and every unlisted value choose Mp3Extractor.b, so only b
        // = 1 reaches Id3Decoder.a.
        switch (this.b) {
            case 0:
            default:
                return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
            case 1:
                return Id3Decoder.a(majorVersion, id0, id1, id2, id3);
        }
    }

    @Override // androidx.test.internal.platform.ServiceLoaderWrapper.Factory
    public Object create() {
        // Values 2 to 5 are used. Case 2 and any unlisted value return a new FileTestStorage on
        // each call.
        switch (this.b) {
            case 2:
            default:
                return new FileTestStorage();
            case 3:
                return ActivityScenario.k();
            case 4:
                return ActivityScenario.h();
            case 5:
                return TestOutputEmitter.a();
        }
    }

    @Override // androidx.test.internal.events.client.TestEventClientArgs.ConnectionFactory
    public TestEventServiceConnection create(TestEventClientConnectListener testEventClientConnectListener) {
        return new OrchestratorV1Connection(testEventClientConnectListener);
    }

    @Override // com.facebook.FacebookSdk.GraphRequestCreator
    public GraphRequest createPostRequest(AccessToken accessToken, String path, JSONObject params, GraphRequest.Callback callback) {
        // Ignores b and passes all four arguments unchanged to FacebookSdk.e.
        return FacebookSdk.e(accessToken, path, params, callback);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean enabled) {
        // Values 23 to 28 map to distinct handlers, and 29 or any other value goes to
        // AppEventsManager$start$1.d. For example, b = 26 passes the flag to FacebookSdk.c.
        switch (this.b) {
            case 23:
                FacebookSdk.b(enabled);
                return;
            case 24:
                FacebookSdk.f(enabled);
                return;
            case 25:
                FacebookSdk.g(enabled);
                return;
            case 26:
                FacebookSdk.c(enabled);
                return;
            case 27:
                FacebookSdk.h(enabled);
                return;
            case 28:
                AppEventsManager$start$1.e(enabled);
                return;
            default:
                AppEventsManager$start$1.d(enabled);
                return;
        }
    }
}
