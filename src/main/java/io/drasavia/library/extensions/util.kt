package io.drasavia.library.extensions

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

@Suppress("ClassName")
object util {
    fun trace(vararg messages: Any?) = io.drasavia.library.extensions.trace(*messages)

    fun showToast(owner: Any?, message: String?) = owner.showToast(message)

    fun showToast(owner: Any?, @StringRes id: Int) = owner.showToast(id)

    fun safeClick(view: View, action: (View) -> Unit) = view.safeClick(action)

    fun safeClick(view: View, interval: Long, action: (View) -> Unit) = view.safeClick(interval, action)

    fun getColorFromRes(owner: Any?, @ColorRes id: Int): Int = io.drasavia.library.extensions.getColorFromRes(owner, id)

    fun getToColorFromRes(@ColorRes id: Int): Int = io.drasavia.library.extensions.getToColorFromRes(id)

    fun getStringFromRes(owner: Any?, @StringRes id: Int, vararg formatArgs: Any?): String =
        io.drasavia.library.extensions.getStringFromRes(owner, id, *formatArgs)

    fun getToPx(dp: Int): Int = dp.toPx

    @Suppress("UNUSED_PARAMETER")
    fun destroy(owner: Any?, view: View?) = view.destroy()

    fun delayed(block: () -> Unit, delayMillis: Long = 0L) = io.drasavia.library.extensions.delayed(block, delayMillis)

    fun getClass(any: Any) = any.getClass()

    fun isNotNull(any: Any?): Boolean = any != null
}
