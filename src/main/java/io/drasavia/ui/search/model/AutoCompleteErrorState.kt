/*
 * An autocomplete failure that carries an error code and a message.
 */
package io.drasavia.ui.search.model

data class AutoCompleteErrorState(val errorCode: Int, val message: String):
    AutoCompleteState {

    override fun toString() = "Error(errorCode=$errorCode, message=$message)"
}
