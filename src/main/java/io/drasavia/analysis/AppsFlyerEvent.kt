package io.drasavia.analysis

import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.UserPreference

private fun logAppsFlyer(eventName: String, values: Map<String, Any?>) {
    DrasaviaApplication.applicationContext()?.let {
        AppsFlyerLib.getInstance().logEvent(it, eventName, values)
    }
}

fun baseEventParameter(): HashMap<String, Any> = hashMapOf("user_id" to UserPreference.userId)

fun appsFlyerContentViewEvent(
    name: AppsFlyerEventLogNameEnum,
    isFirstRead: Boolean,
    contentId: Int?,
    chapterId: Int?,
    contentType: String?
) {
    logAppsFlyer(
        name.eventName,
        baseEventParameter() + mapOf(
            AFInAppEventParameterName.CONTENT_ID to contentId,
            AFInAppEventParameterName.CONTENT_TYPE to contentType,
            "chapter_id" to chapterId,
            "is_first_read" to isFirstRead
        )
    )
}

fun appsFlyerOpenContentViewEvent(
    contentId: Int?,
    chapterId: Int?,
    openType: String,
    contentType: String?,
    price: String? = null
) {
    logAppsFlyer(
        "open_content_view",
        baseEventParameter() + mapOf(
            AFInAppEventParameterName.CONTENT_ID to contentId,
            AFInAppEventParameterName.CONTENT_TYPE to contentType,
            "chapter_id" to chapterId,
            "open_type" to openType,
            AFInAppEventParameterName.PRICE to price
        )
    )
}

fun appsFlyerPurchaseEvent(
    priceCurrencyCode: String,
    price: Float,
    productSeq: String,
    isFirstPurchased: Boolean
) {
    logAppsFlyer(
        AFInAppEventType.PURCHASE,
        baseEventParameter() + mapOf(
            AFInAppEventParameterName.REVENUE to price,
            AFInAppEventParameterName.CURRENCY to priceCurrencyCode,
            AFInAppEventParameterName.CONTENT_ID to productSeq,
            "is_first_purchase" to isFirstPurchased
        )
    )
}

fun appsFlyerReceiveNotificationEvent(params: Map<String, Any>) {
    logAppsFlyer("receive_notification", params)
}

fun appsFlyerSubscribeEvent(contentId: Int?, contentType: String?) {
    logAppsFlyer(
        AFInAppEventType.ADD_TO_WISH_LIST,
        baseEventParameter() + mapOf(
            AFInAppEventParameterName.CONTENT_ID to contentId,
            AFInAppEventParameterName.CONTENT_TYPE to contentType
        )
    )
}
