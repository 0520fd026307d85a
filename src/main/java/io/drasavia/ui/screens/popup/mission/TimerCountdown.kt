package io.drasavia.ui.screens.popup.mission

import androidx.compose.runtime.MutableState
import io.drasavia.ui.screens.home.model.DailyMissionViewModel
import kotlinx.coroutines.delay

/**
 * 미션 타이머 카운트다운 로직.
 * - timeLeft가 0이면 모델 reset 호출.
 * - timeLeft > 0이면 1초마다 감소하고, 0이 되면 reset 호출.
 */
internal suspend fun runTimerCountdown(model: DailyMissionViewModel, timeLeft: MutableState<Int>) {
    // A negative value does nothing. Otherwise reset runs exactly once, when the count is zero.
    when {
        timeLeft.value == 0 -> {
            model.reset()
        }
        timeLeft.value > 0 -> {
            // The first step waits a full second: 3 becomes 2, 1, then 0 with reset at three
            // seconds.
            delay(1000L)
            while (true) {
                timeLeft.value = timeLeft.value - 1
                if (timeLeft.value == 0) {
                    model.reset()
                }
                if (timeLeft.value > 0) {
                    delay(1000L)
                } else {
                    break
                }
            }
        }
    }
}
