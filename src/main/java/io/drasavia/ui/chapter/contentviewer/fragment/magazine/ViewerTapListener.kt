/*
 * Turns single taps on the viewer into STORE_DETAIL_GESUTRE_LISTENER events carrying
 * EpubUtil.getDirection of the tap against the width and height; double taps do nothing.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.view.MotionEvent
import io.drasavia.epub.EpubUtil
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.ui.chapter.contentviewer.controller.TouchImageView
import kotlin.jvm.internal.Ref

/**
 * Width and height are read from the shared Refs at each tap, so updates made after construction
 * are used.
 */
class ViewerTapListener(private val width: Ref.FloatRef, private val height: Ref.FloatRef) :
    TouchImageView.TapListener {
    override fun onSingleTapConfirmed(event: MotionEvent?) {
        this.dispatcherEvent(
            "STORE_DETAIL_GESUTRE_LISTENER",
            EpubUtil.getDirection(event!!, width.element, height.element)
        )
    }

    override fun onDoubleTapConfirmed(event: MotionEvent?): Boolean {
        return false
    }
}
