/*
 * Animates scrollState to the given pixel offset with the shared tab animation spec.
 */
package io.drasavia.ui.compose

internal suspend fun ScrollableTabData.scrollToOffset(calculatedOffset: Int) {
    scrollState.animateScrollTo(
        value = calculatedOffset,
        animationSpec = TabAnimations.scrollAnimationSpec
    )
}
