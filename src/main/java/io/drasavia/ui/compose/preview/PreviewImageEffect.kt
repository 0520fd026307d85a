package io.drasavia.ui.compose.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState

fun PreviewImageEffect(context: Context, assetsImagePath: String, bitmap: MutableState<Bitmap?>) {
    bitmap.value = context.assets.open(assetsImagePath).use { BitmapFactory.decodeStream(it) }
}
