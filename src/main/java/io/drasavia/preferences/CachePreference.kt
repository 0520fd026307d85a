package io.drasavia.preferences

import io.drasavia.core.BasePreferences

class CachePreference : BasePreferences() {
    companion object {
        var homeMenu: String
            get() = base.get("homeMenu", "")
            set(value) {
                base.set("homeMenu", value)
            }
    }
}
