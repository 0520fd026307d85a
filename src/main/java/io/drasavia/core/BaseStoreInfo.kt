package io.drasavia.core

import androidx.annotation.StringRes
import io.drasavia.R
import java.util.Locale

/**
 * What differs between the store builds of the app: the service, its languages and content
 * categories, and the keys it hands to outside SDKs.
 */
abstract class BaseStoreInfo {

    enum class AppServiceType {
        global, jp_drasavia, kr_drasavia
    }

    enum class EnableLanguageCode(val tag: String, val locale: Locale) {
        EN("en", Locale.US),
        FR("fr", Locale.FRANCE),
        DE("de", Locale.GERMANY),
        ZH_TW("zh-TW", Locale.TAIWAN)
    }

    /**
     * Each name equals its code, so valueOf finds a category by its code.
     */
    enum class ProvidedContentCategory(val code: String, @StringRes val resId: Int) {
        all("all", R.string.library_filter_all),
        comic("comic", R.string.comic),
        novel("novel", R.string.novel)
    }

    enum class LibraryOrderType(val code: String, @StringRes val resId: Int) {
        recent("recent", R.string.library_order_recent),
        updated("updated", R.string.library_order_updated)
    }

    /**
     * When this store info was made, in epoch milliseconds.
     */
    val updateDate: Long = System.currentTimeMillis()

    abstract val appServiceType: AppServiceType

    @JvmName("appServiceTypeValue")
    fun getAppServiceType(): AppServiceType = appServiceType

    abstract val storeLabel: String

    abstract val prefixScheme: String

    abstract val prefixAgent: String

    abstract val domain: String

    abstract val enableLanguageCode: List<String>

    abstract val defaultLanguageCode: String

    abstract val defaultCountryCode: String

    abstract val listContentCategory: List<ProvidedContentCategory>

    abstract val enableMature: Boolean

    abstract val nightStartTime: String

    abstract val nightEndTime: String

    abstract val tapjoySDKKey: String

    abstract val tapjoyPlacement: String

    abstract val maxMRECKey: String

    abstract val maxRewardKey: String

    val isPocketComics: Boolean
        get() = appServiceType == AppServiceType.global

    @JvmName("isPocketComicsValue")
    fun isPocketComics(): Boolean = isPocketComics

    val isGoogleStore: Boolean
        get() = storeLabel == "play_store"

    @JvmName("isGoogleStoreValue")
    fun isGoogleStore(): Boolean = isGoogleStore

    /**
     * Whether spending coins asks for confirmation first, with a link to the commercial
     * transactions notice.
     */
    val isCoinUseCheck: Boolean
        get() = appServiceType == AppServiceType.jp_drasavia

    @JvmName("isCoinUseCheckValue")
    fun isCoinUseCheck(): Boolean = isCoinUseCheck

    fun isDisplayCopyWriter(): Boolean = appServiceType == AppServiceType.kr_drasavia
}
