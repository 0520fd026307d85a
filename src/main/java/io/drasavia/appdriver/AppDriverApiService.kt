// Stand-in for the AppDriver offerwall campaign service: it has no campaign for this machine.
package io.drasavia.appdriver

object AppDriverApiService {
    fun getAppDriver(
        type: AppDriverType,
        error: (Throwable?) -> Unit,
        success: (AppDriverCampaign?) -> Unit
    ) {
        success(null)
    }
}
