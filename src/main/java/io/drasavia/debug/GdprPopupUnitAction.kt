/*
 * Holds a no-op action for callers that need a Unit callback.
 */
package io.drasavia.debug

val gdprPopupUnitAction: () -> Unit = {}
