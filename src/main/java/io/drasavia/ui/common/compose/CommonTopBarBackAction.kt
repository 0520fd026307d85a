/*
 * Wraps a back callback in a callable object; invoking it simply runs onClickBack.
 */
package io.drasavia.ui.common.compose

class CommonTopBarBackAction(
    private val onClickBack: () -> Unit
) {
    operator fun invoke() {
        onClickBack()
    }
}
