package io.drasavia.library.extensions

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class Event(val type: String, val data: Array<out Any?>)

object EventBus {
    private val mutableEvent = MutableLiveData<Event>()

    val event: LiveData<Event>
        get() = mutableEvent

    internal fun post(event: Event) {
        if (Looper.myLooper() == Looper.getMainLooper()) mutableEvent.value = event else mutableEvent.postValue(event)
    }
}

object EventReceiver {
    private class Receiver(val owner: Any, val action: (Array<out Any?>) -> Unit)

    private val receivers = HashMap<String, MutableList<Receiver>>()

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private fun register(owner: Any, name: String, action: (Array<out Any?>) -> Unit) {
        synchronized(receivers) {
            receivers.getOrPut(name) { ArrayList() }.add(Receiver(owner, action))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> addEventReceiver(owner: Any, name: String, callback: (T) -> Unit) {
        register(owner, name) { data -> callback(data.firstOrNull() as T) }
    }

    fun addEventReceiver(owner: Any, name: String, callback: () -> Any?) {
        register(owner, name) { callback() }
    }

    fun addArrayEventReceiver(owner: Any, name: String, callback: (Array<out Any?>) -> Unit) {
        register(owner, name, callback)
    }

    fun removeEventReceiver(owner: Any, name: String?) {
        synchronized(receivers) {
            val names: List<String> = if (name == null) receivers.keys.toList() else listOf(name)
            for (key in names) {
                receivers[key]?.removeAll { receiver -> receiver.owner === owner }
            }
        }
    }

    fun dispatcherEvent(sender: Any?, name: String, vararg data: Any?) {
        val targets: List<Receiver> = synchronized(receivers) { receivers[name]?.toList() ?: emptyList() }
        EventBus.post(Event(name, data))
        val run = Runnable { for (target in targets) target.action(data) }
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else handler.post(run)
    }
}

/**
 * A receiver that takes an array gets every value sent, any other the first value, and only when it
 * is of the receiver's type (a Boolean receiver skips a null).
 */
inline fun <reified T> addEventReceiver(owner: Any, name: String, noinline callback: (T) -> Unit) {
    EventReceiver.addArrayEventReceiver(owner, name) { data ->
        val value: Any? = if (T::class.java.isArray) {
            try {
                java.lang.reflect.Array.newInstance(T::class.java.componentType, data.size).also { array ->
                    data.forEachIndexed { index, item -> java.lang.reflect.Array.set(array, index, item) }
                }
            } catch (e: IllegalArgumentException) {
                Unit
            }
        } else data.firstOrNull()
        if (value is T) callback(value)
    }
}

fun <R> addEventReceiver(owner: Any, name: String, callback: () -> R) {
    EventReceiver.addEventReceiver(owner, name, callback)
}

@JvmName("addArrayEventReceiver")
fun addEventReceiver(owner: Any, name: String, callback: (Array<out Any?>) -> Unit) {
    EventReceiver.addArrayEventReceiver(owner, name, callback)
}

@JvmName("addEventReceiverTo")
inline fun <reified T> Any.addEventReceiver(name: String, noinline callback: (T) -> Unit) {
    addEventReceiver(this, name, callback)
}

@JvmName("addEventReceiverTo")
fun Any.addEventReceiver(name: String, callback: () -> Any?) {
    EventReceiver.addEventReceiver(this, name, callback)
}

fun removeEventReceiver(owner: Any, name: String) {
    EventReceiver.removeEventReceiver(owner, name)
}

@Suppress("UNUSED_PARAMETER")
fun <T> removeEventReceiver(owner: Any, name: String, callback: (T) -> Unit) {
    EventReceiver.removeEventReceiver(owner, name)
}

@Suppress("UNUSED_PARAMETER")
fun <R> removeEventReceiver(owner: Any, name: String, callback: () -> R) {
    EventReceiver.removeEventReceiver(owner, name)
}

@JvmName("removeArrayEventReceiver")
@Suppress("UNUSED_PARAMETER")
fun removeEventReceiver(owner: Any, name: String, callback: (Array<out Any?>) -> Unit) {
    EventReceiver.removeEventReceiver(owner, name)
}

@JvmName("removeEventReceiverFrom")
fun Any.removeEventReceiver(name: String? = null) {
    EventReceiver.removeEventReceiver(this, name)
}

@JvmName("removeEventReceiverFrom")
@Suppress("UNUSED_PARAMETER")
fun <T> Any.removeEventReceiver(name: String, callback: (T) -> Unit) {
    EventReceiver.removeEventReceiver(this, name)
}

@JvmName("removeEventReceiverFrom")
@Suppress("UNUSED_PARAMETER")
fun Any.removeEventReceiver(name: String, callback: () -> Any?) {
    EventReceiver.removeEventReceiver(this, name)
}

fun dispatcherEvent(sender: Any?, name: String, vararg data: Any?) {
    EventReceiver.dispatcherEvent(sender, name, *data)
}

@JvmName("dispatcherEventFrom")
fun Any.dispatcherEvent(name: String, vararg data: Any?) {
    EventReceiver.dispatcherEvent(this, name, *data)
}
