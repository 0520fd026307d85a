/*
 * Prefetches each item's image into Glide's disk cache, one item at a time. When an item has an
 * XML path, its XML file is fetched first and the value returned by downloadFile becomes the
 * address. Otherwise the item's first path is used.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.EpubUtil
import io.drasavia.utils.GlideRequests
import io.drasavia.utils.getMD5CacheKey
import io.drasavia.utils.security.GlideUrlWithCacheKey
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import com.bumptech.glide.load.engine.DiskCacheStrategy

suspend fun downloadImages(data: Pair<ArrayList<BaseEpubDatas.Item>?, Pair<String, String>>, fragment: MagazinePagingViewerMainFragment, requests: GlideRequests) {
    val items = data.first ?: return
    for (item in items) {
        try {
            val downloadUrl = if (item.xmlPath != null) {
                // download xml
                val xmlUrl = item.xmlPath!![0]
                // The local file name is the MD5 key of the URL path, placed under the epub
                // storage for this content and chapter.
                val filePath = EpubUtil.getEpubFileEachPath(fragment.requireContext(), URL(xmlUrl).path.getMD5CacheKey()!!, fragment.contentId, fragment.chapterId)
                fragment.downloadFile(URL(xmlUrl), filePath)
            } else {
                item.path[0]
            }
            downloadUrl?.run {
                // The cache key is the MD5 of the URL path only, so the same path with a different
                // query string maps to the same cache entry.
                requests.downloadOnly()
                    .load(GlideUrlWithCacheKey(this, URL(this).path.getMD5CacheKey()))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .thumbnail(1f)
                    .submit()
                // Spaces the requests one second apart, because submit returns without waiting for
                // the download to finish.
                delay(1000)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops. Any other failure is printed, and
            // the loop moves on to the next item.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
