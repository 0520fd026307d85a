package io.drasavia.event

import io.drasavia.library.extensions.EventReceiver
import java.util.UUID

object AppEventBus {
    private val owners = HashMap<String, Any>()

    fun register(name: String, callback: (Any?) -> Unit): String {
        val id = UUID.randomUUID().toString()
        val owner = Any()
        synchronized(owners) {
            owners[id] = owner
        }
        EventReceiver.addEventReceiver(owner, name, callback)
        return id
    }

    fun unregister(name: String, id: String) {
        val owner = synchronized(owners) { owners.remove(id) } ?: return
        EventReceiver.removeEventReceiver(owner, name)
    }

    fun notifyReload() {
        EventReceiver.dispatcherEvent(null, "OnContentListReload")
    }
}
