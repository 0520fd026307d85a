package io.drasavia.library.extensions

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar

enum class TextType {
    BOLD,
    STRIKE_THRU
}

private const val SAFE_CLICK_INTERVAL = 1000L

private var lastSafeClickMillis = 0L

/**
 * The action gets the clicked view as its own type, so a handler written for a TextView or a
 * layout can be passed for that view.
 */
fun <T : View> T.safeClick(interval: Long = SAFE_CLICK_INTERVAL, action: (T) -> Unit) {
    setOnClickListener { view ->
        val now = System.currentTimeMillis()
        if (now - lastSafeClickMillis < interval) return@setOnClickListener
        lastSafeClickMillis = now
        @Suppress("UNCHECKED_CAST")
        action(view as T)
    }
}

fun <T : View> T.safeClick(action: (T) -> Unit) {
    safeClick(SAFE_CLICK_INTERVAL, action)
}

@JvmName("safeClickOf")
fun <T : View> safeClick(view: T, action: (T) -> Unit) {
    view.safeClick(action)
}

@JvmName("safeClickOf")
fun <T : View> safeClick(view: T, interval: Long, action: (T) -> Unit) {
    view.safeClick(interval, action)
}

fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setVisibleOf")
fun setVisible(view: View?, visible: Boolean) {
    view?.setVisible(visible)
}

@get:JvmName("isVisibleValue")
@set:JvmName("setVisibleValue")
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisible(value)

fun View.getVisible(): Boolean = visibility == View.VISIBLE

fun View.setColorRes(@ColorRes id: Int) {
    applyColor(ContextCompat.getColor(context, id))
}

/** Callers pass either a colour resource id or a colour value; a value that names no resource is taken as the colour. */
fun View.setColor(colorOrId: Int) {
    applyColor(
        try {
            ContextCompat.getColor(context, colorOrId)
        } catch (e: Resources.NotFoundException) {
            colorOrId
        }
    )
}

private fun View.applyColor(color: Int) {
    when (this) {
        is TextView -> setTextColor(color)
        is ImageView -> setColorFilter(color, PorterDuff.Mode.SRC_IN)
        else -> setBackgroundColor(color)
    }
}

fun TextView.setTextStyle(@StyleRes style: Int) {
    TextViewCompat.setTextAppearance(this, style)
}

@JvmName("setTextStyleOf")
fun setTextStyle(textView: TextView, @StyleRes style: Int) {
    textView.setTextStyle(style)
}

fun TextView.bold() {
    setTypeface(typeface, Typeface.BOLD)
}

private fun SpannableString.applyStyle(context: Context, start: Int, end: Int, type: TextType?, @ColorRes color: Int?, textSize: Int?) {
    when (type) {
        TextType.BOLD -> setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        TextType.STRIKE_THRU -> setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        null -> Unit
    }
    color?.let { setSpan(ForegroundColorSpan(ContextCompat.getColor(context, it)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    textSize?.let { setSpan(AbsoluteSizeSpan(it, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

fun TextView.add(text: String, type: TextType? = null, @ColorRes textColor: Int? = null, textSize: Int? = null) {
    val piece = SpannableString(text)
    piece.applyStyle(context, 0, piece.length, type, textColor, textSize)
    append(piece)
}

fun TextView.add(context: Context, @DrawableRes icon: Int, position: Int, size: Int) {
    val drawable = ContextCompat.getDrawable(context, icon) ?: return
    drawable.setBounds(0, 0, size * drawable.intrinsicWidth / drawable.intrinsicHeight.coerceAtLeast(1), size)
    val spannable = SpannableString(text)
    if (position >= spannable.length) return
    spannable.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
}

fun TextView.addIcon(@DrawableRes icon: Int) {
    val drawable = ContextCompat.getDrawable(context, icon) ?: return
    val height = lineHeight
    drawable.setBounds(0, 0, height * drawable.intrinsicWidth / drawable.intrinsicHeight.coerceAtLeast(1), height)
    val builder = SpannableStringBuilder(text).append("  ")
    builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = builder
}

fun TextView.replace(text: String, type: TextType? = null, @ColorRes color: Int? = null) {
    val spannable = SpannableString(this.text)
    val start = spannable.indexOf(text)
    if (text.isEmpty() || start < 0) return
    spannable.applyStyle(context, start, start + text.length, type, color, null)
    this.text = spannable
}

fun TextView.replace(text: String, type: TextType? = null, @ColorRes colorId: Int) {
    replace(text, type, color = colorId)
}

fun TextView.set(text: String, @ColorRes textColor: Int? = null, textSize: Int? = null) {
    this.text = text
    textColor?.let { setTextColor(ContextCompat.getColor(context, it)) }
    textSize?.let { setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, it.toFloat()) }
}

fun TextView.set(text: String, @ColorRes textColr: Int) {
    set(text, textColor = textColr)
}

fun TextView.setCompoundDrawablesTint(@ColorRes id: Int) {
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, id)))
}

fun View.setPaddingRight(right: Int) {
    setPadding(paddingLeft, paddingTop, right, paddingBottom)
}

fun View.setBackgroundDrawable(
    @ColorRes color: Int,
    @ColorRes strokeColor: Int = 0,
    strokeWidth: Int = 0,
    radius: Float = 0f,
    gradientColors: IntArray? = null,
    radiusArray: FloatArray? = null
) {
    background = GradientDrawable().apply {
        if (gradientColors != null) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = gradientColors.map { ContextCompat.getColor(context, it) }.toIntArray()
        } else {
            setColor(ContextCompat.getColor(context, color))
        }
        if (strokeWidth > 0 && strokeColor != 0) {
            setStroke(strokeWidth.toPx, ContextCompat.getColor(context, strokeColor))
        }
        if (radiusArray != null) {
            cornerRadii = radiusArray.flatMap { listOf(it.toPx, it.toPx) }.toFloatArray()
        } else {
            cornerRadius = radius.toPx
        }
    }
}

fun View.setBackgroundDrawable(@ColorRes color: Int, cornerRadius: Float, strokeColor: IntArray) {
    background = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, color))
        setStroke(
            1.toPx,
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                intArrayOf(ContextCompat.getColor(context, strokeColor[1]), ContextCompat.getColor(context, strokeColor[0]))
            )
        )
        this.cornerRadius = cornerRadius.toPx
    }
}

fun View.tween(
    x: Number? = null,
    y: Number? = null,
    translationY: Number? = null,
    toY: Number? = null,
    rotation: Number? = null,
    alpha: Number? = null,
    from: Float? = null,
    to: Float? = null,
    duration: Number = 300L,
    durationMillis: Number? = null
): ViewPropertyAnimator {
    from?.let { this.alpha = it }
    return animate().apply {
        x?.let { x(it.toFloat()) }
        y?.let { y(it.toFloat()) }
        translationY?.let { translationY(it.toFloat()) }
        toY?.let { translationY(it.toFloat()) }
        rotation?.let { rotation(it.toFloat()) }
        alpha?.let { alpha(it.toFloat()) }
        to?.let { alpha(it) }
        setDuration((durationMillis ?: duration).toLong())
    }
}

/**
 * [targetView] slides to [newY] and fades to [height] as its alpha.
 */
fun tween(targetView: View, durationMillis: Long, newY: Float, height: Float): ViewPropertyAnimator =
    targetView.tween(toY = newY, alpha = height, duration = durationMillis)

fun View?.destroy() {
    this ?: return
    background?.callback = null
    if (this is ImageView) setImageDrawable(null)
    if (this is ViewGroup) {
        for (i in 0 until childCount) getChildAt(i).destroy()
        if (this !is AdapterView<*>) removeAllViews()
    }
}

@JvmName("destroyOf")
fun destroy(view: View?) {
    view.destroy()
}

fun Fragment.destroy() {
    view.destroy()
}

fun ViewPager.pageChangeListener(
    onPageSelected: (Int) -> Unit = {},
    onStateChanged: (Int) -> Unit = {},
    onScrolled: (Int, Float, Int) -> Unit = { _, _, _ -> }
) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            onScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            onStateChanged(state)
        }
    })
}

private var currentSnackbar: Snackbar? = null

fun showSnackBar(baseView: Activity, message: String, vararg actions: Pair<String, (() -> Unit)?>) {
    val root = baseView.findViewById<View>(android.R.id.content) ?: return
    currentSnackbar?.dismiss()
    currentSnackbar = Snackbar.make(root, message, Snackbar.LENGTH_INDEFINITE).apply {
        actions.firstOrNull()?.let { (label, action) -> setAction(label) { action?.invoke() } }
        show()
    }
}

fun View.showSnackBar(view: View, duration: Int, padding: Rect) {
    currentSnackbar?.dismiss()
    currentSnackbar = Snackbar.make(this, "", duration).apply {
        val layout = this.view as ViewGroup
        layout.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        layout.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        (view.parent as? ViewGroup)?.removeView(view)
        layout.addView(view, 0)
        show()
    }
}

fun hideSnackBar() {
    currentSnackbar?.dismiss()
    currentSnackbar = null
}
