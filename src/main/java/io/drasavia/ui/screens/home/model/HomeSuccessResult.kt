/*
 * Home success state wrapping HomeModel; toString prints Success(data=...).
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.model.HomeModel

data class HomeSuccessResult(val data: HomeModel) : HomeUiState {
    override fun toString(): String = "Success(data=$data)"
}
