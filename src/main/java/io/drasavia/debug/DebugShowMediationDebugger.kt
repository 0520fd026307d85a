package io.drasavia.debug

import com.applovin.sdk.AppLovinSdk

class DebugShowMediationDebugger(private val activity: DebugActivity) : Function0<Unit> {
    override fun invoke() {
        // SDK errors are printed and swallowed instead of propagating from the click.
        try {
            AppLovinSdk.getInstance(activity).showMediationDebugger()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
