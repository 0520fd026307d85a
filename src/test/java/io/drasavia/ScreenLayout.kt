package io.drasavia

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.shape.MaterialShapeDrawable

/** Each shown view's class, id, place on the window ([left,top][right,bottom] in px) and text, indented by depth. */
internal fun viewPlaces(view: View, depth: Int = 0): List<String> {
    if (!view.isShown) return emptyList()
    val at = place(view)
    val line = "  ".repeat(depth) + view.javaClass.simpleName + idName(view) + " [${at.left},${at.top}][${at.right},${at.bottom}]" + quotedText(view)
    return listOf(line) + if (view is ViewGroup) view.seenChildren().flatMap { viewPlaces(it, depth + 1) } else emptyList()
}

/**
 * The shown controls and texts of a window that a user could not see or reach on a phone: one that is 0 px, lies off
 * the window (outside any list or scroll that brings it in), is covered at its centre by another view, has neither
 * word nor picture, or whose text has its background's colour. Compose controls are checked for size and place.
 */
internal fun layoutFaults(root: View): List<String> {
    val faults = mutableListOf<String>()
    fun name(view: View) = view.javaClass.simpleName + idName(view) + quotedText(view)
    fun check(view: View) {
        if (!view.isShown) return
        val word = view is TextView && !view.text.isNullOrBlank()
        if (word || view.isClickable && view.isEnabled) {
            val seen = Rect()
            val at = place(view)
            when {
                view.width == 0 || view.height == 0 -> faults += "${name(view)} is 0 px (${view.width}x${view.height}) at [${at.left},${at.top}]"
                !view.getGlobalVisibleRect(seen) || seen.width() < minOf(view.width, 8) || seen.height() < minOf(view.height, 8) ->
                    if (!scrolls(view) && (at.right > root.width || at.bottom > root.height || at.left < 0 || at.top < 0)) faults += "${name(view)} is off the window at [${at.left},${at.top}][${at.right},${at.bottom}]"
                seen.width() < view.width || seen.height() < view.height -> Unit
                else -> {
                    val top = hitTarget(root, seen.exactCenterX(), seen.exactCenterY())
                    if (top != null && top !== view && !top.isDescendantOf(view) && !view.isDescendantOf(top)) faults += "${name(view)} is covered by ${name(top)} at [${at.left},${at.top}]"
                }
            }
            // A bare touch target counts as shown when a view beside it draws at its centre (an icon laid over it).
            val beside = (view.parent as? ViewGroup)?.let { parent -> (0 until parent.childCount).map { parent.getChildAt(it) } } ?: listOf(view)
            if (view.isClickable && !word && view !is ViewGroup && view.width < root.width && beside.none { it.isShown && place(it).contains(at.centerX(), at.centerY()) && draws(it) })
                faults += "${name(view)} shows neither word nor picture"
            if (word && view.width > 0) backgroundColor(view)?.let { if (contrast((view as TextView).currentTextColor, it) < 1.5) faults += "${name(view)} has its background's colour" }
        }
        if (view is RootForTest) composeFaults(view.semanticsOwner.unmergedRootSemanticsNode, root, faults)
        if (view is ViewGroup) view.seenChildren().forEach { check(it) }
    }
    check(root)
    return faults
}

private fun idName(view: View) = if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""

private fun quotedText(view: View) = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""

private fun composeFaults(node: SemanticsNode, root: View, faults: MutableList<String>, scrolled: Boolean = false) {
    val label = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
    val control = label != null || node.config.getOrNull(SemanticsActions.OnClick) != null
    if (control && !scrolled) {
        val at = node.positionInWindow
        when {
            node.size.width == 0 || node.size.height == 0 -> faults += "Compose \"$label\" is 0 px (${node.size.width}x${node.size.height})"
            at.x < -1 || at.x + node.size.width > root.width + 1 -> faults += "Compose \"$label\" is off the window at x ${at.x}"
        }
    }
    val scrolls = scrolled || node.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null ||
        node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null
    node.children.forEach { composeFaults(it, root, faults, scrolls) }
}

private fun draws(view: View) = view.background != null || (view as? ImageView)?.drawable != null ||
    view is TextView && (!view.text.isNullOrBlank() || view.compoundDrawables.any { it != null })

/** The view's bounds on its window. */
private fun place(view: View): Rect {
    val xy = IntArray(2)
    view.getLocationInWindow(xy)
    return Rect(xy[0], xy[1], xy[0] + view.width, xy[1] + view.height)
}

/** Whether a list, pager or scroll holds the view, which brings it in when the user scrolls. */
private fun scrolls(view: View): Boolean = generateSequence(view.parent as? View) { it.parent as? View }
    .any { it.canScrollVertically(1) || it.canScrollVertically(-1) || it.canScrollHorizontally(1) || it.canScrollHorizontally(-1) ||
        it is androidx.recyclerview.widget.RecyclerView || it is android.widget.ScrollView || it is androidx.core.widget.NestedScrollView ||
        it is android.widget.HorizontalScrollView || it is androidx.viewpager.widget.ViewPager }

/** The view a finger at this point of the window lands on: the topmost one there that takes touches or draws a background. */
private fun hitTarget(view: View, x: Float, y: Float): View? {
    if (!view.isShown || !place(view).contains(x.toInt(), y.toInt())) return null
    if (view is ViewGroup) view.seenChildren().sortedBy { it.z }.asReversed().forEach { child -> hitTarget(child, x, y)?.let { return it } }
    return view.takeIf { it.isClickable || it.background != null && it.parent is View }
}

private fun View.isDescendantOf(other: View): Boolean = generateSequence(parent as? View) { it.parent as? View }.any { it === other }

/** The colour drawn behind the view: its own or the nearest holder's plain background. */
private fun backgroundColor(view: View): Int? = generateSequence(view) { it.parent as? View }.firstNotNullOfOrNull {
    when (val background = it.background) {
        is ColorDrawable -> background.color.takeIf { Color.alpha(it) > 200 }
        is MaterialShapeDrawable -> background.fillColor?.let { fill -> fill.getColorForState(it.drawableState, fill.defaultColor) }?.takeIf { Color.alpha(it) > 200 }
        else -> null
    }
}

private fun contrast(a: Int, b: Int): Double {
    fun lum(c: Int) = 0.2126 * Color.red(c) + 0.7152 * Color.green(c) + 0.0722 * Color.blue(c)
    val (l1, l2) = listOf(lum(a) / 255 + 0.05, lum(b) / 255 + 0.05).sortedDescending()
    return if (Color.alpha(a) < 60) 1.0 else l1 / l2
}
