/*
 * Loads images for a list of URLs that arrives through a Deferred and adds each decoded bitmap to
 * a caller-supplied list. That list is then returned. Each URL goes to Glide with a cache key made
 * from the MD5 of the URL's path. A URL that fails is logged and skipped, so the result can hold
 * fewer bitmaps than there were paths.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import io.drasavia.utils.GlideApp
import io.drasavia.utils.getMD5CacheKey
import io.drasavia.utils.security.GlideUrlWithCacheKey
import java.net.URL
import kotlinx.coroutines.Deferred

class ProcessXmlBitmapLoader(
    private val networkingDeferred: Deferred<ArrayList<String>>,
    private val bitmaps: ArrayList<Bitmap>,
    private val fragment: Fragment
) {
    suspend fun load(): ArrayList<Bitmap> {
        // Suspends until the path list is ready, then loads the bitmaps one at a time in list
        // order.
        for (path in networkingDeferred.await()) {
            try {
                val future = GlideApp.with(fragment.requireContext())
                    .asBitmap()
                    .load(
                        GlideUrlWithCacheKey(
                            path,
                            getMD5CacheKey(URL(path).path)
                        )
                    )
                    .submit()

                // Blocks the calling thread until Glide finishes decoding. Errors from here or
                // from a malformed URL land in the catch.
                val bitmap = future.get()
                bitmaps.add(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bitmaps
    }
}
