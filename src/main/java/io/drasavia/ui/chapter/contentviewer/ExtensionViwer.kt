/*
 * Provides viewer helpers: screen and view bounds in pixels, and a factory that maps a viewer type
 * name to a fragment.
 */
package io.drasavia.ui.chapter.contentviewer

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.WindowMetrics
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.chapter.contentviewer.fragment.DetailFragment
import io.drasavia.ui.chapter.contentviewer.fragment.magazine.MagazinePagingViewerMainFragment
import java.util.Locale

/**
 * On API 30 and later, the bounds come from the window's current metrics. Below that, the real
 * display size fills a Rect anchored at the origin. Any exception returns an empty Rect, so
 * callers may receive zero width and height.
 */
fun Activity.getScreenRect(): Rect {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics: WindowMetrics = windowManager?.currentWindowMetrics!!
            windowMetrics.bounds ?: Rect(0, 0, 0, 0)
        } else {
            val dm = DisplayMetrics()
            (getGlobalContext(dm)?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay?.getRealMetrics(
                dm
            )
            val screenWidth = dm.widthPixels
            val screenHeight = dm.heightPixels
            Rect(0, 0, screenWidth, screenHeight)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        return Rect(0, 0, 0, 0)
    }
}

fun View.getViewRect(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    // Uses on-screen coordinates, so the result can be compared with getScreenRect. For example, a
    // 100x50 view at (10, 20) gives Rect(10, 20, 110, 70).
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}

fun createViewerFragment(name: String): BaseFragment? {
    // Uppercasing with Locale.ROOT makes the match case-insensitive and independent of the device
    // language, so "ttb" also selects DetailFragment. Any name not listed returns null.
    return when (name.uppercase(Locale.ROOT)) {
        "TTB" -> DetailFragment.newInstance()
        "LTR", "RTL", "IGNORE" -> MagazinePagingViewerMainFragment.newInstance()
        else -> {
            null
        }
    }
}
