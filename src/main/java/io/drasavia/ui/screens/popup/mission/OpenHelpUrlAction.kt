/*
 * Wraps opening the mission help address as a () -> Unit callback, reading helpUrl at each
 * invocation rather than at construction.
 */
package io.drasavia.ui.screens.popup.mission

import android.content.Context
import io.drasavia.model.DailyMissionData
import io.drasavia.utils.openScheme

/**
 * 도움말 URL 열기 동작.
 */
internal class OpenHelpUrlAction(
    private val context: Context,
    private val missionData: DailyMissionData
) : () -> Unit {
    override fun invoke() {
        context.openScheme(missionData.helpUrl)
    }
}
