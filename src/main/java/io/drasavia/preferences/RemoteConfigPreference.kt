package io.drasavia.preferences

import io.drasavia.core.BasePreferences

class RemoteConfigPreference : BasePreferences() {
    companion object {
        /**
         * App starts counted since the remote-config daily banner last showed.
         */
        var remoteActiveCount: Int
            get() = base.get("remoteActiveCount", 0)
            set(value) {
                base.set("remoteActiveCount", value)
            }

        @JvmName("remoteActiveCountValue")
        fun getRemoteActiveCount(): Int = remoteActiveCount

        @JvmName("remoteActiveCountSet")
        fun setRemoteActiveCount(value: Int) {
            remoteActiveCount = value
        }
    }
}
