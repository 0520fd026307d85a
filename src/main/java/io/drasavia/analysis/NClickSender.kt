package io.drasavia.analysis

import io.drasavia.library.extensions.trace

fun NClick.nclick(
    contentId: Int? = null,
    chapterId: Int? = null,
    value: String? = null,
    contentType: String? = null
) {
    trace("## NClick ##", "$fullPath contentId=$contentId chapterId=$chapterId value=$value contentType=$contentType")
}

@JvmName("nclickOf")
fun nclick(
    click: NClick,
    contentId: Int? = null,
    chapterId: Int? = null,
    value: String? = null,
    contentType: String? = null
) = click.nclick(contentId, chapterId, value, contentType)

fun notificationNclick(
    click: NClick,
    pushNo: String? = null,
    campaign: String? = null,
    adset: String? = null,
    action: String? = null,
    label: String? = null
) {
    trace("## NClick ##", "${click.fullPath} pushNo=$pushNo campaign=$campaign adset=$adset action=$action label=$label")
}
