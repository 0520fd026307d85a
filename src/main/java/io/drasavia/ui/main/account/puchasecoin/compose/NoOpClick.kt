/*
 * A shared click handler whose invoke does nothing.
 */
package io.drasavia.ui.main.account.puchasecoin.compose

object NoOpClick : () -> Unit {
    override fun invoke() {
    }
}
