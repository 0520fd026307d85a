package io.drasavia.preferences

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import io.drasavia.core.BasePreferences
import io.drasavia.core.BaseStoreInfo
import io.drasavia.model.LimitCoinCampaign
import java.util.Locale
import java.util.UUID

class AppPreference : BasePreferences() {
    companion object {
        /**
         * The backend this build talks to when no server domain is stored: the stand-in server on
         * this machine. Tests and the start command store the real address under server_domain.
         */
        const val DEFAULT_SERVER_DOMAIN = "http://127.0.0.1"

        const val CLIENT_VERSION = "203"

        val base: BasePreferences.Preferences
            get() = BasePreferences.base

        var serverDomain: String
            get() = base.get("server_domain", DEFAULT_SERVER_DOMAIN)
            set(value) {
                base.set("server_domain", value)
            }

        @JvmName("serverDomainValue")
        fun getServerDomain(): String = serverDomain

        var deviceToken: String
            get() = base.get("deviceToken", "")
            set(value) {
                base.set("deviceToken", value)
            }

        @JvmName("deviceTokenValue")
        fun getDeviceToken(): String = deviceToken

        /**
         * The immutable device id. A random one is made and stored on the first read.
         */
        var deviceUid: String
            get() = base.get("immutableUid", "").ifEmpty {
                base.set("immutableUid", UUID.randomUUID().toString())
            }
            set(value) {
                base.set("immutableUid", value)
            }

        @JvmName("deviceUidValue")
        fun getDeviceUid(): String = deviceUid

        /**
         * The client id sent with every request. A random one is made and stored on the first read.
         */
        var uuid: String
            get() = base.get("uuid", "").ifEmpty {
                base.set("uuid", UUID.randomUUID().toString())
            }
            set(value) {
                base.set("uuid", value)
            }

        @JvmName("uuidValue")
        fun getUuid(): String = uuid

        var advertiginId: String
            get() = base.get("advertiginId", "")
            set(value) {
                base.set("advertiginId", value)
            }

        @JvmName("advertiginIdValue")
        fun getAdvertiginId(): String = advertiginId

        fun getHashKey(): String = base.get("hashKey", "")

        val drasaviaUserAgent: String
            get() = "drasavia/$CLIENT_VERSION (Android ${Build.VERSION.RELEASE}; ${Build.MODEL}; $languageCode)"

        @JvmName("drasaviaUserAgentValue")
        fun getDrasaviaUserAgent(): String = drasaviaUserAgent

        var appHashedDeviceId: String
            get() = base.get("appHashedDeviceId", "")
            set(value) {
                base.set("appHashedDeviceId", value)
            }

        @JvmName("appHashedDeviceIdValue")
        fun getAppHashedDeviceId(): String = appHashedDeviceId

        @JvmName("appHashedDeviceIdStore")
        fun setAppHashedDeviceId(value: String) {
            appHashedDeviceId = value
        }

        /**
         * The app language as a language tag. Until one is chosen this is the device language.
         */
        var languageCode: String
            get() = base.get("languageCode", Locale.getDefault().language)
            set(value) {
                base.set("languageCode", value)
            }

        @JvmName("languageCodeValue")
        fun getLanguageCode(): String = languageCode

        @JvmName("languageCodeStore")
        fun setLanguageCode(value: String) {
            languageCode = value
        }

        val localeCode: Locale
            get() = BaseStoreInfo.EnableLanguageCode.values().find { it.tag == languageCode }?.locale
                ?: Locale.forLanguageTag(languageCode)

        @JvmName("localeCodeValue")
        fun getLocaleCode(): Locale = localeCode

        val localeLanguageCode: String
            get() = localeCode.language

        /**
         * Applies [locale] to the application resources and returns [context] wrapped with it.
         */
        fun localeWrap(context: Context, appContext: Context, locale: Locale = localeCode): Context {
            Locale.setDefault(locale)
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            appContext.resources.updateConfiguration(configuration, appContext.resources.displayMetrics)
            return context.createConfigurationContext(configuration)
        }

        val defaultMode: Int
            get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            } else {
                AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
            }

        var appMode: Int
            get() = base.get("appMode", defaultMode)
            set(value) {
                base.set("appMode", value)
            }

        var changeTheme: Boolean
            get() = base.get("changeTheme", false)
            set(value) {
                base.set("changeTheme", value)
            }

        var appNoShareInformation: Boolean
            get() = base.get("appNoShareInformation", false)
            set(value) {
                base.set("appNoShareInformation", value)
            }

        var applinkWebUrl: String? = ""

        var isNetWorkAvailable: Boolean = true

        @JvmName("isNetWorkAvailableValue")
        fun isNetWorkAvailable(): Boolean = isNetWorkAvailable

        var isWifiOnly: Boolean
            get() = base.get("isWifiOnly", false)
            set(value) {
                base.set("isWifiOnly", value)
            }

        @JvmName("isWifiOnlyValue")
        fun isWifiOnly(): Boolean = isWifiOnly

        var isAllowMarketingPush: Boolean
            get() = base.get("isAllowMarketingPush", false)
            set(value) {
                base.set("isAllowMarketingPush", value)
            }

        var isAllowSubscriptionPush: Boolean
            get() = base.get("isAllowSubscriptionPush", true)
            set(value) {
                base.set("isAllowSubscriptionPush", value)
            }

        var isAllowGiftPush: Boolean
            get() = base.get("isAllowGiftPush", true)
            set(value) {
                base.set("isAllowGiftPush", value)
            }

        var isAllowEmailNotify: Boolean
            get() = base.get("isAllowEmailNotify", false)
            set(value) {
                base.set("isAllowEmailNotify", value)
            }

        var isFreeRecoveryUpdatePush: Boolean
            get() = base.get("isFreeRecoveryUpdatePush", true)
            set(value) {
                base.set("isFreeRecoveryUpdatePush", value)
            }

        var isLibraryUpdatePush: Boolean
            get() = base.get("isLibraryUpdatePush", true)
            set(value) {
                base.set("isLibraryUpdatePush", value)
            }

        var isBackgroundUpdatePush: Boolean
            get() = base.get("isBackgroundUpdatePush", true)
            set(value) {
                base.set("isBackgroundUpdatePush", value)
            }

        var lastRequestUpdateErrorTime: Long
            get() = base.get("lastRequestUpdateErrorTime", 0L)
            set(value) {
                base.set("lastRequestUpdateErrorTime", value)
            }

        var sendUpdatePushTime: Long
            get() = base.get("sendUpdatePushTime", 0L)
            set(value) {
                base.set("sendUpdatePushTime", value)
            }

        /**
         * Null until the reader picks a direction for the magazine viewer.
         */
        var isMagazineViewerTTB: Boolean?
            get() = base.get("isMagazineViewerTTB", null as Boolean?)
            set(value) {
                base.set("isMagazineViewerTTB", value)
            }

        @JvmName("isMagazineViewerTTBValue")
        fun isMagazineViewerTTB(): Boolean? = isMagazineViewerTTB

        @JvmName("magazineViewerTTBStore")
        fun setMagazineViewerTTB(value: Boolean?) {
            isMagazineViewerTTB = value
        }

        var showedViewerDirection: Boolean
            get() = base.get("showedViewerDirection", false)
            set(value) {
                base.set("showedViewerDirection", value)
            }

        /**
         * True for each content id until the first read, false afterwards.
         */
        fun enableBubbleViewerSubscribed(contentId: Int): Boolean {
            val isShow = base.get("enableBubbleViewerSubscribed_$contentId", true)
            base.setCommit("enableBubbleViewerSubscribed_$contentId", false)
            return isShow
        }

        fun enableBubbleViewerSubscribedForContentType(contentType: String, contentId: Int): Boolean {
            val isShow = base.get("enableBubbleViewerSubscribed_${contentType}_$contentId", true)
            base.setCommit("enableBubbleViewerSubscribed_${contentType}_$contentId", false)
            return isShow
        }

        var enableComicActivityTransiton: Boolean = true

        var isDebugMaintenanceMode: Boolean
            get() = base.get("isDebugMaintenanceMode", false)
            set(value) {
                base.set("isDebugMaintenanceMode", value)
            }

        var debugMaintenanceMode: Boolean
            @JvmName("debugMaintenanceModeValue") get() = isDebugMaintenanceMode
            @JvmName("debugMaintenanceModeStore") set(value) {
                isDebugMaintenanceMode = value
            }

        @JvmName("debugMaintenanceModeSet")
        fun setDebugMaintenanceMode(value: Boolean) {
            isDebugMaintenanceMode = value
        }

        var isDebugMaxFail: Boolean
            get() = base.get("isDebugMaxFail", false)
            set(value) {
                base.set("isDebugMaxFail", value)
            }

        var debugMaxFail: Boolean
            @JvmName("debugMaxFailValue") get() = isDebugMaxFail
            @JvmName("debugMaxFailStore") set(value) {
                isDebugMaxFail = value
            }

        @JvmName("debugMaxFailSet")
        fun setDebugMaxFail(value: Boolean) {
            isDebugMaxFail = value
        }

        var isDebugPopupBannerDisplayMode: Boolean
            get() = base.get("isDebugPopupBannerDisplayMode", false)
            set(value) {
                base.set("isDebugPopupBannerDisplayMode", value)
            }

        @JvmName("isDebugPopupBannerDisplayModeValue")
        fun isDebugPopupBannerDisplayMode(): Boolean = isDebugPopupBannerDisplayMode

        var debugPopupBannerDisplayMode: Boolean
            @JvmName("debugPopupBannerDisplayModeValue") get() = isDebugPopupBannerDisplayMode
            @JvmName("debugPopupBannerDisplayModeStore") set(value) {
                isDebugPopupBannerDisplayMode = value
            }

        fun setDebugPopupBannerDisplay(value: Boolean) {
            isDebugPopupBannerDisplayMode = value
        }

        var isDebugHomePopupBannerDisplayMode: Boolean
            get() = base.get("isDebugHomePopupBannerDisplayMode", false)
            set(value) {
                base.set("isDebugHomePopupBannerDisplayMode", value)
            }

        var isDebugRetryLimit: Boolean
            get() = base.get("isDebugRetryLimit", false)
            set(value) {
                base.set("isDebugRetryLimit", value)
            }

        @JvmName("isDebugRetryLimitValue")
        fun isDebugRetryLimit(): Boolean = isDebugRetryLimit

        var debugRetryLimit: Boolean
            @JvmName("debugRetryLimitValue") get() = isDebugRetryLimit
            @JvmName("debugRetryLimitStore") set(value) {
                isDebugRetryLimit = value
            }

        var isDebugUseImId: Boolean
            get() = base.get("isDebugUseImId", false)
            set(value) {
                base.set("isDebugUseImId", value)
            }

        var debugUseImId: Boolean
            @JvmName("debugUseImIdValue") get() = isDebugUseImId
            @JvmName("debugUseImIdStore") set(value) {
                isDebugUseImId = value
            }

        var isIgnoreReturnedToForegroundRequest: Boolean = false

        var ignoreReturnedToForegroundRequest: Boolean
            @JvmName("ignoreReturnedToForegroundRequestValue") get() = isIgnoreReturnedToForegroundRequest
            @JvmName("ignoreReturnedToForegroundRequestStore") set(value) {
                isIgnoreReturnedToForegroundRequest = value
            }

        @JvmName("ignoreReturnedToForegroundRequestSet")
        fun setIgnoreReturnedToForegroundRequest(value: Boolean) {
            isIgnoreReturnedToForegroundRequest = value
        }

        var hasStartedFromLauncher: Boolean = false

        @JvmName("hasStartedFromLauncherSet")
        fun setHasStartedFromLauncher(value: Boolean) {
            hasStartedFromLauncher = value
        }

        var isLogout: Boolean
            get() = base.get("isLogout", false)
            set(value) {
                base.set("isLogout", value)
            }

        var logout: Boolean
            @JvmName("logoutValue") get() = isLogout
            @JvmName("logoutStore") set(value) {
                isLogout = value
            }

        private var showErrorFragment = false

        fun isShowErrorFragment(): Boolean = showErrorFragment

        fun setShowErrorFragment(value: Boolean) {
            showErrorFragment = value
        }

        private var reloadHomeScreen = false

        fun setReloadHomeScreen(value: Boolean) {
            reloadHomeScreen = value
        }

        var isShowedErrorMassage: Boolean = false

        @JvmName("showedErrorMassageSet")
        fun setShowedErrorMassage(value: Boolean) {
            isShowedErrorMassage = value
        }

        var startSnsInvite: Boolean = false

        fun isStartSnsInvite(): Boolean = startSnsInvite

        /**
         * True until onboarding has been completed once.
         */
        var showOnboarding: Boolean
            get() = base.get("showOnboarding", true)
            set(value) {
                base.set("showOnboarding", value)
            }

        @JvmName("showOnboardingSet")
        fun setShowOnboarding(value: Boolean) {
            showOnboarding = value
        }

        var showFinishRecommendPopup: Boolean = false

        @JvmName("showFinishRecommendPopupSet")
        fun setShowFinishRecommendPopup(value: Boolean) {
            showFinishRecommendPopup = value
        }

        var showHomeTutorial: Boolean? = true

        var showHomeContentTutorial: Boolean? = true

        var openReviewPopup: Boolean
            get() = base.get("openReviewPopup", true)
            set(value) {
                base.set("openReviewPopup", value)
            }

        var lastTapId: Int = 0

        var libraryCurrentPageIndex: Int = 0

        var selectedInboxTabIndex: Int = 0

        @JvmName("selectedInboxTabIndexValue")
        fun getSelectedInboxTabIndex(): Int = selectedInboxTabIndex

        @JvmName("selectedInboxTabIndexSet")
        fun setSelectedInboxTabIndex(value: Int) {
            selectedInboxTabIndex = value
        }

        var pushNo: String
            get() = base.get("pushNo", "")
            set(value) {
                base.set("pushNo", value)
            }

        var permissionResult: Int
            get() = base.get("permissionResult", 0)
            set(value) {
                base.set("permissionResult", value)
            }

        /**
         * BaseActivity watches this key in the stored preferences.
         */
        var userRestriction: String
            get() = base.get("userRestriction", "")
            set(value) {
                base.set("userRestriction", value)
            }

        var latestVersionId: Int
            get() = base.get("latestVersionId", 0)
            set(value) {
                base.set("latestVersionId", value)
            }

        var latestSemanticVersion: String
            get() = base.get("latestSemanticVersion", "")
            set(value) {
                base.set("latestSemanticVersion", value)
            }

        var providedServiceCode: String
            get() = base.get("providedServiceCode", "")
            set(value) {
                base.set("providedServiceCode", value)
            }

        @JvmName("providedServiceCodeValue")
        fun getProvidedServiceCode(): String = providedServiceCode

        fun getActiveCount(): Int = base.get("activeCount", 0)

        fun setActiveCount(value: Int) {
            base.set("activeCount", value)
        }

        var badgeGettableGift: Boolean
            get() = base.get("badgeGettableGift", false)
            set(value) {
                base.set("badgeGettableGift", value)
            }

        var badgeGettableMessage: Boolean
            get() = base.get("badgeGettableMessage", false)
            set(value) {
                base.set("badgeGettableMessage", value)
            }

        var badgeGettableMission: Boolean
            get() = base.get("badgeGettableMission", false)
            set(value) {
                base.set("badgeGettableMission", value)
            }

        fun setBadgeEnableMission(value: Boolean) {
            base.set("badgeEnableMission", value)
        }

        var badgeLatestNoticePublishedAt: Long
            get() = base.get("badgeLatestNoticePublishedAt", 0L)
            set(value) {
                base.set("badgeLatestNoticePublishedAt", value)
            }

        /**
         * True when [time] is later than the time the notices were last opened. With [isRead] the
         * notices count as opened at [time].
         */
        fun badgeNoticeNew(time: Long, isRead: Boolean = false): Boolean {
            if (isRead) {
                base.set("badgeNoticeReadAt", time)
            }
            return time > base.get("badgeNoticeReadAt", 0L)
        }

        var limitCoinCampaign: LimitCoinCampaign? = null

        @JvmName("limitCoinCampaignSet")
        fun setLimitCoinCampaign(value: LimitCoinCampaign?) {
            limitCoinCampaign = value
        }

        var overWallLink: String? = null

        @JvmName("overWallLinkSet")
        fun setOverWallLink(value: String?) {
            overWallLink = value
        }

        var viewableImpURL: String? = null

        @JvmName("viewableImpURLSet")
        fun setViewableImpURL(value: String?) {
            viewableImpURL = value
        }

        var appDriverRewardItem: LimitCoinCampaign? = null

        @JvmName("appDriverRewardItemValue")
        fun getAppDriverRewardItem(): LimitCoinCampaign? = appDriverRewardItem

        var appDriverRewardLink: String? = null

        @JvmName("appDriverRewardLinkValue")
        fun getAppDriverRewardLink(): String? = appDriverRewardLink

        var appDriverRewardViewableImp: String? = null

        @JvmName("appDriverRewardViewableImpValue")
        fun getAppDriverRewardViewableImp(): String? = appDriverRewardViewableImp

        fun getLegalAge(): Boolean = base.get("legalAge", false)

        fun getAllowedMarketingNotification(): Boolean = base.get("allowedMarketingNotification", false)

        val cellPhone: Boolean
            get() = base.get("cellPhone", false)

        @JvmName("cellPhoneValue")
        fun getCellPhone(): Boolean = cellPhone

        val guestTermsOfUse: Boolean
            get() = base.get("guestTermsOfUse", false)

        @JvmName("guestTermsOfUseValue")
        fun getGuestTermsOfUse(): Boolean = guestTermsOfUse

        val termsOfUse: Boolean
            get() = base.get("termsOfUse", false)

        @JvmName("termsOfUseValue")
        fun getTermsOfUse(): Boolean = termsOfUse

        val guestPrivacyCollectionAndUse: Boolean
            get() = base.get("guestPrivacyCollectionAndUse", false)

        @JvmName("guestPrivacyCollectionAndUseValue")
        fun getGuestPrivacyCollectionAndUse(): Boolean = guestPrivacyCollectionAndUse

        val privacyCollectionAndUse: Boolean
            get() = base.get("privacyCollectionAndUse", false)

        @JvmName("privacyCollectionAndUseValue")
        fun getPrivacyCollectionAndUse(): Boolean = privacyCollectionAndUse

        val privacyPolicy: Boolean
            get() = base.get("privacyPolicy", false)

        @JvmName("privacyPolicyValue")
        fun getPrivacyPolicy(): Boolean = privacyPolicy

        val strSymbolPattern = Regex("^(?=.*?[\\W]).+$")

        val strNumberPattern = Regex("^(?=.*?[0-9]).+$")

        val strAlphabetPattern = Regex("^(?=.*?[a-zA-Z]).+$")

        val strUniCodePattern = Regex("^[\\p{L}\\p{N}]*$")

        /**
         * Clears the stored consents and inbox badges at once.
         */
        fun resetCommit() {
            listOf(
                "legalAge", "allowedMarketingNotification", "cellPhone", "guestTermsOfUse", "termsOfUse",
                "guestPrivacyCollectionAndUse", "privacyCollectionAndUse", "privacyPolicy",
                "badgeGettableGift", "badgeGettableMessage", "badgeGettableMission", "userRestriction"
            ).forEach { base.removeCommit(it) }
        }

        /**
         * Removes every stored value except the server domain, the push token and the immutable
         * device id.
         */
        fun removeAll() {
            pref?.all
                ?.keys
                ?.filter { !listOf("server_domain", "deviceToken", "immutableUid").contains(it) }
                ?.forEach { base.removeCommit(it) }
        }
    }
}
