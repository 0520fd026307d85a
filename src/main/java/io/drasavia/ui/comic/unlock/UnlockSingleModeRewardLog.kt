/*
 * Singleton no-argument callback whose only effect is writing a fixed trace line for the
 * rewarded-ad rental reward.
 */
package io.drasavia.ui.comic.unlock

import io.drasavia.library.extensions.trace

@Suppress("SpellCheckingInspection")
internal object UnlockSingleModeRewardLog : Function0<Unit> {
    override fun invoke() {
        trace("#### UNLOCK rewardedAd Rewarded Rental　rewardListener")
    }
}
