/*
 * Ties each status id string to a style, a label string and an optional drawable resource.
 */
package io.drasavia.model.item

import io.drasavia.R

enum class StatusType(
    val id: String,
    val styleResId: Int,
    val labelResId: Int,
    val drawableId: Int?
) {
    started("started", R.style.StartedIssue, R.string.title_tag_started, R.drawable.tag_shape_thin_yellow),
    updated("updated", R.style.UpdateIssue, R.string.title_tag_updated, R.drawable.tag_shape_thin_green),
    completed("completed", R.style.CompletedIssue, R.string.title_tag_completed, null),
    /**
     * Backticks quote suspend, a Kotlin modifier keyword, so it can be an entry name.
     */
    `suspend`("suspend", R.style.SuspendIssue, R.string.title_tag_suspend, R.drawable.tag_shape_thin_black),
    /**
     * Has an empty id and, like completed, no drawable.
     */
    none("", R.style.EndIssue, R.string.title_tag_end, null)
}
