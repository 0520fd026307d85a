package io.drasavia.event

import java.util.UUID

/**
 * The title page's own events, apart from EventReceiver's: its "MAIN_SCHEME" receiver reads a scheme
 * string, while EventReceiver's "MAIN_SCHEME" carries a (tab, sub) pair for the main screen.
 */
object AppEventBus {
    private val receivers = HashMap<String, MutableMap<String, (Any?) -> Unit>>()

    fun register(name: String, callback: (Any?) -> Unit): String {
        val id = UUID.randomUUID().toString()
        synchronized(receivers) {
            receivers.getOrPut(name) { LinkedHashMap() }[id] = callback
        }
        return id
    }

    fun unregister(name: String, id: String) {
        synchronized(receivers) { receivers[name]?.remove(id) }
    }

    fun notifyReload() {
        synchronized(receivers) { receivers["OnContentListReload"]?.values?.toList() }?.forEach { it(null) }
    }
}
