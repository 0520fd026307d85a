/*
 * Wraps a choice of argument-free static call in a Runnable that stores only an integer opcode, so
 * one class can stand in for many fixed tasks. run switches on the opcode and makes the matching
 * call on whichever thread runs it.
 */
package dispatch;

import com.inmobi.media.Db;

/**
 * Runs one of several static, argument-free calls, chosen by opcode.
 */
public final class StaticCallRunnable implements Runnable {
    /**
     * Cases 0 through 28 are listed; any other value, negative ones included, goes to the default
     * case.
     */
    public final int opcode;
    /**
     * The opcode is not checked here, so any int is accepted.
     */
    public StaticCallRunnable(int opcode) { this.opcode = opcode; }
    @Override
    public final void run() {
        // Each case ends in break, so exactly one branch runs per call; an exception thrown by the
        // called method propagates out of run.
        switch (opcode) {
            case 0: com.facebook.appevents.aam.MetadataIndexer.a(); break;
            case 1: com.facebook.appevents.ml.ModelManager.c(); break;
            // Opcodes 1 to 3 reach three different methods of one class, as do 7 to 9 and 25 to
            // 27, so neighboring opcodes are not interchangeable.
            case 2: com.facebook.appevents.ml.ModelManager.b(); break;
            case 3: com.facebook.appevents.ml.ModelManager.a(); break;
            case 4: com.facebook.appevents.suggestedevents.SuggestedEventsManager.a(); break;
            case 5: com.facebook.internal.instrument.anrreport.ANRDetector.a(); break;
            case 6: io.drasavia.preferences.AppPreference.Companion.runTask(); break;
            case 7: com.tapjoy.TapjoyConnectCore.h(); break;
            case 8: com.tapjoy.TapjoyConnectCore.i(); break;
            case 9: com.tapjoy.TapjoyConnectCore.j(); break;
            case 10: com.applovin.impl.yp.c(); break;
            case 11: com.appsflyer.internal.AFi1aSDK.e(); break;
            case 12: com.facebook.appevents.AnalyticsUserIDStore.a(); break;
            case 13: com.facebook.appevents.AppEventQueue.f(); break;
            case 14: com.facebook.appevents.AppEventQueue.e(); break;
            case 15: com.facebook.appevents.AppEventsLoggerImpl.Companion.b(); break;
            case 16: com.facebook.appevents.UserDataStore.c(); break;
            case 17: com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b(); break;
            case 18: com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a(); break;
            case 19: com.facebook.appevents.iap.InAppPurchaseAutoLogger.b(); break;
            case 20: com.facebook.appevents.iap.InAppPurchaseAutoLogger.a(); break;
            case 21: com.facebook.appevents.internal.ActivityLifecycleTracker.c(); break;
            case 22: com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver.a(); break;
            case 23: com.ironsource.oq.g(); break;
            case 24: com.vungle.ads.j.d(); break;
            case 25: com.vungle.ads.internal.executor.VungleThreadPoolExecutor.c(); break;
            case 26: com.vungle.ads.internal.executor.VungleThreadPoolExecutor.b(); break;
            case 27: com.vungle.ads.internal.executor.VungleThreadPoolExecutor.a(); break;
            case 28: { int menuState = io.drasavia.ui.menu.MenuActivity.menuState; break; }
            // Also runs for every unlisted opcode, such as 29 or -1.
            default: Db.b(); break;
        }
    }
}
