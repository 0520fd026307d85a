/*
 * Error state with a code and a message; toString prints Error(errorCode=..., message=...).
 */
package io.drasavia.ui.screens.home.model

data class ErrorResult(val errorCode: Int, val message: String) : HomeModelType {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
