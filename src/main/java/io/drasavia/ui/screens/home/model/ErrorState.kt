/*
 * Pairs an error code with its message as a HomeModelMarker state value.
 */
package io.drasavia.ui.screens.home.model

data class ErrorState(val errorCode: Int, val message: String) : HomeModelMarker {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
