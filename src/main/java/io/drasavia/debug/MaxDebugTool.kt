package io.drasavia.debug

import android.os.Bundle
import com.applovin.sdk.AppLovinSdk
import io.drasavia.ui.base.BaseActivity

/**
 * Opens AppLovin's mediation debugger over an empty screen and closes when it returns.
 */
class MaxDebugTool : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            AppLovinSdk.getInstance(this).showMediationDebugger()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }
}
