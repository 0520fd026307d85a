/*
 * A failed search result that carries an error code and a message.
 */
package io.drasavia.ui.search.model

data class SearchErrorState(val errorCode: Int, val message: String):
    SearchResultUiState {

    override fun toString() = "Error(errorCode=$errorCode, message=$message)"
}
