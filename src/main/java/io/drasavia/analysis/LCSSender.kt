package io.drasavia.analysis

import io.drasavia.library.extensions.trace

/**
 * The callers name the label in several ways: each name after [label] is one of theirs for it.
 */
fun LCS.lcs(
    contentId: Int? = null,
    chapterId: Any? = null,
    label: Any? = null,
    unitType: String? = null,
    screen: Any? = null,
    keyword: String? = null,
    providedService: String? = null,
    subAction: String? = null,
    code: String? = null,
    type: String? = null,
    adnetwork: String? = null,
    htmlApiPath: String? = null
) {
    val sent = label ?: unitType ?: screen ?: keyword ?: providedService ?: subAction ?: code ?: type ?: adnetwork
        ?: htmlApiPath
    trace("## LCS ##", "$fullPath contentId=$contentId chapterId=$chapterId label=$sent")
}

@JvmName("lcsOf")
fun lcs(
    event: LCS,
    contentId: Int? = null,
    chapterId: Any? = null,
    label: Any? = null,
    unitType: String? = null,
    keyword: String? = null,
    code: String? = null,
    type: String? = null,
    adnetwork: String? = null,
    htmlApiPath: String? = null
) = event.lcs(contentId, chapterId, label, unitType, keyword = keyword, code = code, type = type, adnetwork = adnetwork,
    htmlApiPath = htmlApiPath)

@JvmName("lcsOfCategory")
fun lcs(eventCategory: LCS, eventLabel: String?) = eventCategory.lcs(label = eventLabel)

@JvmName("lcsOfBasic")
fun lcs(eventBasic: LCS, aliasTag: String) = eventBasic.lcs(label = aliasTag)
