/*
 * Success state wrapping a Serializable payload, which may be null.
 */
package io.drasavia.ui.compose.activity

import java.io.Serializable

data class DataSuccess(
    val data: Serializable?
) : DataUiState {
    override fun toString(): String = "Success(data=$data)"
}
