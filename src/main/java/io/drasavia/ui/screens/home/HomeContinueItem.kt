/*
 * Holds the thumbnail, display text and viewer-opening identifiers for one continue-reading
 * snackbar entry, built in CustomSnack.
 */
package io.drasavia.ui.screens.home

data class HomeContinueItem(
    val imgPath: String,
    val title: String,
    val chapterTitle: String,
    val suffuxBracket: String,
    val prefix: String,
    val suffix: String,
    val isMagazine: Boolean,
    val contextType: String,
    val contentId: Int,
    val chapterId: Int,
    val thumbnailAspect: Float?,
)
