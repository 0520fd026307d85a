/*
 * Activity-result callback that ignores the result and sends an appForegrounded request through
 * Api.service.
 */
package io.drasavia.ui.main.account

import androidx.activity.result.ActivityResult
import io.drasavia.network.Api
import io.drasavia.network.send

private object AppForegroundedOnResult : (ActivityResult) -> Unit {
    override fun invoke(it: ActivityResult) {
        Api.service.appForegrounded().send()
    }
}
