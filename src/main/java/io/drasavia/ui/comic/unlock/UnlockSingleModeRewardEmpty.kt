/*
 * Singleton no-argument callback for callers that require a Unit function but need no effect.
 */
package io.drasavia.ui.comic.unlock

@Suppress("SpellCheckingInspection")
internal object UnlockSingleModeRewardEmpty : Function0<Unit> {
    // Intentionally does nothing.
    override fun invoke() {
    }
}
