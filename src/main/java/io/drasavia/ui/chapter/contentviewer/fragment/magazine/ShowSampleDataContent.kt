/*
 * Shows a Lottie loading animation from a raw resource, looping it effectively forever, while the
 * isLoading flag given at construction is true.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import io.drasavia.R

class ShowSampleDataContent(private val isLoading: Boolean) {
    @Composable
    operator fun invoke() {
        // remember has no key, so later recompositions in the same slot keep the first isLoading
        // value even if a new instance passes a different one.
        val show = remember { mutableStateOf(isLoading) }
        val composition = rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.drasavia_animation)
        )
        if (show.value) {
            LottieAnimation(
                composition.value,
                Modifier,
                iterations = Int.MAX_VALUE
            )
        }
    }
}
