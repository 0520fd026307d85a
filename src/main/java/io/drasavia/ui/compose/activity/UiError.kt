/*
 * Error state holding a code and a message, typed as ComposeActivityEntryPoint.
 */
package io.drasavia.ui.compose.activity

data class UiError(
    val errorCode: Int,
    val message: String
) : ComposeActivityEntryPoint {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
