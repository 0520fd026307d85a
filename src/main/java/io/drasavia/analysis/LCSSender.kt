package io.drasavia.analysis

import io.drasavia.library.extensions.trace

fun LCS.lcs(contentId: Int? = null, chapterId: Int? = null, label: Any? = null) {
    trace("## LCS ##", "$fullPath contentId=$contentId chapterId=$chapterId label=$label")
}

@JvmName("lcsOf")
fun lcs(event: LCS, contentId: Int? = null, chapterId: Int? = null, label: Any? = null) =
    event.lcs(contentId, chapterId, label)
