package io.drasavia.ui.main.account.puchasecoin.compose

/**
 * No-op click handler; invoking it does nothing.
 */
object SalesCoinMainComposeViewClick5 : () -> Unit {
    override fun invoke() {
    }
}
