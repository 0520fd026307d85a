/*
 * Names three content orientations and gives case-insensitive checks on nullable strings, mapping
 * only RTL to Android's right-to-left layout direction.
 */
package io.drasavia.model

import android.view.View

enum class ContentOrientation {
    RTL,
    LTR,
    TTB;

    companion object {
        /**
         * A null orientation gives false, because the compared name is never null.
         */
        fun isRtlContent(orientation: String?): Boolean = orientation.equals(RTL.name, true)

        fun isTtbContent(orientation: String?): Boolean = orientation.equals(TTB.name, true)

        fun isEpubContent(chapterFileFormat: String?): Boolean = chapterFileFormat.equals("epub", true)

        /**
         * TTB, null and unknown values all fall back to LTR.
         */
        fun getContentDirection(orientation: String?): Int =
            if (isRtlContent(orientation)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }
}
