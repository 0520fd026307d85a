/*
 * Daily mission success state; toString prints Success(data=...) without the class name.
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.model.DailyMissionModel

data class DailyMissionSuccess(val data: DailyMissionModel) : HomeModelType {
    override fun toString(): String = "Success(data=$data)"
}
