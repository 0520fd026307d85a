/*
 * Works like the Deferred-based bitmap loader but runs without suspending, over the item's own
 * path list. Each URL is loaded through Glide with an MD5-of-path cache key. The call blocks on
 * every image in turn, and failures are logged and skipped.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.utils.GlideApp
import io.drasavia.utils.getMD5CacheKey
import io.drasavia.utils.security.GlideUrlWithCacheKey
import java.net.URL

class StartLoadBitmapNetworkingLoader(
    private val item: BaseEpubDatas.Item,
    private val bitmaps: ArrayList<Bitmap>,
    private val fragment: Fragment
) {
    fun load(): ArrayList<Bitmap> {
        item.path.forEach {
            try {
                val future = GlideApp.with(fragment.requireContext())
                    .asBitmap()
                    .load(
                        GlideUrlWithCacheKey(
                            it,
                            getMD5CacheKey(URL(it).path)
                        )
                    )
                    .submit()

                // Bitmaps are appended in path order. Because failures are skipped, a bitmap's
                // index can be lower than its path's index.
                bitmaps.add(future.get())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bitmaps
    }
}
