package io.drasavia.offerwall

import com.tapjoy.TJSetUserIDListener
import io.drasavia.library.extensions.trace

class TapjoySetUserIdCallback : TJSetUserIDListener {
    override fun onSetUserIDSuccess() {
        trace("### Tapjoy.onSetUserIDSuccess()")
    }

    override fun onSetUserIDFailure(message: String) {
        trace("### Tapjoy.onSetUserIDFailure : $message")
    }
}
