/*
 * Serves as a (Boolean) -> Unit callback whose body ignores the value.
 */
package io.drasavia.ui.common.compose

object PopupGeneratorListener : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {}
}
