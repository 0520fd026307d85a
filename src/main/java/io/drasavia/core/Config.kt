package io.drasavia.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.model.CategoryItems
import io.drasavia.model.TopBannerRotationItem
import io.drasavia.preferences.AppPreference

/**
 * App-wide settings held in memory for the running process. The links are empty until the app
 * is given them.
 */
object Config {

    /**
     * Read from resources, so it follows the current configuration.
     */
    var phone: Boolean = true

    val isPhone: Boolean
        get() = phone

    @JvmName("isPhoneValue")
    fun isPhone(): Boolean = phone

    private var screenWidth = 0

    private var screenHeight = 0

    fun setScreenWidth(width: Int) {
        screenWidth = width
    }

    fun setScreenHeight(height: Int) {
        screenHeight = height
    }

    var isOptionalUpdate: Boolean = false

    var optionalUpdate: Boolean
        @JvmName("optionalUpdateValue") get() = isOptionalUpdate
        @JvmName("optionalUpdateStore") set(value) {
            isOptionalUpdate = value
        }

    /**
     * True until onboarding has been completed once.
     */
    fun isFirstRun(): Boolean = AppPreference.showOnboarding

    /**
     * The time of the first call, kept from then on, in epoch milliseconds.
     */
    fun installTime(): Long {
        val installTime = BasePreferences.base.get("installTime", 0L)
        if (installTime != 0L) return installTime
        return BasePreferences.base.set("installTime", System.currentTimeMillis())
    }

    /**
     * Whether this device still holds a sign-in from the app's earlier storage.
     */
    fun isLegacyDrasaviaUser(): Boolean = LegacyUserPreference.isLegacyUser()

    fun openAppInPlayStore(context: Context) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    var pagedListPageSize: Int = 20

    @JvmName("pagedListPageSizeValue")
    fun getPagedListPageSize(): Int = pagedListPageSize

    var enableDailyBonus: Boolean = false

    var enableDailyMission: Boolean = false

    var specialMissionId: Int = 0

    var enableMissionClearPopup: Boolean = false

    /**
     * True until the home screen has shown the daily mission and bonus together once this session.
     */
    var isSessionStartShowDailySub: Boolean = true

    /**
     * The inquiry and report choices from the server's config, once fetched.
     */
    var inquiryList: CategoryItems? = null

    var rentWithTicketPagePath: String = ""

    var topBannerRotation: TopBannerRotationItem = TopBannerRotationItem()

    /**
     * Days ahead that the expiring-coin notice covers.
     */
    var coinExpireDayParameter: Int = 7

    /**
     * Mixed into every disk cache key, so changing it drops the whole cache.
     */
    var diskCacheKey: String = "drasavia"

    var linkTermsOfUse: String = ""

    @JvmName("linkTermsOfUseValue")
    fun getLinkTermsOfUse(): String = linkTermsOfUse

    var linkGuestTermsOfUse: String = ""

    @JvmName("linkGuestTermsOfUseValue")
    fun getLinkGuestTermsOfUse(): String = linkGuestTermsOfUse

    var linkPrivacyPolicy: String = ""

    @JvmName("linkPrivacyPolicyValue")
    fun getLinkPrivacyPolicy(): String = linkPrivacyPolicy

    var linkPrivacyCollectionAndUse: String = ""

    @JvmName("linkPrivacyCollectionAndUseValue")
    fun getLinkPrivacyCollectionAndUse(): String = linkPrivacyCollectionAndUse

    var linkGuestPrivacyCollectionAndUse: String = ""

    @JvmName("linkGuestPrivacyCollectionAndUseValue")
    fun getLinkGuestPrivacyCollectionAndUse(): String = linkGuestPrivacyCollectionAndUse

    var linkHelp: String = ""

    var specialCommercialTransaction: String = ""

    @JvmName("specialCommercialTransactionValue")
    fun getSpecialCommercialTransaction(): String = specialCommercialTransaction

    var fundSettlement: String = ""

    var abj: String = ""

    var commentGuidelines: String = ""

    var aboutLossGuestWhenChangeAccount: String = ""
}
