package io.drasavia.analysis

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.applovin.mediation.MaxAd
import com.google.firebase.analytics.FirebaseAnalytics
import io.drasavia.ui.base.BaseActivity

private fun logGa4(name: String, params: Bundle?) {
    BaseActivity.mFirebaseAnalytics?.logEvent(name, params)
}

fun ga4Event(event: Ga4Event) {
    logGa4(event.eventName, null)
}

fun analyticsEvent(event: Ga4Event, contentId: Int?, chapterId: Int?, viewMode: String?) {
    logGa4(
        event.eventName,
        bundleOf("content_id" to contentId, "chapter_id" to chapterId, "view_mode" to viewMode)
    )
}

fun analyticsSearch(query: String) {
    logGa4(FirebaseAnalytics.Event.SEARCH, bundleOf(FirebaseAnalytics.Param.SEARCH_TERM to query))
}

fun ga4UserProperty(property: Ga4Property, value: String?) {
    BaseActivity.mFirebaseAnalytics?.setUserProperty(property.propertyName, value)
}

fun ga4PopupEvent(id: Int, area: String?, isDisplay: Boolean = true) {
    logGa4(
        if (isDisplay) "popup_display" else "popup_click",
        bundleOf("popup_id" to id, "area" to area)
    )
}

fun ga4ReadStartEvent(contentType: String?, contentId: Int?, chapterId: Int?, method: String?) {
    logGa4(
        "read_start",
        bundleOf(
            FirebaseAnalytics.Param.CONTENT_TYPE to contentType,
            "content_id" to contentId,
            "chapter_id" to chapterId,
            FirebaseAnalytics.Param.METHOD to method
        )
    )
}

fun ga4ReadCompleteEvent(
    contentType: String? = null,
    contentId: Int?,
    chapterId: Int? = null,
    viewerType: String?
) {
    logGa4(
        "read_complete",
        bundleOf(
            FirebaseAnalytics.Param.CONTENT_TYPE to contentType,
            "content_id" to contentId,
            "chapter_id" to chapterId,
            "viewer_type" to viewerType
        )
    )
}

fun ga4OverScrollEvent(contentType: String?, contentId: Int?, chapterId: Int?) {
    logGa4(
        "over_scroll",
        bundleOf(
            FirebaseAnalytics.Param.CONTENT_TYPE to contentType,
            "content_id" to contentId,
            "chapter_id" to chapterId
        )
    )
}

fun ga4ABTestEvent(groupName: String) {
    logGa4("ab_test", bundleOf("group_name" to groupName))
}

fun ga4ScrollEvent(index: Int) {
    logGa4("home_scroll", bundleOf("index" to index))
}

fun ga4ScreenEvent(screenClass: String, screenName: String) {
    logGa4(
        FirebaseAnalytics.Event.SCREEN_VIEW,
        bundleOf(
            FirebaseAnalytics.Param.SCREEN_CLASS to screenClass,
            FirebaseAnalytics.Param.SCREEN_NAME to screenName
        )
    )
}

fun Fragment.screenEvent() {
    ga4ScreenEvent(javaClass.simpleName, javaClass.simpleName)
}

fun ga4SelectItem(itemListName: String, vararg params: Pair<String, Any?>) {
    logGa4(
        FirebaseAnalytics.Event.SELECT_ITEM,
        bundleOf(FirebaseAnalytics.Param.ITEM_LIST_NAME to itemListName, *params)
    )
}

fun ga4SessionStartTypeEvent(type: String) {
    logGa4("session_start_type", bundleOf("type" to type))
}

fun ga4ShareEvent(contentId: Int?, contentType: String?, link: String?) {
    logGa4(
        FirebaseAnalytics.Event.SHARE,
        bundleOf(
            FirebaseAnalytics.Param.CONTENT_TYPE to contentType,
            FirebaseAnalytics.Param.ITEM_ID to contentId,
            "link" to link
        )
    )
}

fun ga4AdEvent(ad: MaxAd) {
    logGa4(
        FirebaseAnalytics.Event.AD_IMPRESSION,
        bundleOf(
            FirebaseAnalytics.Param.AD_PLATFORM to "appLovin",
            FirebaseAnalytics.Param.AD_SOURCE to ad.networkName,
            FirebaseAnalytics.Param.AD_FORMAT to ad.format.label,
            FirebaseAnalytics.Param.AD_UNIT_NAME to ad.adUnitId,
            FirebaseAnalytics.Param.VALUE to ad.revenue,
            FirebaseAnalytics.Param.CURRENCY to "USD"
        )
    )
}
