package io.drasavia.library.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

private val resourceContext: Context
    get() = globalContext!!

private fun Any?.contextOrGlobal(): Context = when (this) {
    is Context -> this
    is View -> context
    is Fragment -> context ?: resourceContext
    else -> resourceContext
}

val Int.toStringFromRes: String
    get() = resourceContext.getString(this)

fun Int.toStringFromRes(): String = toStringFromRes

@JvmName("getToStringFromResOf")
fun getToStringFromRes(@StringRes id: Int): String = resourceContext.getString(id)

@JvmName("toStringFromResOf")
fun Int.getToStringFromRes(): String = resourceContext.getString(this)

fun getStringFromRes(@StringRes id: Int, vararg formatArgs: Any?): String =
    resourceContext.getString(id, *formatArgs)

@JvmName("getStringFromResWith")
fun Any.getStringFromRes(@StringRes id: Int, vararg formatArgs: Any?): String =
    contextOrGlobal().getString(id, *formatArgs)

@JvmName("getStringFromResOf")
fun getStringFromRes(any: Any?, @StringRes id: Int, vararg formatArgs: Any?): String =
    any.contextOrGlobal().getString(id, *formatArgs)

val Int.toColorFromRes: Int
    get() = ContextCompat.getColor(resourceContext, this)

@JvmName("getToColorFromResOf")
fun getToColorFromRes(@ColorRes id: Int): Int = ContextCompat.getColor(resourceContext, id)

@JvmName("toColorFromResOf")
fun Int.getToColorFromRes(): Int = ContextCompat.getColor(resourceContext, this)

fun getColorFromRes(@ColorRes id: Int): Int = ContextCompat.getColor(resourceContext, id)

@JvmName("getColorFromResWith")
fun Any.getColorFromRes(@ColorRes id: Int): Int = ContextCompat.getColor(contextOrGlobal(), id)

@JvmName("getColorFromResOf")
fun getColorFromRes(any: Any?, @ColorRes id: Int): Int = ContextCompat.getColor(any.contextOrGlobal(), id)

fun getHexCode6(@ColorRes id: Int): String = String.format("#%06X", 0xFFFFFF and getColorFromRes(id))

@JvmName("toHexCode6")
fun Int.getHexCode6(): String = getHexCode6(this)

val Int.toDrawableFromRes: Drawable?
    get() = ContextCompat.getDrawable(resourceContext, this)

@JvmName("getToDrawableFromResOf")
fun getToDrawableFromRes(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(resourceContext, id)

@JvmName("toDrawableFromResOf")
fun Int.getToDrawableFromRes(): Drawable? = ContextCompat.getDrawable(resourceContext, this)

fun Any.getDrawableFromRes(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(contextOrGlobal(), id)

val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.toPx: Float
    get() = this * Resources.getSystem().displayMetrics.density

@JvmName("getToPxOf")
fun getToPx(dp: Int): Int = dp.toPx

@JvmName("toPxOf")
fun Int.getToPx(): Int = toPx

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

@JvmName("layoutInflaterOf")
fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

fun Context.getLayoutFromResource(@LayoutRes id: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): View =
    LayoutInflater.from(this).inflate(id, root, attachToRoot)

@JvmName("getLayoutFromResourceOf")
fun getLayoutFromResource(context: Context, @LayoutRes id: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): View =
    context.getLayoutFromResource(id, root, attachToRoot)
