package app.iap;

import app.cache.DispatchHolder;
import app.iap.task.PurchaseTask;
import app.iap.task.SetupTask;
import app.internal.DispatchTask;
import app.internal.ListenerRegistry;
import app.internal.WrapperHolder;
import app.support.AdUtils;
import app.theme.BillingConnection;
import app.theme.BillingResult;
import app.theme.BillingResults;
import app.theme.LogEventFactory;
import app.theme.MultiTypeHolder;
import app.theme.RequestParams;
import app.theme.ThreadAssert;
import ads.AdCache;
import auth.IgniteClientHolder;
import blur.BlurOptions;
import blur.BlurRequest;
import callbacks.BlurJob;
import callbacks.PurchaseCallback;
import callbacks.QueryCallback;
import app.logging.Log2;
import filter.ImageFilter;
import launching.LaunchingInfo;
import launching.LaunchingProvider;
import logging.LogFacade;
import logging2.LogBatch;
import logging2.LogcatThread;
import render.GlRenderer;
import scroll.CanScrollListener;
import signals.SignalsCallback;
import ui.UiThread;
import util.BillingUtils;
import version.ServiceVersion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.renderscript.RSRuntimeException;
import android.widget.ImageView;

import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.c;
import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.google.billing.BillingException;
import com.cynovio.android.logger.LogData;
import com.weijiaxing.logviewer.FloatingLogcatService;
import com.weijiaxing.logviewer.LogItem;
import com.weijiaxing.logviewer.LogcatActivity;

import io.ktor.util.pipeline.h;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;
import kotlinx.coroutines.internal.LimitedDispatcher;

import org.json.JSONObject;

/**
 * Runs one of many callback bodies, chosen by kind (0 to 23; any other value takes the default
 * branch). firstArg is not final only because kind 18 swaps in each next task before
 * re-dispatching itself.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public Object firstArg;
    public final Object secondArg;

    public TaskRunnable(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {

        try {
            switch(this.kind){
                case 0: {
                    Callable holder = (PurchaseTask) this.firstArg;
                    CanScrollListener register = (CanScrollListener)this.secondArg;
                    // Only IapException becomes a result code with a null value; any other failure
                    // from call() escapes through the outer rethrow.
                    try {
                        register.onResult (OnBoardingTermsComposable.SUCCESS, holder.call ());

                    } catch (IapException Listener) {
                        register.onResult (Listener.a (), null);
                    }
                    break;
                }

                case 1: {
                    // With no broadcaster set, the list is dropped without notifying anyone.
                    ListenerBroadcaster b = ((ListenerRegistry)this.secondArg).broadcaster;
                    if (b != null) {
                        b.notifyListeners ((List) this.firstArg);
                    }
                    break;
                }

                case 2: {
                    BillingResult result = (BillingResult) this.firstArg;
                    WrapperHolder holder2 = (WrapperHolder) ((WrapperHolder) this.secondArg).delegate;
                    IapResultInfo task = h.l (new BillingException (result));
                    MultiTypeHolder multiTypeHolder = (MultiTypeHolder) holder2.delegate;
                    // The outcome is logged under two tags, but only a failure reaches the
                    // SetupTask, as an IapException carrying the result.
                    if (task.isSuccess ()) {
                        BillingUtils.log ("GoogleIapTask", "Billing setup was successful.");

                    }
                    else {
                        Log2.error ("GoogleIapTask", "Failed to billing setup: " + task, null);
                        IapException n = new IapException (task);
                        ((SetupTask)multiTypeHolder.data).onFailure ("SETUP", n);
                    }
                    ((DefaultLoadingState4)multiTypeHolder.extra).getClass ();
                    if (task.isSuccess ()) {
                        Log2.info ("CynoVioIap", "In-app purchase service setup process successful.");
                        break;
                    }
                    Log2.error ("CynoVioIap", "Failed to setup in-app purchase service: " + task.getMessage (), null);

                    break;
                }

                case 3: {
                    DispatchHolder holder3 = (DispatchHolder)this.firstArg;
                    MultiTaskHandler handler = (MultiTaskHandler)this.secondArg;
                    handler.startConnection (holder3);
                    break;
                }

                case 4: {
                    MultiTaskHandler handler2 = ((BillingConnection)this.firstArg).eventLogger;
                    // Kinds 4, 5, 7 and 9 share one shape: log an init event with the TIMEOUT
                    // result, then hand TIMEOUT to the caller's callback.
                    BillingResult result2 = BillingResults.TIMEOUT;
                    handler2.logInitEvent (LogEventFactory.create (24, 9, result2));
                    zzai emptyList = zzai.zzk ();
                    ((QueryCallback)this.secondArg).onQueryResult (result2, emptyList);
                    break;
                }

                case 5: {

                    MultiTaskHandler handler3 = (MultiTaskHandler)((BillingConnection)this.firstArg).eventLogger;
                    BillingResult billingResult = (BillingResult)BillingResults.TIMEOUT;
                    handler3.logInitEvent (LogEventFactory.create (24, 4, billingResult));
                    ((PurchaseCallback)this.secondArg).onResult (billingResult);
                    break;
                }

                case 6: {

                    BillingConnection value = (BillingConnection)this.firstArg;
                    BillingResult result8 = (BillingResult)this.secondArg;
                    MultiTaskHandler handler8 = (MultiTaskHandler)value.broadcastManager.listener;
                    // Without a listener the update is logged and discarded, never queued.
                    if (handler8 != null) {
                        handler8.onPurchasesUpdated (result8, null);
                    }
                    else {
                        zzb.zzk ("BillingClient", "No valid listener is set in BroadcastManager");
                    }

                    break;
                }

                case 7: {

                    MultiTaskHandler handler9 = (MultiTaskHandler)((BillingConnection)this.firstArg).eventLogger;
                    BillingResult result9 = (BillingResult)BillingResults.TIMEOUT;
                    handler9.logInitEvent (LogEventFactory.create (24, 3, result9));
                    ((QueryCallback)this.secondArg).onResult (result9);
                    break;
                }

                case 8: {
                    // Cancels a task that is still running and runs its timeout callback.
                    Future future = (Future)this.firstArg;
                    // A task that already finished or was cancelled must not trigger the timeout
                    // path a second time.
                    if (future.isDone () || future.isCancelled ()) {
                        break;
                    }
                    // true interrupts the running thread. The timeout callback below runs only if
                    // this task actually cancelled it.
                    future.cancel (true);
                    zzb.zzk ("BillingClient", "Async task is taking too long, cancel it!");
                    // secondArg may be null, in which case only the cancel and the log happen.
                    Runnable TaskRunnable = (Runnable)this.secondArg;
                    if (TaskRunnable != null) {
                        TaskRunnable.run ();
                    }
                    break;
                }

                case 9: {

                    MultiTaskHandler handler10 = (MultiTaskHandler)((BillingConnection)this.firstArg).eventLogger;
                    BillingResult result10 = (BillingResult)BillingResults.TIMEOUT;
                    handler10.logInitEvent (LogEventFactory.create (24, 8, result10));
                    ((PurchaseCallback)this.secondArg).onResultWithData (result10, null);

                    break;
                }

                case 10: {
                    ArrayList<LogData> log = (ArrayList<LogData>) this.firstArg;
                    LogSender c = (LogSender)this.secondArg;
                    for (LogData logData : log) {
                        c.getClass ();
                    }
                    break;
                }

                case 11: {
                    LogBatch batch = (LogBatch)this.firstArg;
                    LogSender c3 = (LogSender)this.secondArg;
                    for (LogData logData3 : (Iterable<LogData>) batch) {
                        c3.getClass ();
                    }

                    break;
                }

                case 12: {
                    List<LogData> list = (List)this.firstArg;
                    LogSender b2 = (LogSender)this.secondArg;
                    for (LogData logData2 : list) {
                        b2.getClass ();
                    }

                    break;
                }

                case 13:
                    {
                        MultiTypeHolder holder13 = (MultiTypeHolder) this.secondArg;
                        HashMap<String, String> log13 = (HashMap)holder13.data;

                        // A non-empty map is sent as a JSON object. An empty map with no failure
                        // text counts as success with an empty string. Only a non-null failure
                        // text reports failure.
                        if (log13.size () > 0) {
                            ((SignalsCallback)this.firstArg).onSignalsCollected (new JSONObject (log13).toString ());
                        }
                        else {
                            String failure = (String)holder13.extra;
                            if (failure == null) {
                                ((SignalsCallback)this.firstArg).onSignalsCollected ("");
                            }
                            else {
                                ((SignalsCallback)this.firstArg).onSignalsCollectionFailed (failure);
                            }
                        }
                    }
                    break;

                case 14: {
                    AdCache log14 = (AdCache)this.secondArg;
                    log14.ad.show ((Activity) this.firstArg);
                    break;
                }

                case 15: {
                    ImageFilter log15 = (ImageFilter) this.firstArg;
                    GlRenderer renderer = (GlRenderer)this.secondArg;
                    // The old filter is destroyed before the new one is set up. All GLES20 calls
                    // act on the GL context current on this thread.
                    ImageFilter f = renderer.filter;
                    renderer.filter = log15;
                    if (f != null) {
                        f.destroy ();
                    }

                    // programId is read only after init(), so init must come before glUseProgram.
                    renderer.filter.init();
                    GLES20.glUseProgram(renderer.filter.programId);
                    renderer.filter.onOutputSizeChanged(renderer.outputWidth, renderer.outputHeight);
                    break;
                }

                case 16: {

                    // Textures need an even width, so odd-width images are padded by one column.
                    Bitmap padded, copy = (Bitmap)this.firstArg;
                    if ((copy.getWidth () % 2) == 1) {
                        padded = Bitmap.createBitmap (copy.getWidth () + 1, copy.getHeight (), Bitmap.Config.ARGB_8888);
                        padded.setDensity (copy.getDensity ());
                        Canvas Canvas = new Canvas (padded);
                        // The cleared canvas leaves the added column fully transparent, so only
                        // the original pixels are visible.
                        Canvas.drawARGB (0, 0, 0, 0);
                        Canvas.drawBitmap (copy, 0.0f, 0.0f, null);
                        ((GlRenderer)this.secondArg).getClass ();
                    } else {
                        ((GlRenderer)this.secondArg).getClass ();
                        padded = null;
                    }

                    Bitmap source = padded != null ? padded : copy;
                    int glesTexture = ((GlRenderer)this.secondArg).textureId;
                    int[] textures = new int[1];
                    // -1 means no texture exists yet. 3553 is GL_TEXTURE_2D: generate it, set
                    // linear filtering and edge clamping, and upload the full image.
                    if (glesTexture == -1) {
                        GLES20.glGenTextures(1, textures, 0);
                        GLES20.glBindTexture(3553, textures[0]);
                        GLES20.glTexParameterf(3553, 10240, 9729.0f);
                        GLES20.glTexParameterf(3553, 10241, 9729.0f);
                        GLES20.glTexParameterf(3553, 10242, 33071.0f);
                        GLES20.glTexParameterf(3553, 10243, 33071.0f);
                        GLUtils.texImage2D(3553, 0, source, 0);
                    }
                    else {
                        GLES20.glBindTexture(3553, glesTexture);
                        // texSubImage2D reuses the existing texture storage and cannot resize it,
                        // so later images must fit the size of the first upload.
                        GLUtils.texSubImage2D(3553, 0, 0, 0, source);
                        textures[0] = glesTexture;
                    }
                    ((GlRenderer)this.secondArg).textureId = textures[0];

                    // GL has already copied the pixels, so the temporary padded bitmap can be
                    // freed. The stored size is the unpadded one, so scaling ignores the extra
                    // column.
                    if (padded != null) {
                        padded.recycle();
                    }
                    ((GlRenderer)this.secondArg).imageWidth = copy.getWidth ();
                    ((GlRenderer)this.secondArg).imageHeight = copy.getHeight ();
                    ((GlRenderer)this.secondArg).adjustImageScaling();
                    break;
                }

                case 17: {
                    ExecutorCoroutineDispatcherImpl executorCD6 = (ExecutorCoroutineDispatcherImpl)this.firstArg;
                    Unit value2 = Unit.INSTANCE;
                    ((CancellableContinuation)this.secondArg).resumeUndispatched (executorCD6, value2);
                    break;
                }

                case 18: {
                    int fairnessCounter = 0;
                    LimitedDispatcher limited;
                    // The loop keeps running queued tasks on this worker. Every task after the
                    // 16th also asks the underlying dispatcher whether it needs this thread; if
                    // so, the worker yields.
                    do {
                        try {
                            ((Runnable)this.firstArg).run ();
                        } catch (Throwable catchable) {
                            // A throwing task is reported and the loop goes on, so one failure
                            // does not stop the tasks queued behind it.
                            CoroutineExceptionHandlerKt.handleCoroutineException (EmptyCoroutineContext.INSTANCE, catchable);
                        }
                        limited = (LimitedDispatcher)this.secondArg;
                        Runnable next = limited.obtainTaskOrDeallocateWorker ();
                        // A null here ends the worker with no re-dispatch.
                        if (next == null) {
                            return;
                        }

                        // The next task is stored before any re-dispatch, so rerunning this object
                        // resumes with it and it is not lost.
                        this.firstArg = next;
                    } while (++fairnessCounter < 16 || !limited.dispatcher.isDispatchNeeded (limited));
                    // After a batch of tasks the worker is handed back to the underlying dispatcher.
                    limited.dispatcher.dispatch (limited, this);
                    break;
                }

                case 19: {
                    MultiTaskHandler handler20 = (MultiTaskHandler)this.secondArg;
                    c runtimeHelper = Log2.runtime;
                    LaunchingInfo adgroup13 = null;
                    if (runtimeHelper.u ((Context) handler20.first)) {
                        Log2.info ("CynoVioCoreProcessor", "Request launch information.");
                        LaunchingProvider provider = (LaunchingProvider) ((MultiTaskHandler)this.secondArg).second;
                        // The lock makes the fetch happen at most once. loaded is set even when
                        // fetch returns null, so a null result is cached and never retried.
                        synchronized (provider) {
                            ThreadAssert.assertWorkerThread (LaunchingProvider.class.getCanonicalName () + "#getLaunching() method should be called from the worker thread");
                            if (!provider.loaded) {
                                provider.cached = provider.fetch ();
                                provider.loaded = true;
                            }

                            adgroup13 = provider.cached;
                        }

                    }

                    DispatchHolder holder19 = (DispatchHolder)this.firstArg;
                    // Nothing is scheduled when no launch info exists or skipAppDetail is set.
                    if (adgroup13 != null) {
                        MultiTaskHandler controller = (MultiTaskHandler)holder19.target;
                        if (adgroup13.skipAppDetail) {
                            controller.getClass ();
                        } else {
                            List list2 = Collections.singletonList("appDetail");
                            controller.getClass ();
                            DispatchTask task13 = new DispatchTask(controller, 9, adgroup13, list2);
                            Context context = (Context)controller.first;
                            if (runtimeHelper.u (context)) {
                                // Kind 20 runs the task, then records the time it finished.
                                runtimeHelper.t().execute (new TaskRunnable(20, task13, context));
                            }

                        }
                    }
                    break;
                }

                case 20: {

                    DispatchTask log20 = (DispatchTask)this.firstArg;
                    log20.run ();

                    // The timestamp is taken after the task returns and is stored as a decimal
                    // millisecond string under "appDetails".
                    long millii = System.currentTimeMillis();
                    c runtime20 = Log2.runtime;
                    Context context20 = (Context)this.secondArg;
                    MultiTaskHandler prefs = runtime20.s(context20);
                    prefs.getClass ();
                    prefs.saveEncrypted("appDetails", String.valueOf(millii));
                    break;
                }

                case 21: {
                    int[] scaled = new int[2];
                    BlurRequest request = (BlurRequest)((BlurJob)this.secondArg).params;
                    c target = request.target;
                    Bitmap source = request.source;
                    BlurOptions options = request.options;
                    Context context2 = (Context)this.firstArg;
                    // Integer division rounds down. For example, width 100 with sampling 8 gives
                    // 12, and width 5 with sampling 8 gives 0.
                    int scaledWidth = scaled[0] = options.width / options.sampling;
                    int scaledHeight = scaled[1] = options.height / options.sampling;
                    int index = 0;
                    Bitmap blurred;
                    // Passes 0 and 1 check scaled width and height. Only when neither is zero does
                    // pass 2 draw and blur. Otherwise blurred stays null.
                    while (true) {
                        blurred = null;
                        if (index >= 2) {
                            Bitmap canvasBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                            Canvas c4 = new Canvas(canvasBitmap);
                            // The source is drawn shrunk by 1/sampling, tinted with options.color
                            // over its own pixels.
                            float f9 = 1.0f / options.sampling;
                            c4.scale(f9, f9);
                            Paint p = new Paint();
                            p.setFlags(3);
                            p.setColorFilter(new PorterDuffColorFilter(options.color, PorterDuff.Mode.SRC_ATOP));
                            c4.drawBitmap(source, 0.0f, 0.0f, p);
                            try {
                                h.n(context2, canvasBitmap, options.radius);
                                blurred = canvasBitmap;
                            } catch (RSRuntimeException rs) {
                                // RenderScript failed: fall back to a stack blur on the pixel array.
                                int radius = options.radius;
                                if (radius >= 1) {
                                    int w2 = canvasBitmap.getWidth ();
                                    int h2 = canvasBitmap.getHeight ();
                                    int wh2 = w2 * h2;
                                    int[] pix3 = new int[wh2];
                                    canvasBitmap.getPixels (pix3, 0, w2, 0, 0, w2, h2);
                                    int wm2 = w2 - 1;
                                    int hm2 = h2 - 1;
                                    // Window of 2r+1 pixels with triangular weights. For r = 2 the
                                    // weights are 1,2,3,2,1, which sum to 9 = (r+1)², the divisor.
                                    int sum4 = radius + radius + 1;
                                    int[] r24 = new int[wh2];
                                    int[] g24 = new int[wh2];
                                    int[] b4 = new int[wh2];
                                    int[] vmin2 = new int[Math.max (w2, h2)];
                                    int half = (sum4 + 1) >> 1;
                                    int divsum = half * half;
                                    // Lookup table from weighted sum to average. A channel sum is
                                    // at most 255·divsum, so 256·divsum entries cover every sum.
                                    // For r = 2, a sum of 1800 maps to 200.
                                    int[] dv2 = new int[divsum * 256];
                                    for (int i6 = 0; i6 < dv2.length; i6++) {
                                        dv2[i6] = i6 / divsum;
                                    }

                                    // Ring buffer holding the RGB of each pixel currently in the
                                    // window. The horizontal and vertical passes reuse it.
                                    int[][] stack = (int[][]) Array.newInstance(int.class, sum4, 3);
                                    int r1 = radius + 1;
                                    int yw = 0;
                                    int yi = 0;
                                    for (int y = 0; y < h2; y++) {
                                        int rsum = 0;
                                        int gsum = 0;
                                        int bsum = 0;
                                        int routsum = 0;
                                        int goutsum = 0;
                                        int boutsum = 0;
                                        int rinsum = 0;
                                        int ginsum = 0;
                                        int binsum = 0;
                                        for (int i = -radius; i <= radius; i++) {
                                            // Indices past either edge are clamped, so border
                                            // pixels are repeated to fill the window.
                                            int p2 = pix3[yi + Math.min (wm2, Math.max (i, 0))];
                                            int[] sir = stack[i + radius];
                                            sir[0] = (p2 & 0xff0000) >> 16;
                                            sir[1] = (p2 & 0xff00) >> 8;
                                            sir[2] = p2 & 0xff;
                                            int rbs = r1 - Math.abs (i);
                                            rsum += sir[0] * rbs;
                                            gsum += sir[1] * rbs;
                                            bsum += sir[2] * rbs;
                                            // outsum holds the left half of the window including
                                            // the centre; insum holds the right half. Together
                                            // they let each step update the weighted sum without
                                            // rescanning.
                                            if (i > 0) {
                                                rinsum += sir[0];
                                                ginsum += sir[1];
                                                binsum += sir[2];
                                            } else {
                                                routsum += sir[0];
                                                goutsum += sir[1];
                                                boutsum += sir[2];
                                            }
                                        }

                                        int stackpointer = radius;
                                        for (int x = 0; x < w2; x++) {
                                            r24[yi] = dv2[rsum];
                                            g24[yi] = dv2[gsum];
                                            b4[yi] = dv2[bsum];
                                            // Sliding one pixel: subtract the left half once, drop
                                            // the oldest entry, add the incoming pixel to insum
                                            // and then to the sum, and move the new centre from
                                            // insum to outsum.
                                            rsum -= routsum;
                                            gsum -= goutsum;
                                            bsum -= boutsum;
                                            int[] sir = stack[(stackpointer - radius + sum4) % sum4];
                                            routsum -= sir[0];
                                            goutsum -= sir[1];
                                            boutsum -= sir[2];
                                            // The clamped far-edge index depends only on x, so it
                                            // is computed on the first row and reused for every
                                            // row. vmin2 is sized for the longer side so both
                                            // passes can use it.
                                            if (y == 0) {
                                                vmin2[x] = Math.min (x + radius + 1, wm2);
                                            }
                                            int p3 = pix3[yw + vmin2[x]];
                                            sir[0] = (p3 & 0xff0000) >> 16;
                                            sir[1] = (p3 & 0xff00) >> 8;
                                            sir[2] = p3 & 0xff;
                                            rinsum += sir[0];
                                            ginsum += sir[1];
                                            binsum += sir[2];
                                            rsum += rinsum;
                                            gsum += ginsum;
                                            bsum += binsum;
                                            stackpointer = (stackpointer + 1) % sum4;
                                            sir = stack[stackpointer];
                                            routsum += sir[0];
                                            goutsum += sir[1];
                                            boutsum += sir[2];
                                            rinsum -= sir[0];
                                            ginsum -= sir[1];
                                            binsum -= sir[2];
                                            yi++;
                                        }
                                        yw += w2;
                                    }
                                    // The vertical pass reads the horizontal results from r24, g24
                                    // and b4 and writes back into pix3, so the original alpha
                                    // survives.
                                    for (int x = 0; x < w2; x++) {
                                        int rsum = 0;
                                        int gsum = 0;
                                        int bsum = 0;
                                        int routsum = 0;
                                        int goutsum = 0;
                                        int boutsum = 0;
                                        int rinsum = 0;
                                        int ginsum = 0;
                                        int binsum = 0;
                                        // yp starts r rows above the top. Math.max clamps those
                                        // rows to row 0, and it stops advancing near the bottom
                                        // edge.
                                        int yp = -radius * w2;
                                        for (int i = -radius; i <= radius; i++) {
                                            int idx = Math.max (0, yp) + x;
                                            int[] sir = stack[i + radius];
                                            sir[0] = r24[idx];
                                            sir[1] = g24[idx];
                                            sir[2] = b4[idx];
                                            int rbs = r1 - Math.abs (i);
                                            rsum += r24[idx] * rbs;
                                            gsum += g24[idx] * rbs;
                                            bsum += b4[idx] * rbs;
                                            if (i > 0) {
                                                rinsum += sir[0];
                                                ginsum += sir[1];
                                                binsum += sir[2];
                                            } else {
                                                routsum += sir[0];
                                                goutsum += sir[1];
                                                boutsum += sir[2];
                                            }
                                            if (i < hm2) {
                                                yp += w2;
                                            }
                                        }
                                        int yi2 = x;
                                        int stackpointer = radius;
                                        for (int y = 0; y < h2; y++) {
                                            // Keep the alpha channel, replace the color channels.
                                            pix3[yi2] = pix3[yi2] & ~0xffffff | dv2[rsum] << 16 | dv2[gsum] << 8 | dv2[bsum];
                                            rsum -= routsum;
                                            gsum -= goutsum;
                                            bsum -= boutsum;
                                            int[] sir = stack[(stackpointer - radius + sum4) % sum4];
                                            routsum -= sir[0];
                                            goutsum -= sir[1];
                                            boutsum -= sir[2];
                                            // Here vmin2 holds row offsets (row times width),
                                            // computed in the first column and reused for all the
                                            // others.
                                            if (x == 0) {
                                                vmin2[y] = Math.min (y + r1, hm2) * w2;
                                            }
                                            int p4 = x + vmin2[y];
                                            sir[0] = r24[p4];
                                            sir[1] = g24[p4];
                                            sir[2] = b4[p4];
                                            rinsum += sir[0];
                                            ginsum += sir[1];
                                            binsum += sir[2];
                                            rsum += rinsum;
                                            gsum += ginsum;
                                            bsum += binsum;
                                            stackpointer = (stackpointer + 1) % sum4;
                                            sir = stack[stackpointer];
                                            routsum += sir[0];
                                            goutsum += sir[1];
                                            boutsum += sir[2];
                                            rinsum -= sir[0];
                                            ginsum -= sir[1];
                                            binsum -= sir[2];
                                            yi2 += w2;
                                        }
                                    }
                                    canvasBitmap.setPixels(pix3, 0, w2, 0, 0, w2, h2);
                                    blurred = canvasBitmap;
                                }
                            }
                            // The shrunk result is scaled back to the requested size; the old
                            // bitmap is freed only after the copy exists.
                            if (options.sampling != 1) {
                                Bitmap resized = Bitmap.createScaledBitmap(blurred, options.width, options.height, true);
                                blurred.recycle();
                                blurred = resized;
                            }
                            break;
                        }
                        // A zero-sized scaled dimension leaves nothing to draw.
                        if (scaled[index] == 0) {
                            break;
                        }
                        index++;
                    }

                    target.getClass ();
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(((Context)((MultiTaskHandler)target.d_3).first).getResources(), blurred);
                    ((ImageView)target.c_3).setImageDrawable(bitmapDrawable);
                    break;
                }

                case 22: {
                    IgniteClientHolder log22RR = (IgniteClientHolder)this.secondArg;
                    ServiceVersion versionInfo;
                    resolve: {
                        // A successful parse skips the fallback. A disconnected client or any
                        // parse or service error ends in the fallback value below.
                        if (log22RR.isConnected ()) {
                            try {
                                String igniteService = log22RR.service.version ();
                                versionInfo = AdUtils.parseIgniteVersion(new JSONObject(igniteService));
                                break resolve;
                            }
                            catch (Exception error) {
                                Object[] logArgs = new Object[2];
                                logArgs[0] = "IgniteAuthenticationComponent";
                                com.digitalturbine.ignite.authenticator.events.a_2.a(com.digitalturbine.ignite.authenticator.events.d.ONE_DT_GENERAL_ERROR, error);
                                logArgs[1] = error.toString();
                                LogFacade.warn ("%s: resolveIgniteServiceVersion : unable to resolve version : %s", logArgs);
                            }
                        }
                        versionInfo = new ServiceVersion(false, "", 2);
                    }
                    // The version is stored before the task is posted, so the task on the UI
                    // thread sees it.
                    log22RR.versionInfo = versionInfo;
                    UiThread.handler.post ((DispatchTask)this.firstArg);
                    break;
                }

                case 23:
                    ((FloatingLogcatService)((LogcatThread)this.secondArg).source).k.a((LogItem)(this.firstArg));
                    break;

                default:
                    ((LogcatActivity)((LogcatThread)this.secondArg).source).d.a((LogItem)(this.firstArg));

            }

        }
        catch (Throwable Throwable) {
            // Rethrown unchanged, checked or not, so callers of run() get the original throwable.
            throw sneakyThrow (Throwable);
        }
    }

    /**
     * Always kind 12. The exception argument is ignored.
     */
    public TaskRunnable (LogSender c, List k, Exception j) {
        this.kind = 12;
        this.secondArg = c;
        this.firstArg = k;
    }

    /**
     * The boolean is ignored. Note the order: secondArg comes before firstArg.
     */
    public TaskRunnable(int kind, Object secondArg, boolean z, Object firstArg) {
        this.kind = kind;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    /**
     * Always kind 5, the purchase timeout path. The request params are ignored.
     */
    public TaskRunnable(BillingConnection holder, PurchaseCallback d, RequestParams f2) {
        this.kind = 5;
        this.firstArg = holder;
        this.secondArg = d;
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable propagates as is. The return type only
        // lets callers write "throw".
        throw (T) thrown;
    }

}
