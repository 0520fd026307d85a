/*
 * Shows percent as text and bar; e.g. 42 gives "42%".
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

/**
 * ストリーミング進捗状況の更新
 */
internal fun MagazineViewerMainFragment.onStreamingProgress(percent: Int) {
    _binding?.progressPercent?.text = "${percent}%"
    _binding?.progressIndicator?.progress = percent
}
