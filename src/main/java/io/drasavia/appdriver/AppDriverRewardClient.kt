// Stand-in for the AppDriver offerwall impression endpoint: there is no such service on this machine.
package io.drasavia.appdriver

object AppDriverRewardClient {
    fun sendViewableImpNotification(url: String) {
    }
}
