package io.drasavia.ui.main

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import app.logging.Log2
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.AndroidEntryPoint
import io.drasavia.R
import io.drasavia.analysis.appsFlyerReceiveNotificationEvent
import io.drasavia.analysis.baseEventParameter
import io.drasavia.analysis.ga4SessionStartTypeEvent
import io.drasavia.analysis.nclick
import io.drasavia.analysis.notificationNclick
import io.drasavia.analysis.NClick
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.databinding.ActivityMainBinding
import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.isNotEmptyFunc
import io.drasavia.library.extensions.showSnackBar
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.offerwall.OfferWallAdManagerImpl
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.BubblePopup
import io.drasavia.ui.component.countDownTimer
import io.drasavia.ui.main.account.AccountFragment
import io.drasavia.ui.main.library.LibraryFragment
import io.drasavia.ui.screens.home.HomeComposeFragment
import io.drasavia.ui.screens.inbox.InboxComposeFragment
import io.drasavia.ui.search.SearchFragment
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.MemoryLeakCleaner
import io.drasavia.utils.getContext
import io.drasavia.utils.openScheme
import java.lang.ref.WeakReference
import java.net.URLDecoder
import kotlinx.coroutines.launch

/**
 * Hosts the bottom navigation tabs and routes every launch or new intent (AppsFlyer deep link,
 * push, local push, in-app scheme) to a tab or screen. Tab fragments are stored in the fragment
 * manager under a tag equal to their menu item id as a string. The fields currentItemId,
 * selectedItemId and schemeType carry state between processActionScheme, onResume,
 * mainSchemeListener and startReplaceFragment.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    // region Variable
    private val viewModel by viewModels<MainViewModel>()
    /**
     * Set first thing in onCreate; the badge, tab and account-icon helpers all read it, so none of
     * them may run before inflation.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Tab id last passed to startReplaceFragment; accountChange compares it with the account item
     * to decide whether the avatar gets the ring overlay. Stays 0 until the first tab is shown.
     */
    private var currentItemId = 0
    /**
     * Tab requested by a LOCAL_SCHEME intent, stored by processActionScheme and applied later in
     * onResume; defaults to nav_home when the extra is absent.
     */
    private var selectedItemId = 0
    /**
     * Sub-destination handed to the constructor of the next tab fragment that gets created.
     * startReplaceFragment clears it after each lookup, so at most one fragment receives a given
     * value, and it is lost if the tab fragment already exists.
     */
    private var schemeType = ""
    // endregion Variable

    // region Life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // Reset on each creation; only the deferred AppsFlyer deep-link branch sets it back to
        // true.
        AppPreference.startSnsInvite = false
        Fade().apply {
            excludeTarget(android.R.id.statusBarBackground, true)
            excludeTarget(android.R.id.navigationBarBackground, true)
        }
        // The unchecked state (negative attribute) comes first and the checked state second,
        // matched to the gray and black colors at the same index.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val colors = intArrayOf(getColorFromRes(R.color.color_gray_l003), getColorFromRes(R.color.black))
        val colorStateList = ColorStateList(states, colors)
        binding.activityMainNavigation.itemIconTintList = colorStateList
        binding.activityMainNavigation.itemTextColor = colorStateList
        // Restores the tab saved under "nav_view", falling back to the persisted last tab. The
        // selection listener is not attached yet, so this does not call replaceFragment and the
        // next line must show the fragment directly, without a menu click being logged.
        binding.activityMainNavigation.selectedItemId = savedInstanceState?.getInt("nav_view", AppPreference.lastTapId) ?: AppPreference.lastTapId
        startReplaceFragment(binding.activityMainNavigation.selectedItemId)
        // From here on every tab tap goes through replaceFragment; returning false from it leaves
        // the previous tab selected.
        binding.activityMainNavigation.setOnNavigationItemSelectedListener { replaceFragment(it) }
        checkInboxBadgeIcon()
        addEventReceiver("INBOX_BADGE", ::checkInboxBadgeIcon)
        addEventReceiver("MAIN_SCHEME", ::mainSchemeListener)
        // The flag is cleared before the snackbar is shown, so the optional-update prompt appears
        // once per time the flag is raised.
        if (Config.isOptionalUpdate) {
            Config.isOptionalUpdate = false
            showSnackBar(
                baseView = this,
                message = getToStringFromRes(R.string.pbshare_panel_light_second_line),
                getToStringFromRes(R.string.update_app) to { Config.openAppInPlayStore(this) },
                getToStringFromRes(R.string.alert_cancel) to null
            )
        }
        // Re-renders the account tab icon whenever the stored avatar URL changes; the collection
        // is tied to lifecycleScope and ends when the activity is destroyed.
        lifecycleScope.launch {
            UserPreference.avatarImageUrlFlow.collect { accountChange(currentItemId) }
        }
        // 하단 네비게이션 아이콘 tint 해제
        binding.activityMainNavigation.itemIconTintList = null
        val userId = UserPreference.userId
        // A user id of "0" is treated as no user, so the logger receives null instead.
        if (!TextUtils.equals(userId, "0")) {
            Log2.setUserId(userId)
        } else {
            Log2.setUserId(null)
        }
        // Routes the launch intent; later intents arrive through onNewIntent, which calls the same
        // method.
        processActionScheme(intent)
        OfferWallAdManagerImpl.getInstance().readyTapjoy()
        checkNotificationPermission()
        AppPreference.setShowFinishRecommendPopup(true)
        // An exception from AppsFlyer or the referrer client is only printed, so the rest of
        // onCreate still runs.
        try {
            // When the user opted out of sharing, the SDK is stopped; otherwise goToAppsFlyer
            // registers the listeners and starts tracking.
            if (AppPreference.appNoShareInformation) {
                AppsFlyerLib.getInstance().stop(AppPreference.appNoShareInformation, this)
            } else {
                goToAppsFlyer()
            }
            // The referrer connection is closed as soon as setup finishes, whatever the response
            // code, and no referrer details are read here.
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    referrerClient.endConnection()
                }

                override fun onInstallReferrerServiceDisconnected() {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The listener is kept in a field because SharedPreferences holds change listeners only
        // weakly; it is unregistered in onDestroy.
        sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE)
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // The driver data is fetched only for a known user; the preference listener repeats the
        // call once "userId" changes later.
        if (UserPreference.userId.isNotEmpty()) {
            viewModel.getAppDriver()
        }
    }

    override fun onStart() {
        super.onStart()
        // All three conditions must hold: foreground requests not suppressed, app started from the
        // launcher, and a stored access token. Config is requested before the foreground notice.
        if (!AppPreference.isIgnoreReturnedToForegroundRequest && AppPreference.hasStartedFromLauncher && UserPreference.accessToken.isNotEmpty()) {
            viewModel.run {
                config()
                appForegrounded()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Applies a pending LOCAL_SCHEME request. Setting the selected item goes through the
        // selection listener and so into replaceFragment, which reads schemeType; the reset
        // afterwards keeps the value from leaking into a later tab.
        if (isLocalScheme) {
            isLocalScheme = false
            binding.activityMainNavigation.selectedItemId = selectedItemId
            schemeType = ""
        }
        isBackRecommendPopup = true
        // Refreshes the account icon, for example after the user signed in or out on another
        // screen.
        accountChange(currentItemId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key onCreate reads back.
        outState.putInt("nav_view", binding.activityMainNavigation.selectedItemId)
    }

    override fun onPause() {
        super.onPause()
        try {
            // Cancels the shared countdown timer and closes the bubble popup when leaving the
            // screen; startReplaceFragment does the same before switching tabs.
            if (countDownTimer != null) { countDownTimer?.cancel(); countDownTimer = null }
            // Reduces to: the popup exists and is currently showing; only then is dismiss called.
            if (BubblePopup.popupWindow != null && if (BubblePopup.popupWindow?.isShowing == true) {
                    BubblePopup.popupWindow
                } else {
                    null
                } != null
            ) {
                BubblePopup.popupWindow?.dismiss()
            }
            // Cleared whether or not it was showing, so a stale popup reference never survives a
            // pause.
            BubblePopup.popupWindow = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The uninstall token is refreshed with the stored device token on each new intent, before
        // the intent is routed.
        AppsFlyerLib.getInstance().updateServerUninstallToken(this.applicationContext, AppPreference.deviceToken)
        processActionScheme(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class teardown, then the preference listener registered in onCreate
        // is removed.
        MemoryLeakCleaner.clean(this)
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        trace("### MULTI onConfigurationChanged")
    }

    // endregion Life cycle
    // region Deep link listener
    var mEventChannel: String? = null
    /**
     * Invite token decoded from "deep_link_sub1"; fromGcm falls back to it when the push URL
     * carries no token.
     */
    var mInviteToken: String? = null
    /**
     * While true, the non-deferred invite branch of the deep-link listener is skipped.
     */
    var isTestFromGcm: Boolean = false
    /**
     * Registered as a field initializer, so the launcher exists before the activity is started, as
     * registerForActivityResult requires. The grant result is not acted on.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            if (isGranted) {
                // nothing more to do once the permission is granted
            }
        }

    /**
     * Subscribes to deep links and builds the conversion listener first, then calls init and start
     * at the end; any exception is printed and leaves AppsFlyer unstarted.
     */
    private fun goToAppsFlyer() {
        val appsFlyer = AppsFlyerLib.getInstance()

        try {
            // Deeplink
            AppsFlyerLib.getInstance().subscribeForDeepLink(object : DeepLinkListener {
                override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
                    trace("### subscribeForDeepLink : ${deepLinkResult.status}, $deepLinkResult")

                    when (deepLinkResult.status) {
                        DeepLinkResult.Status.FOUND -> {
                            val deepLink = deepLinkResult.deepLink
                            mEventChannel = deepLink.getStringValue("af_channel")

                            val sub1 = deepLink.getStringValue("deep_link_sub1")
                            // "+" is escaped before decoding because URLDecoder turns a raw "+"
                            // into a space; for example "ab+c%3D" decodes to "ab+c=" rather than
                            // "ab c=".
                            val token: String? = sub1?.replace("+", "%2B")?.let { URLDecoder.decode(it, "UTF-8") }

                            mInviteToken = token

                            trace("### mInviteToken isDeferred: $sub1, $mInviteToken")

                            // A deferred link (resolved on the first launch after install) records
                            // a session start of type "appsflyer", marks an SNS invite, and either
                            // requests the invitee page for the token or opens the deep-link value
                            // as a scheme.
                            if (deepLink.isDeferred == true) {
                                try {
                                    ga4SessionStartTypeEvent("appsflyer")

                                    AppPreference.startSnsInvite = true
                                    val value = deepLink.deepLinkValue
                                    if (mInviteToken != null) {
                                        // On success the returned invited URL is opened; on
                                        // failure a message is shown only for code 408 and other
                                        // errors are ignored.
                                        sendWithMessage(
                                            Api.service.getFriendInvitee(mInviteToken!!, getToStringFromRes(R.string.api_path_invitee)),
                                            { it.data.campaign.invitee.invitedUrl.openInvitedURL() },
                                            { _, code, m -> (if (code == 408) showToast(m) else null) }
                                        )
                                    } else {
                                        this@MainActivity.openScheme(value)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // For a direct link, the invite is handled here only below Android
                                // 12 (API 31) and only when the channel is "invite" and a token
                                // was found.
                                if (!isTestFromGcm) {
                                    val client = this@MainActivity
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                        if (client.mEventChannel == "invite") {
                                            try {
                                                val pkKind = client.mInviteToken
                                                if (pkKind != null) {
                                                    isTestFromGcm = false
                                                    sendWithMessage(
                                                        Api.service.getFriendInvitee(pkKind, getToStringFromRes(R.string.api_path_invitee)),
                                                        { it.data.campaign.invitee.invitedUrl.openInvitedURL() },
                                                        { _, code, m -> (if (code == 408) showToast(m) else null) }
                                                    )
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        DeepLinkResult.Status.NOT_FOUND -> {
                            // deep link not found
                        }
                        else -> {
                            deepLinkResult.error
                        }
                    }
                }
            })

            // Conversion
            val conversionDataListener = object : AppsFlyerConversionListener {
                // Both "af_status" and "is_first_launch" must be present: the "!!" throws when
                // either is missing.
                override fun onConversionDataSuccess(conversionDataMap: MutableMap<String, Any>) {
                    trace("### AppsFlyerConversionListener onConversionDataSuccess : $conversionDataMap")
                    // Only a non-organic first launch logs CONVERSION; missing "campaign" or
                    // "media_source" values become the text "null".
                    if (conversionDataMap["af_status"]!!.toString() == "Non-organic") {
                        if (conversionDataMap["is_first_launch"]!!.toString() == "true") {
                            trace("AppsFlyerConversionListener: First Launch")
                            notificationNclick(
                                NClick.CONVERSION,
                                campaign = conversionDataMap["campaign"].toString(),
                                adset = conversionDataMap["media_source"].toString()
                            )
                        } else {
                            trace("AppsFlyerConversionListener: Not First Launch")
                        }
                    } else {
                        trace("AppsFlyerConversionListener: This is an organic install.")
                    }
                }

                override fun onConversionDataFail(errorMessage: String) {
                    trace("### AppsFlyerConversionListener onConversionDataFail : $errorMessage")
                }

                override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
                    trace("### AppsFlyerConversionListener onAppOpenAttribution : $attributionData")
                }

                override fun onAttributionFailure(errorMessage: String) {
                    trace("### AppsFlyerConversionListener onAttributionFailure : $errorMessage")
                }
            }

            // The dev key is read from string resources; start follows init so the listener above
            // is attached when tracking begins.
            appsFlyer.init(getToStringFromRes(R.string.apps_flyer_key), conversionDataListener, this)
            appsFlyer.start(this)

            // The customer user id is set only when it differs from the one AppsFlyer already
            // holds, avoiding a redundant update.
            val queryAppUserId: String? = AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID)

            UserPreference.run {
                if (queryAppUserId != this.userId) {
                    appsFlyer.setCustomerUserId(this.userId)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    // endregion Deep link listener
    // region Add functions
    private val handler = Handler()
    /**
     * Armed by the first back press and reset by the handler after 2000 ms.
     */
    private var doubleBackToExitPressedOnce: Boolean = false

    /**
     * A second press inside the window exits. Example: press at 0 s shows the toast, press at 1.5
     * s exits, while a press at 2.5 s just shows the toast again.
     */
    override fun onBackPressed() {
        if (this.doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }
        this.doubleBackToExitPressedOnce = true
        showToast(getToStringFromRes(R.string.webnovel_back_confirm), Toast.LENGTH_SHORT, Gravity.BOTTOM)
        this.handler.postDelayed({ doubleBackToExitPressedOnce = false }, 2000L)
    }

    /**
     * Requests notification permission only on Android 13 (API 33) and above, only when not yet
     * granted and no rationale is due; in the rationale case nothing is shown.
     */
    private fun checkNotificationPermission() {
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> return
            // 通知許可が取れていた場合
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED -> return
            // 通知の許可を求めるダイアログを表示すべきケース
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> return
            // その他
            else -> {
                // ダイアログを表示して通知許可をもらう
                requestPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS,
                )
            }
        }
    }

    /**
     * Runs only for a non-empty URL; opens it in a WebViewFragment hosted by EmptyActivity, naming
     * the fragment class under "FRAGMENT". FLAG_ACTIVITY_NEW_TASK lets the launch work from
     * whatever context getContext() returns.
     */
    private fun String.openInvitedURL() {
        isNotEmptyFunc { url ->
            val bundleArgs: Bundle = WebViewFragment.getBundle(url, "", true, true, "") ?: Bundle()
            bundleArgs.putString("FRAGMENT", WebViewFragment::class.java.canonicalName)
            val reference = WeakReference(this.getContext())
            val intent = Intent(reference.get(), EmptyActivity::class.java)
            intent.putExtras(bundleArgs)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            reference.get()?.startActivity(intent)
        }
    }

    /**
     * Checks the flags in a fixed order: deep link, then GCM push, then local push, then in-app
     * scheme; only the first match is handled. Each handled flag is written back as false so the
     * same intent is not routed twice.
     */
    private fun processActionScheme(intent: Intent) {
        try {
            val isFromGcm = intent.getBooleanExtra("GCM", false)
            val isFromLocalPush = intent.getBooleanExtra("LOCAL_RENTAL_PUSH", false)
            val isFromDeepLink = intent.getBooleanExtra("fromdeeplink", false)
            when {
                isFromDeepLink -> {
                    fromDeepLink(intent)
                    initIntentExtra("fromdeeplink")
                }
                isFromGcm -> {
                    fromGcm(intent)
                    initIntentExtra("GCM")
                }
                isFromLocalPush -> {
                    fromLocalPush(intent)
                    initIntentExtra("LOCAL_RENTAL_PUSH")
                }
                else -> {
                    // The in-app scheme is only stored here; onResume applies it by selecting the
                    // tab.
                    isLocalScheme = intent.getBooleanExtra("LOCAL_SCHEME", false)
                    if (isLocalScheme) {
                        schemeType = intent.getStringExtra("LOCAL_SCHEME_SUB").orEmpty()
                        selectedItemId = intent.getIntExtra("LOCAL_SCHEME_ID", R.id.nav_home)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var isLocalScheme: Boolean = false

    /**
     * Also clears ContentPreference.continueScheme, and writes false into the activity's own
     * intent rather than the one passed to processActionScheme.
     */
    private fun initIntentExtra(intentExtraName: String) {
        ContentPreference.continueScheme = ""
        intent.putExtra(intentExtraName, false)
    }

    /**
     * Opens the URL-decoded "deeplinkurl" extra; a decoding failure is printed and nothing is
     * opened.
     */
    private fun fromDeepLink(intent: Intent) {
        intent.getStringExtra("deeplinkurl")?.apply {
            try {
                this@MainActivity.openScheme(URLDecoder.decode(this, "UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Logs receipt of the push (empty strings when the type or number is missing), then routes its
     * URL. The two steps sit in separate try blocks so a failed event does not stop navigation.
     */
    private fun fromGcm(intent: Intent) {
        try {
            val pushType = intent.getStringExtra("NOTIFICATION_PUSH_TYPE").orEmpty()
            val notificationId = intent.getStringExtra("NOTIFICATION_PUSH_NO").orEmpty()
            baseEventParameter().apply {
                put("push_type", pushType)
                put("notificationId", notificationId)
            }.run { appsFlyerReceiveNotificationEvent(this) }

            nclick(NClick.RECEIVE_PUSH, nLabel = notificationId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val pushUrl = intent.getStringExtra("NOTIFICATION_PUSH_URL")
        try {
            pushUrl?.let { url ->
                when {
                    // This store variant opens the decoded push URL directly and skips the invite
                    // handling.
                    StoreInfo.getInstance().isPocketComics -> openScheme(URLDecoder.decode(url, "UTF-8"))
                    else -> {
                        val scheme = Uri.parse(url)
                        // The channel comes from the URL's "af_channel" query parameter, falling
                        // back to the one AppsFlyer reported.
                        val channel = scheme.getQueryParameter("af_channel") ?: mEventChannel
                        val snsUrl = intent.getStringExtra("SNS_URL")
                        // True only when an SNS URL is present and points at the invitee page; a
                        // missing SNS URL counts as false.
                        val isInvitedType = snsUrl?.contains("/friend_invitation/invitee") ?: false
                        when {
                            // Invite pushes that are not the invitee page request the invitee URL;
                            // the first "deep_link_sub1" value wins, otherwise the stored token is
                            // used, and with neither nothing happens.
                            channel == "invite" && !isInvitedType -> {
                                try {
                                    val token = scheme.getQueryParameters("deep_link_sub1")
                                    val mInviteToken = if (token.size > 0) token[0] else mInviteToken
                                    trace("### mInviteToken fromGcm: $token, $mInviteToken}")
                                    mInviteToken?.let { pkKind ->
                                        sendWithMessage(
                                            Api.service.getFriendInvitee(pkKind, getToStringFromRes(R.string.api_path_invitee)),
                                            { it.data.campaign.invitee.invitedUrl.openInvitedURL() },
                                            { _, code, m -> (if (code == 408) url.showToast(m) else null) }
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // One-link SNS URLs are deliberately left unopened here.
                            snsUrl?.contains("app.onelink.me") == true -> {
                                // one-link URLs are not opened here
                            }
                            else -> {
                                // Any other push opens its URL-decoded form as a scheme.
                                openScheme(URLDecoder.decode(url, "UTF-8"))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Subscription pushes log a click plus a SUBSCRIPTION_PUSH analytics event with the user id as
     * affiliation. The URL opens only when the push number differs from the last stored one, so a
     * repeated number "12" after "12" opens nothing.
     */
    private fun fromLocalPush(intent: Intent) {
        if (intent.getBooleanExtra("LOCAL_SUBSCRIPTION_PUSH", false)) {
            nclick(NClick.SUBSCRIPTION_PUSH)
            val bundle = Bundle().apply {
                putString("method", "subscription_push")
                putString("affiliation", UserPreference.userId)
            }
            if (BaseActivity.mFirebaseAnalytics != null) {
                BaseActivity.mFirebaseAnalytics?.logEvent("SUBSCRIPTION_PUSH", bundle)
            }
        }
        intent.getStringExtra("NOTIFICATION_PUSH_NO")?.apply {
            if (this != AppPreference.pushNo) {
                AppPreference.pushNo = this
                intent.getStringExtra("NOTIFICATION_PUSH_URL")?.apply {
                    try {
                        this@MainActivity.openScheme(URLDecoder.decode(this, "UTF-8"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * The inbox badge shows when either a gift or a message is gettable; called at start, on
     * INBOX_BADGE events and on every tab switch.
     */
    fun checkInboxBadgeIcon() {

        if (AppPreference.badgeGettableGift || AppPreference.badgeGettableMessage) {
            binding.activityMainNavigation.getOrCreateBadge(R.id.nav_inbox).run { isVisible = true }
        } else {
            binding.activityMainNavigation.removeBadge(R.id.nav_inbox)
        }
    }

    /**
     * Disables the tapped item and enables the rest, so the current tab cannot be selected again.
     * A tab click is logged only when no fragment with its tag exists yet. Returns
     * startReplaceFragment's result as the selection outcome.
     */
    private fun replaceFragment(item: MenuItem): Boolean {

        val menu = binding.activityMainNavigation.menu
        repeat(menu.size()) { i ->
            menu.getItem(i).run { isEnabled = this != item }
        }

        // a tab is only counted when its fragment is not created yet
        if (supportFragmentManager.findFragmentByTag(item.itemId.toString()) == null) {
            when (item.itemId) {
                R.id.nav_home -> nclick(NClick.GLOBAL_MENU, nLabel = "home")
                R.id.nav_inbox -> nclick(NClick.GLOBAL_MENU, nLabel = "inbox")
                R.id.nav_library -> nclick(NClick.GLOBAL_MENU, nLabel = "library")
                R.id.nav_search -> nclick(NClick.GLOBAL_MENU, nLabel = "search")
                R.id.nav_account -> nclick(NClick.GLOBAL_MENU, nLabel = "account")
            }
        }
        return startReplaceFragment(item.itemId)
    }

    /**
     * Closes the timer and bubble popup, reuses the fragment tagged with the item id or creates
     * one with the pending schemeType, then records the tab. Returns false for an unknown id,
     * which rejects the selection.
     */
    private fun startReplaceFragment(itemId: Int): Boolean {
        val tag = itemId.toString()
        try {
            if (countDownTimer != null) {
                countDownTimer?.cancel()
                countDownTimer = null
            }
            if (BubblePopup.popupWindow != null && if (BubblePopup.popupWindow?.isShowing == true) {
                    BubblePopup.popupWindow
                } else {
                    null
                } != null
            ) {
                BubblePopup.popupWindow?.dismiss()
            }
            BubblePopup.popupWindow = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
            ?: when (itemId) {
                R.id.nav_home -> HomeComposeFragment(schemeType)
                R.id.nav_inbox -> InboxComposeFragment(schemeType)
                R.id.nav_library -> LibraryFragment(schemeType)
                R.id.nav_search -> SearchFragment(schemeType)
                R.id.nav_account -> AccountFragment(schemeType)
                else -> null
            }

        // Cleared whether a new fragment consumed it or an existing one was reused.
        schemeType = ""

        checkInboxBadgeIcon()
        // Persisted so the next onCreate reopens this tab.
        AppPreference.lastTapId = itemId
        currentItemId = itemId
        accountChange(itemId)
        return supportFragmentManager.beginTransaction().run {
            fragment?.let {
                // An already attached fragment is only shown and MAIN_NAVIGATION_CLICK is
                // dispatched; otherwise replace swaps out whatever is in the container and
                // registers the fragment under its tag.
                if (it.isAdded) {
                    show(it).commit()
                    this@MainActivity.dispatcherEvent("MAIN_NAVIGATION_CLICK")
                } else {
                    replace(R.id.activity_main_container, it, tag).commit()
                }
                true
            } ?: false
        }
    }

    /**
     * Rasterizes the ring drawable at its intrinsic size; the cast throws if the resource does not
     * inflate to a VectorDrawable. Its size also fixes the avatar size in accountChange.
     */
    fun getBitmapFromVectorDrawable(): Bitmap {
        val drawable = ContextCompat.getDrawable(this, R.drawable.circle_menu_find) as VectorDrawable
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Guests get the default avatar and account title. Members get the my-page title and their
     * avatar, circle-cropped to the ring's size, with the ring drawn on top when itemId is the
     * account tab; an empty URL falls back to the default avatar.
     */
    private fun accountChange(itemId: Int = 0) {
        val menu = binding.activityMainNavigation.menu

        val ovalBitmap: Bitmap = getBitmapFromVectorDrawable()
        val item = menu.findItem(R.id.nav_account)

        when {
            UserPreference.isGuest -> {
                item.run {
                    icon = ContextCompat.getDrawable(this@MainActivity, R.drawable.i_default_avatar_profile)
                    title = getToStringFromRes(R.string.popup_account)
                }
            }
            else -> {
                item.title = getToStringFromRes(R.string.member_mypage)
                val path = UserPreference.avatarImageUrl
                if (!path.isNullOrEmpty()) {
                    Glide.with(this).asBitmap().load(UserPreference.avatarImageUrl)
                        .circleCrop()
                        .override(ovalBitmap.width, ovalBitmap.height)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // With the default itemId of 0 this never matches, so the plain
                                // avatar is used.
                                val combined: Bitmap =
                                    if (item.itemId == itemId) overlayImages(resource, ovalBitmap) else resource
                                item.icon = BitmapDrawable(resources, combined)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                } else {
                    item.icon = ContextCompat.getDrawable(this, R.drawable.i_default_avatar_profile)
                }
            }
        }
    }

    /**
     * Centers the foreground on the background. Example: a 96×96 background and 80×80 foreground
     * give offset (8, 8); equal sizes, as accountChange produces, give (0, 0). The result takes
     * the foreground's bitmap config.
     */
    fun overlayImages(background: Bitmap, foreground: Bitmap): Bitmap {
        val x = (background.width - foreground.width) / 2
        val y = (background.height - foreground.height) / 2
        val conf = foreground.config
        val bmap = Bitmap.createBitmap(background.width, background.height, conf)
        Canvas(bmap).also {
            it.drawBitmap(background, 0f, 0f, null)
            it.drawBitmap(foreground, x.toFloat(), y.toFloat(), null)
        }
        return bmap
    }

    /**
     * When this activity is on top, the sub-destination is set and the tab selected, which runs
     * replaceFragment through the selection listener. Otherwise MainActivity is relaunched with
     * CLEAR_TOP and LOCAL_SCHEME extras, which processActionScheme stores and onResume applies.
     */
    fun mainSchemeListener(pairData: Pair<Int, String>) {
        if (topActivity == this) {
            schemeType = pairData.second
            binding.activityMainNavigation.selectedItemId = pairData.first
            schemeType = ""
        } else {
            delayed({
                startActivity(
                    Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtras(
                            bundleOf(
                                "LOCAL_SCHEME" to true,
                                "LOCAL_SCHEME_ID" to pairData.first,
                                "LOCAL_SCHEME_SUB" to pairData.second
                            )
                        )
                    }
                )
            })
        }
    }

    private var isBackRecommendPopup = true

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Reacts only to the "userId" key of the "pref" file, fetching driver data once a non-empty id
     * is stored.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "userId" -> {
                if (UserPreference.userId.isNotEmpty()) viewModel.run { getAppDriver() }
            }
        }
    }
    // endregion Add functions

    private lateinit var referrerClient: InstallReferrerClient
}
