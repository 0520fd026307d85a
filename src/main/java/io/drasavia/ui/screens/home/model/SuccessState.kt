/*
 * Wraps a loaded DailyBonusModel as a HomeModelMarker state value.
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.model.DailyBonusModel

data class SuccessState(val data: DailyBonusModel) : HomeModelMarker {
    override fun toString(): String = "Success(data=$data)"
}
