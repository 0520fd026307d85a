package io.drasavia.ui.compose.preview

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

/**
 * A null imagePath falls back to the same default asset path.
 */
@Composable
fun PreviewImage(imagePath : String? = "preview/l01.png", modifier: Modifier = Modifier.wrapContentSize()) {
    // 1. Path of image that is inside asset folder
    val assetsImagePath = imagePath ?: "preview/l01.png"

    // 2. Creating context and image bitmap object
    val context = LocalContext.current
    // Stays null until the effect fills it, and nothing is drawn until then.
    val bitmap = remember{ mutableStateOf<Bitmap?>(null) }

    // 3. Calling Effect that will execute once
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, so a later change of imagePath does not reload; only the first path is
        // used while this stays in composition.
        PreviewImageEffect(context = context, assetsImagePath = assetsImagePath, bitmap = bitmap)
    }

    // 4. Using bitmap to show image on screen
    if (bitmap.value != null){

        // 5. Showing image using compose Image function
        Image(bitmap = bitmap.value!!.asImageBitmap(), contentDescription = "assetsImage", modifier = modifier, contentScale = ContentScale.Crop)
    }
}
