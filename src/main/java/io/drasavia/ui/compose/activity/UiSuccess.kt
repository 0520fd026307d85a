/*
 * Success state holding a payload of any type, possibly null.
 */
package io.drasavia.ui.compose.activity

data class UiSuccess(
    val data: Any?
) : ComposeActivityEntryPoint {
    override fun toString(): String = "Success(data=$data)"
}
