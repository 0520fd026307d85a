package io.drasavia.library.extensions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

private const val TAG = "Drasavia"

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

@get:JvmName("getGlobalContextValue")
@set:JvmName("setGlobalContextValue")
var globalContext: Context? = null

fun getGlobalContext(): Context? = globalContext

@JvmName("getGlobalContextOf")
fun getGlobalContext(any: Any?): Context? = globalContext

@JvmName("getGlobalContextFrom")
fun Any?.getGlobalContext(): Context? = globalContext

fun trace(vararg messages: Any?) {
    val throwable = messages.lastOrNull() as? Throwable
    val text = messages.joinToString(" ") { if (it is Throwable) it.toString() else it.toString() }
    if (throwable != null) Log.d(TAG, text, throwable) else Log.d(TAG, text)
}

fun delayed(block: () -> Unit, delayMillis: Long = 0L) {
    mainHandler.postDelayed({ block() }, delayMillis)
}

fun delayed(delayMillis: Long = 0L, block: () -> Unit) {
    mainHandler.postDelayed({ block() }, delayMillis)
}

@JvmName("delayedBy")
fun Long.delayed(block: () -> Unit) {
    mainHandler.postDelayed({ block() }, this)
}

private var lastStateMillis = 0L

fun unduplicateState(interval: Long = 500L, action: () -> Unit) {
    val now = System.currentTimeMillis()
    if (now - lastStateMillis < interval) return
    lastStateMillis = now
    action()
}

fun compareCurrentMilliseconds(time: Long, range: Long): Boolean =
    System.currentTimeMillis() - time < range

val Any.getSimpleName: String
    get() = javaClass.let { clazz ->
        val enclosing = clazz.enclosingClass
        if (enclosing != null && clazz.simpleName == "Companion") enclosing.simpleName else clazz.simpleName
    }

fun Any.getClass() = this::class

fun Any?.isNull(): Boolean = this == null

fun Any?.isNotNull(): Boolean = this != null

@JvmName("isNullOf")
fun isNull(any: Any?): Boolean = any == null

@JvmName("isNotNullOf")
fun isNotNull(any: Any?): Boolean = any != null

fun <T> T?.nonNull(block: (T) -> Unit, nullBlock: (() -> Unit)? = null) {
    if (this != null) block(this) else nullBlock?.invoke()
}

fun <T> T?.initNull(default: T): T = this ?: default

fun String?.isNotEmptyFunc(block: (String) -> Unit) {
    if (!this.isNullOrEmpty()) block(this)
}

fun <T> Boolean?.get(ifTrue: T, ifFalse: T): T = if (this == true) ifTrue else ifFalse
