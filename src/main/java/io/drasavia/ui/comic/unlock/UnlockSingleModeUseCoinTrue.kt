/*
 * Callback that spends coins through the mode, passing true.
 */
package io.drasavia.ui.comic.unlock

class UnlockSingleModeUseCoinTrue(
    private val mode: UnlockSingleMode
) : Function0<Unit> {
    override fun invoke() {
        mode.useCoin(true)
    }
}
