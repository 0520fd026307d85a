package io.drasavia.ui.compose.theme

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class TextSizes(density: Density) {
    val body: TextUnit = (14 / density.fontScale).sp
    val textSizeMiddle: TextUnit = (16 / density.fontScale).sp

    companion object {
        fun from(density: Density) = TextSizes(density)
        fun with(density: Density) = TextSizes(density)
    }
}

typealias Dimen = TextSizes
