package io.drasavia.analysis

import com.appsflyer.AFInAppEventType

enum class AppsFlyerEventLogNameEnum(val eventName: String) {
    FIRST_CONTENT_VIEW("first_content_view"),
    CONTENT_VIEW(AFInAppEventType.CONTENT_VIEW)
}
