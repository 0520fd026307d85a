/*
 * A failed search-home load that carries an error code and a message.
 */
package io.drasavia.ui.search.model

data class HomeErrorState(val errorCode: Int, val message: String):
    SearchModel {

    override fun toString() = "Error(errorCode=$errorCode, message=$message)"
}
