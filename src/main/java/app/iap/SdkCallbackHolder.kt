package app.iap

/**
 * A callback handed the object that fires it.
 */
fun interface SdkCallbackHolder<T> {
    fun onInvoke(value: T)
}
