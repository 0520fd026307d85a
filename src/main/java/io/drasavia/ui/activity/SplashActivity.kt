/*
 * Shows a white splash screen with a centered image and then decides which screen the app opens
 * next. onCreate first turns an incoming VIEW link into extras on this activity's intent. It then
 * updates counters and analytics and branches. First runs go to onboarding and guest legacy users
 * go to legacy sign-in. Other legacy users start a token exchange in the view model. Everyone else
 * passes through optional ad consent, initForSplashScreen and an update check before reaching
 * MainActivity. observeUiState collects the view model's uiState while the activity is at least
 * STARTED and routes its Success and Error results. The onboarding, legacy sign-in and main paths
 * copy this intent's action, data and extras into the next intent, then finish.
 */
package io.drasavia.ui.activity

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.activity.viewModels
import androidx.core.app.AppLaunchChecker
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasavia.R
import io.drasavia.analysis.Ga4Property
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.RemoteConfigSet
import io.drasavia.analysis.ga4SessionStartTypeEvent
import io.drasavia.analysis.ga4UserProperty
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.core.isDebugMode
import io.drasavia.debug.DebugActivity
import io.drasavia.debug.DebugNotificationHelper
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.destroy
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.trace
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.RemoteConfigPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.comic.ad.initMaxAds
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.sign.activity.LegacyMemberSingInActivity
import io.drasavia.ui.main.account.myaccount.sign.activity.LegacyMemberSingInErrorFragment
import io.drasavia.ui.main.onboarding.OnboardingActivity
import io.drasavia.ui.player.download.DownloadSetup
import io.drasavia.utils.ACCOUNT_ERROR_REQUEST_CODE
import io.drasavia.utils.GoogleMobileAdsConsentManager
import io.drasavia.utils.context
import io.drasavia.utils.updateCheck
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import app.logging.Log2
import app.support.AppUtils
import notification.NotificationChannelHelper

class SplashActivity : BaseActivity() {
    private val viewModel: SplashViewModel by viewModels()
    /**
     * Root view built in onCreate; kept as a field so onDestroy can pass it to destroy and then
     * drop the reference.
     */
    var layout: FrameLayout? = null

    /**
     * appsflyer로 받은 딥링크, 스키마로 받은 스키마 링크 처리
     */
    private fun handleIntent() {
        val action = intent.action
        trace("APPSFLYER DEEP LINK: ${intent.data}")
        val deepLinkUrl = intent.data
        // True when the link's scheme equals the store's prefixScheme, so a custom-scheme link
        // takes the first branch and any other VIEW link, such as a web URL, takes the second.
        val isAppsFlyer = TextUtils.equals(deepLinkUrl?.scheme, StoreInfo.getInstance().prefixScheme)

        if (Intent.ACTION_VIEW == action && deepLinkUrl != null) {
            if (isAppsFlyer) {
                ga4SessionStartTypeEvent("app_link_scheme")

                // Rebuilds the link from authority, path and query, and omits "?" when the query
                // is null or empty; for example <scheme>://viewer/12?no=3 stays
                // <scheme>://viewer/12?no=3.
                val url = if (deepLinkUrl.query?.isNotEmpty() == true) {
                    "${StoreInfo.getInstance().prefixScheme}://${deepLinkUrl.authority}${deepLinkUrl.path}?${deepLinkUrl.query}"
                } else {
                    "${StoreInfo.getInstance().prefixScheme}://${deepLinkUrl.authority}${deepLinkUrl.path}"
                }

                AppPreference.applinkWebUrl = "$deepLinkUrl"

                nclick(NClick.UNIVERSAL_LINK, null, null, "$deepLinkUrl")
                // The flags and extras are written onto this activity's own intent; the later
                // forwarding steps copy its extras, so the push-URL values reach the next screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                intent.putExtra("GCM", true)
                intent.putExtra("NOTIFICATION_PUSH_URL", url)
                intent.putExtra("SCHEME_NO_MSG", true)

            } else {
                ga4SessionStartTypeEvent("app_link_url")

                val url = if (deepLinkUrl.query?.isNotEmpty() == true) {
                    "${StoreInfo.getInstance().prefixScheme}:/${deepLinkUrl.path?.replace("fr/","")}?${deepLinkUrl.query}"
                } else {
                    "${StoreInfo.getInstance().prefixScheme}:/${deepLinkUrl.path?.replace("fr/","")}"
                }

                AppPreference.applinkWebUrl = "$deepLinkUrl"

                nclick(NClick.UNIVERSAL_LINK, null, null, "$deepLinkUrl")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                intent.putExtra("GCM", true)
                // Unlike the custom-scheme branch, the web branch also keeps the untouched
                // original URL under SNS_URL.
                intent.putExtra("SNS_URL", "$deepLinkUrl")
                intent.putExtra("NOTIFICATION_PUSH_URL", url)
                intent.putExtra("SCHEME_NO_MSG", true)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already in place while
        // BaseActivity.onCreate runs.
        isCensentsProcess = false
        super.onCreate(savedInstanceState)

        // Screen width and height are stored in dp, not pixels.
        Config.setScreenWidth(AppUtils.pxToDpInt(resources.displayMetrics.widthPixels));
        Config.setScreenHeight(AppUtils.pxToDpInt(resources.displayMetrics.heightPixels));

        RemoteConfigSet.getRemoteConfig()

        AppPreference.setShowErrorFragment(false)

        // Must run before any of the forwarding steps below, because they copy this intent's
        // extras at the moment they build the next intent.
        handleIntent()

        layout = FrameLayout(this)
        layout?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout?.setBackgroundColor(R.color.white.toColorFromRes)
        setContentView(layout)

        ImageView(applicationContext).run {
            setImageResource(R.drawable.splash_image)
            // Leaves 48 dp of padding below the image and 48 dp of margin on each side inside the
            // full-screen white frame.
            setPadding(0, 0, 0, 48.toPx)
            layout?.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
                setMargins(48.toPx, 0, 48.toPx, 0)
            })

        }

        if (isDebugMode()) {
            // The helper is created once and reused while its static instance survives; its fields
            // are refilled on every splash.
            if (DebugNotificationHelper.instance == null)
                DebugNotificationHelper.instance = DebugNotificationHelper()

            // 디버그 화면으로 이동하는 알림 준비
            DebugNotificationHelper.instance?.let { helper ->
                val appContext = applicationContext
                if (isDebugMode()) {
                    helper.notificationManager =
                        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Android O (API 26) and later require a notification channel, so the channel
                    // is registered and its id passed to the builder; older versions use the
                    // builder without a channel.
                    helper.builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channel = NotificationChannelHelper.createChannel()
                        helper.notificationManager?.createNotificationChannel(channel)
                        NotificationCompat.Builder(appContext, channel.id)
                    } else {
                        NotificationCompat.Builder(appContext)
                    }
                    val debugIntent = Intent(appContext, DebugActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    // Request code 0 with FLAG_IMMUTABLE; the debug intent uses SINGLE_TOP and
                    // CLEAR_TOP, so it reuses an existing DebugActivity instead of stacking
                    // another.
                    helper.pendingIntent = PendingIntent.getActivity(appContext, 0, debugIntent, PendingIntent.FLAG_IMMUTABLE)
                    helper.remoteViews = RemoteViews(appContext.packageName, R.layout.debug_notification)
                    helper.showNotification(RemoteConfigSet.testGroupName)
                }
            }
        }

        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // Analytics
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        lcs(LCS.SPLASH)

        viewModel.getConfig()

        // Both counters grow by one on every splash creation, including ones that go to onboarding
        // or legacy flows.
        AppPreference.setActiveCount(AppPreference.getActiveCount() + 1)
        RemoteConfigPreference.setRemoteActiveCount(RemoteConfigPreference.getRemoteActiveCount() + 1)

        //지원하지 않는 언어 코드일 경우 기본 언어 코드로 대체
        if (!StoreInfo.getInstance().enableLanguageCode.contains(AppPreference.getLanguageCode())) {
            AppPreference.setLanguageCode(StoreInfo.getInstance().defaultLanguageCode)
        }

        if (!Config.isLegacyDrasaviaUser()) {
            FirebaseCrashlytics.getInstance()
                .setCustomKey("isFirstRun", Config.isFirstRun())

            // Outside PocketComics, ads are initialised at once without asking for consent.
            if (!StoreInfo.getInstance().isPocketComics){
                initMaxAds(this)
            }

            // On first run, only onboarding is scheduled here; the update check and MainActivity
            // launch are left out of this path.
            if (Config.isFirstRun()) {
                //최초 실행 온보딩 화면
                delayed({
                    intent.run {
                        Intent(this@SplashActivity, OnboardingActivity::class.java).apply {
                            action = this@run.action
                            data = this@run.data
                            if (this@run.extras != null) {
                                this@run.extras?.let {
                                    putExtras(it)
                                }
                            }
                        }
                    }.let { startActivity(it) }
                    finish()
                })
            } else {
                if (StoreInfo.getInstance().isPocketComics){
                    val googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
                    // Ads are initialised only when consent allows requests, but
                    // initForSplashScreen runs in the callback either way, so a refused consent
                    // still continues to the main screen.
                    googleMobileAdsConsentManager.gatherConsent(this) { _ ->
                        if (googleMobileAdsConsentManager.canRequestAds) {
                            trace("### googleAdsConsent canRequestAds = true")
                            initMaxAds(this@SplashActivity)
                        }
                        initForSplashScreen()
                    }
                }else {
                    initForSplashScreen()
                }
            }
        } else {
            //레거시 유저 & 게스트 레거시 유저
            if (LegacyUserPreference.isGuestLegacyUser()) {
                delayed({
                    intent.run {
                        Intent(this@SplashActivity, LegacyMemberSingInActivity::class.java).apply {
                            action = this@run.action
                            data = this@run.data
                            if (this@run.extras != null) {
                                this@run.extras?.let {
                                    putExtras(it)
                                }
                            }
                        }
                    }.let { startActivity(it) }
                    finish()
                })
            } else {
                //기존 레거시 유저
                viewModel.postConvertDrasaviaLegacyExchangeToken()
            }
        }

        // Runs on every branch, including those that have already scheduled a delayed start and
        // finish.
        viewModel.deleteForUserId()

        DownloadSetup.setup()

        // Collection starts last, after the token exchange may have been requested; uiState is
        // collected only once the activity reaches STARTED.
        observeUiState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, and the field is cleared so the view is no longer referenced
        // by this activity.
        destroy(layout)
        layout = null
    }

    /**
     * 사용자 정보 설정 후 버전 체크
     */
    private fun initForSplashScreen() {
        // The same user id goes to Crashlytics and GA4 as is, including "0", while Log2 receives
        // null for "0", which this code treats as no signed-in user.
        FirebaseCrashlytics.getInstance().run {
            setUserId(UserPreference.getUserId())
            ga4UserProperty(Ga4Property.USER_ID, UserPreference.getUserId())
            val userId = UserPreference.getUserId()
            if (!TextUtils.equals(userId, "0")) {
                Log2.setUserId(userId)
            } else {
                Log2.setUserId(null)
            }
        }

        // MainActivity is started only from the updateCheck callback.
        updateCheck {
            startMainActivity()
        }
    }

    private fun startMainActivity() {
        // Runs after the delayed helper's wait; the next intent carries this intent's action, data
        // and extras, then the splash finishes so back does not return to it.
        delayed({
            intent.run {
                Intent(this@SplashActivity, MainActivity::class.java).apply {
                    action = this@run.action
                    data = this@run.data
                    if (this@run.extras != null) {
                        this@run.extras?.let { putExtras(it) }
                    }
                }
            }.let { startActivity(it) }
            finish()
        })
    }

    private fun observeUiState() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts, with a
            // fresh collect, each time it returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    when (uiState) {
                        is SplashUiState.Initialize, is SplashUiState.Loading -> {}
                        is SplashUiState.Success -> {
                            // On success the onboarding flag is cleared, the Log2 user id is set
                            // by the same "0" rule as initForSplashScreen, and legacy data is
                            // deleted before MainActivity opens.
                            AppPreference.setShowOnboarding(false)
                            val userId = UserPreference.getUserId()
                            if (!TextUtils.equals(userId, "0")) {
                                Log2.setUserId(userId)
                            } else {
                                Log2.setUserId(null)
                            }
                            LegacyUserPreference.removeLegacyData()
                            intent.run {
                                Intent(this@SplashActivity, MainActivity::class.java).apply {
                                    action = this@run.action
                                    data = this@run.data
                                    if (this@run.extras != null) {
                                        this@run.extras?.let { putExtras(it) }
                                    }
                                }
                            }.let { startActivity(it) }
                            finish()
                        }
                        is SplashUiState.Error -> {
                            // A 401 acts on BaseActivity.topActivity rather than on this activity.
                            // If nothing is on top, no screen opens and no toast is shown, but the
                            // foreground-request flag is still set.
                            if (uiState.errorCode == 401) {
                                BaseActivity.topActivity?.let { activity ->
                                    if (AccountActivity.isHaveNotFragment("account_error")) {
                                        val accountIntent = Intent(activity, AccountActivity::class.java)
                                        accountIntent.putExtras(
                                            bundleOf(
                                                AccountActivity.FRAGMENT_INTENT_KEY to "ACCOUNTERROR",
                                                AccountActivity.IS_LEGACY_USER to true
                                            )
                                        )
                                        // Example toast for this branch: errorCode 401 with
                                        // message "expired" shows "401 : expired".
                                        activity.startActivityForResult(accountIntent, ACCOUNT_ERROR_REQUEST_CODE)
                                    }
                                    activity.showToast("${uiState.errorCode} : ${uiState.message}")
                                    activity.finish()
                                }
                                AppPreference.setIgnoreReturnedToForegroundRequest(true)
                            } else {
                                // Any other error code builds a bundle with account_error = true
                                // and the member-to-member migration type for the legacy sign-in
                                // screen.
                                val pairs = arrayOf<Pair<String, Any?>>(
                                    "account_error" to true,
                                    LegacyMemberSingInErrorFragment.MIGRATION_TYPE to "membertomember"
                                )
                                val scopeContext = WeakReference(this@repeatOnLifecycle.context).get()
                                if (scopeContext != null) {
                                    // 레거시 회원 로그인 화면을 새 태스크로 실행
                                    val signInIntent = Intent(scopeContext, LegacyMemberSingInActivity::class.java)
                                    // The sign-in intent, the bundle, FLAG_ACTIVITY_NEW_TASK and
                                    // the lifecycle scope's context are passed to r; if the
                                    // context is null, nothing is passed on.
                                    com.mbridge.msdk.activity.a_2.r(
                                        signInIntent,
                                        bundleOf(*pairs),
                                        Intent.FLAG_ACTIVITY_NEW_TASK,
                                        scopeContext,
                                        signInIntent
                                    )
                                }
                                // The splash finishes on this branch whether or not a context was
                                // found.
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        // Reads whether the app has ever started from the launcher before onActivityCreate records
        // this activity's own launch, so the stored value does not yet include the current launch.
        AppPreference.setHasStartedFromLauncher(AppLaunchChecker.hasStartedFromLauncher(applicationContext))
        AppLaunchChecker.onActivityCreate(this)
        super.onResume()
        // 로그인 상태일 때 앱 실행 처리
        if ((UserPreference.getAccessToken()?.length ?: 0) > 0) {
            viewModel.appLaunched()
        }
    }
}
