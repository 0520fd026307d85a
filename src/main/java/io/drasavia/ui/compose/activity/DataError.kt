/*
 * Error state holding a numeric code and a message.
 */
package io.drasavia.ui.compose.activity

data class DataError(
    val errorCode: Int,
    val message: String
) : DataUiState {
    override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
