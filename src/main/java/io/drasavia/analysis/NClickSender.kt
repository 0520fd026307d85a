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

/**
 * The callers name the event's value, content id and content type in several ways: each name
 * after [contentType] is one of theirs for the same field.
 */
@JvmName("nclickOf")
fun nclick(
    click: NClick,
    contentId: Int? = null,
    chapterId: Int? = null,
    value: String? = null,
    contentType: String? = null,
    comicId: Int? = null,
    type: String? = null,
    param5: String? = null,
    cFlag: String? = null,
    changeValue: String? = null,
    eventCount: String? = null,
    eventLabel: String? = null,
    nLabel: String? = null,
    param: String? = null,
    param4: String? = null,
    item: String? = null,
    area: String? = null,
    action: String? = null,
    domain: String? = null,
    pos: String? = null,
    referrer: String? = null,
    url: String? = null,
    urli: String? = null,
    nclickIdpData: String? = null,
    extParams: String? = null
) = click.nclick(
    contentId ?: comicId,
    chapterId,
    value ?: cFlag ?: changeValue ?: eventCount ?: eventLabel ?: nLabel ?: param ?: param4 ?: item ?: area
        ?: action ?: domain ?: pos ?: referrer ?: url ?: urli ?: nclickIdpData ?: extParams,
    contentType ?: type ?: param5
)

@JvmName("nclickOfView")
fun nclick(viewName: NClick, viewComicId: Int?, viewEpisodeId: Int?, value: String?, contentType: String?) =
    viewName.nclick(viewComicId, viewEpisodeId, value, contentType)

@JvmName("nclickOfCategory")
fun nclick(category: NClick, label: String?) = category.nclick(value = label)

@JvmName("nclickOfType")
fun nclick(type: NClick, id: String) = type.nclick(value = id)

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
