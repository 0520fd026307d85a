/*
 * Reward success state wrapping DailyRewardsModel; toString prints Success(data=...).
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.model.DailyRewardsModel

data class RewardSuccessResult(val data: DailyRewardsModel) : RewardUiState {
    override fun toString(): String = "Success(data=$data)"
}
