package io.drasavia.ui.screens.popup.mission

import android.app.Activity
import android.content.Context
import io.drasavia.model.DailyMissionItem
import io.drasavia.utils.openScheme

/**
 * 미션 아이템 클릭 시 URL 스킴 열기 및 Activity 종료.
 * 완료된 아이템이 아닐 때만 동작한다.
 */
internal class MissionItemClickAction(
    private val isClear: Boolean,
    private val data: DailyMissionItem,
    private val context: Context,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        if (!isClear) {
            // A null urlScheme makes the click a no-op, and the Activity stays open.
            data.urlScheme?.let { urlScheme ->
                context.openScheme(urlScheme)
                // Finishing follows the open call, so the popup closes only when a scheme was
                // opened.
                activity.finish()
            }
        }
    }
}
