/*
 * Wraps checkBadgeAndLCS as a no-argument function that passes it the selectedTabIndex value read
 * at each call.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.runtime.MutableIntState

private class CheckBadgeOnTabChange(
    private val checkBadgeAndLCS: (Int) -> Unit,
    private val selectedTabIndex: MutableIntState
) : () -> Unit {
    override fun invoke() { checkBadgeAndLCS(selectedTabIndex.intValue) }
}
