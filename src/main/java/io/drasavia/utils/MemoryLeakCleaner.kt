package io.drasavia.utils

import io.drasavia.library.extensions.removeEventReceiver

object MemoryLeakCleaner {
    @JvmStatic
    fun clean(target: Any) {
        target.removeEventReceiver()
    }

    @JvmStatic
    fun handleObservedValue(value: Any?) {
        value?.let { clean(it) }
    }
}
