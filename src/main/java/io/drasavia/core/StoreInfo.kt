package io.drasavia.core

import android.net.Uri
import io.drasavia.preferences.AppPreference

/**
 * This build: the global service from the Google Play store.
 */
class StoreInfo : BaseStoreInfo() {

    companion object {
        val instance: StoreInfo by lazy { StoreInfo() }

        @JvmName("instanceOf")
        fun getInstance(): StoreInfo = instance
    }

    override val appServiceType = AppServiceType.global

    override val storeLabel = "play_store"

    override val prefixScheme = "drasavia"

    override val prefixAgent = "drasaviaGlobalApp"

    /**
     * The host of the server domain setting.
     */
    override val domain: String
        get() = Uri.parse(AppPreference.serverDomain).host.orEmpty()

    override val enableLanguageCode = EnableLanguageCode.values().map { it.tag }

    override val defaultLanguageCode = EnableLanguageCode.EN.tag

    override val defaultCountryCode = "US"

    override val listContentCategory = ProvidedContentCategory.values().toList()

    override val enableMature = true

    override val nightStartTime = "T00:00"

    override val nightEndTime = "T06:00"

    override val tapjoySDKKey = ""

    override val tapjoyPlacement = ""

    override val maxMRECKey = "drasavia_mrec"

    override val maxRewardKey = "drasavia_reward"
}
