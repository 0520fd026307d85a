/*
 * Sets up process-wide services when the app starts and tracks whether the app is in the
 * foreground. Construction publishes the instance. onCreate then reads device state and the push
 * token, registers two lifecycle trackers, and sets up preferences, image caching, the in-app
 * purchase service, a notification channel, the database and the charge store. It ends by starting
 * epub cleanup and applying the saved night mode. ActivityLifecycleCallbacks counts started
 * activities and writes mAppStatus, which the companion's status getters read.
 * AppLifecycleObserver separately logs foreground and background events and sets
 * AppState.appInBackground.
 */
package io.drasavia.core

import iap.IapConfiguration
import iap.IapServiceListener
import iap.IapServiceOptions
import iap.InAppPurchase
import logging.Logger
import options.IapServiceOptionsBuilder
import sdk.CoreLog
import sdk.CoreSdk
import sdk.ServiceZone
import service.IapServiceFactory
import validation.Validate

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.facebook.stetho.Stetho
import com.google.firebase.messaging.FirebaseMessaging
import com.uber.rxdogtag.RxDogTag

import dagger.hilt.android.HiltAndroidApp

import io.drasavia.R
import io.drasavia.analysis.Ga4Event
import io.drasavia.analysis.ga4Event
import io.drasavia.datastore.ChargeStore
import io.drasavia.epub.EpubUtil
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.library.legacy.BaseLegacyPreferences
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.AppState
import io.drasavia.utils.database.AppDatabase
import io.drasavia.utils.initCommonPush

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@HiltAndroidApp
open class DrasaviaApplication : Hilt_DrasaviaApplication() {
    /**
     * Declaration order matters: isForeground treats every value after BACKGROUND as foreground.
     */
    enum class AppStatus {
        BACKGROUND, RETURNED_TO_FOREGROUND, FOREGROUND
    }

    /**
     * Kept in a field so that onTerminate unregisters the same object that onCreate registered.
     */
    var activityLifecycleCallbacks = ActivityLifecycleCallbacks()

    init {
        // Runs in the constructor, so instance and globalContext point to this object before any
        // onCreate code runs.
        instance = this.also { io.drasavia.library.extensions.globalContext = it }
    }

    /**
     * Also re-run on configuration changes, so Config.phone follows the current resources. The
     * token is fetched only while the stored one is blank, and a failed fetch leaves it blank, so
     * a later call tries again.
     */
    private fun initState() {
        Config.phone = resources.getBoolean(R.bool.isPhone)
        if (AppPreference.deviceToken.isBlank()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful.not()) return@addOnCompleteListener
                AppPreference.deviceToken = task.result!!
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initState()
    }

    override fun onCreate() {
        super.onCreate()

        // Has to come before the isDebugMode check, which decides whether Stetho is initialized.
        setDebugMode(false)

        if (isDebugMode()) {
            Stetho
                .initializeWithDefaults(this)
        }

        initState()
        initCommonPush()
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        RxDogTag.install()

        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(AppLifecycleObserver())

        // From API 28 the WebView data directory gets a suffix taken from the process name; a
        // failure is only printed, so startup carries on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WebView.setDataDirectorySuffix(Application.getProcessName())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        BasePreferences.init(this)
        BaseLegacyPreferences.initLegacyPref(this)

        Glide.get(this).setMemoryCategory(MemoryCategory.NORMAL)

        val appKey = resources.getString(R.string.nhn_toast_iap_app_key)
        val storeCode = "GG"

        // The flag is read under the same class lock that later sets it, so a process that has
        // already set it up skips this whole block.
        val iapInitialized = synchronized(InAppPurchase::class.java) { InAppPurchase.initialized }
        if (!iapInitialized) {
            // The core SDK has to be initialized before the in-app purchase service
            val sdkState = CoreSdk.state
            // The core SDK must already hold an application context; otherwise startup stops here
            // with IllegalStateException.
            val sdkContext = sdkState.applicationContext
                ?: throw IllegalStateException("You must initialize the Toast SDK by calling ToastSdk.initialize(Context).")
            val serviceZone = ServiceZone.REAL
            Validate.notNullOrEmpty(appKey, "App key cannot be null or empty.")
            Validate.notNullOrEmpty(storeCode, "Store code cannot be null or empty.")
            Validate.notNull(serviceZone, "Service zone cannot be null.")
            val configuration = IapConfiguration(sdkContext, 0, appKey, serviceZone)
            synchronized(InAppPurchase::class.java) {
                Logger.info("CynoVioIap", "Initialize the NHN Cloud In-app purchase service.")
                CoreLog.debug("CynoVioIap", configuration.toString())
                // An existing service is released before it is replaced, leaving only one service
                // in InAppPurchase.
                if (InAppPurchase.service != null) {
                    CoreLog.log(5, null, "CynoVioIap", "Service is already valid.")
                    InAppPurchase.releaseService()
                }
                InAppPurchase.context = sdkContext
                // The options are assembled on the builder and checked, then IapServiceFactory
                // turns them into the service that InAppPurchase keeps.
                val builder = IapServiceOptionsBuilder()
                builder.context = sdkContext
                builder.serviceZone = ServiceZone.REAL
                builder.appKey = appKey
                builder.storeCode = storeCode
                builder.serviceZone = serviceZone
                builder.purchasesUpdatedListener = InAppPurchase.purchasesUpdatedListener
                Validate.notNullOrEmpty(appKey, "App key cannot be null or empty.")
                Validate.notNullOrEmpty(builder.storeCode, "Store code cannot be null or empty.")
                Validate.notNull(builder.purchasesUpdatedListener, "Purchases updated listener cannot be null.")
                Validate.notNull(builder.serviceZone, "Service zone cannot be null.")
                val service = IapServiceFactory.create(IapServiceOptions(builder))
                InAppPurchase.service = service
                service.setUserId(sdkState.userId())
                // The service receives the current user id now, and userIdChangedReceiver is
                // registered for local broadcasts with this action.
                val filter = IntentFilter("com.cynovio.core.USER_ID_CHANGED")
                LocalBroadcastManager.getInstance(InAppPurchase.context)
                    .registerReceiver(InAppPurchase.userIdChangedReceiver, filter)
                InAppPurchase.service.setServiceListener(IapServiceListener(0))
                // Set last inside the lock, so the flag becomes true only after the service and
                // its listener are in place.
                InAppPurchase.initialized = true
            }
            CoreLog.level = 5
        }

        // Notification channels exist only from API 26; the localized name serves as both id and
        // description, and creating a channel with an existing id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getToStringFromRes(R.string.channel_name)
            val descriptionText = name
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            NotificationChannel(name, name, importance).apply {
                description = descriptionText
            }.also {
                // Register the channel with the system
                val notificationManager =
                    getSystemService(NotificationManager::class.java)
                notificationManager.createNotificationChannel(it)
            }
        }

        // Assigns the lateinit appDataBase; reading it before this line throws
        // UninitializedPropertyAccessException.
        appDataBase = AppDatabase.getInstance(this)

        ChargeStore.init(this)

        // Runs on the IO dispatcher in GlobalScope, so onCreate does not wait for the cleanup to
        // finish.
        GlobalScope.launch(Dispatchers.IO) {
            EpubUtil.deleteTimeOutEpubFile(this@DrasaviaApplication)
        }
        AppCompatDelegate.setDefaultNightMode(AppPreference.appMode)
    }

    override fun onTerminate() {
        super.onTerminate()
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the memory-pressure level on to Glide's caches.
        Glide.get(this).trimMemory(level)
    }

    inner class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Count of activities currently started; it rises in onActivityStarted and falls in
         * onActivityStopped.
         */
        var running = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        /**
         * Example: a count going from 0 to 1 marks RETURNED_TO_FOREGROUND, including the first
         * start after launch, and a second activity (count 2) marks FOREGROUND.
         */
        override fun onActivityStarted(activity: Activity) {
            running++

            if (running == 1) {
                mAppStatus = AppStatus.RETURNED_TO_FOREGROUND
            } else if (running > 1) {
                mAppStatus = AppStatus.FOREGROUND
            }
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            // Only the stop that brings the count to 0 marks BACKGROUND; when switching
            // activities, the next one normally starts before the previous one stops, so the count
            // stays above 0.
            running--

            if (running == 0) {
                mAppStatus = AppStatus.BACKGROUND
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    /**
     * Driven by ProcessLifecycleOwner for the whole process and independent of the running
     * counter.
     */
    class AppLifecycleObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            ga4Event(Ga4Event.ON_FOREGROUND)
            AppsFlyerLib.getInstance().setAppInviteOneLink(getToStringFromRes(R.string.app_inviteone_id))
            AppState.appInBackground = false
            trace("### isIgnoreReturnedToForegroundRequest : ${AppPreference.isIgnoreReturnedToForegroundRequest}")
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            ga4Event(Ga4Event.ON_BACKGROUND)
            AppState.appInBackground = true
        }
    }

    companion object {
        var instance: DrasaviaApplication? = null
            @JvmName("instanceOrNull") get
            private set

        /**
         * Returns null until the constructor has run; from Java the property getter is named
         * instanceOrNull.
         */
        fun getInstance(): DrasaviaApplication? = instance

        lateinit var appDataBase: AppDatabase

        fun applicationContext() : Context? {
            return instance?.applicationContext
        }

        /**
         * Starts as FOREGROUND, so isForeground is true before any activity has started.
         */
        private var mAppStatus = AppStatus.FOREGROUND

        /**
         * Each getter computes its result from mAppStatus; assigning these properties changes
         * nothing that they return.
         */
        var isBackground = false
            get() = mAppStatus.ordinal == AppStatus.BACKGROUND.ordinal

        /**
         * True for both RETURNED_TO_FOREGROUND and FOREGROUND.
         */
        var isForeground = false
            get() = mAppStatus.ordinal > AppStatus.BACKGROUND.ordinal

        var isReturnedToForeground = false
            get() = mAppStatus == AppStatus.RETURNED_TO_FOREGROUND
    }
}
