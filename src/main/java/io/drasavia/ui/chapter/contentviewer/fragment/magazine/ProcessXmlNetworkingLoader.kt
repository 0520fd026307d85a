/*
 * Downloads every URL in the EPUB item's xmlPath list to a local file and appends each returned
 * local path to the given list. The local file location comes from the fragment's context, the MD5
 * of the URL path, and the fragment's content and chapter ids.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.EpubUtil
import io.drasavia.utils.getMD5CacheKey
import java.net.URL

class ProcessXmlNetworkingLoader(
    private val fragment: M2ViewerPagerFragment,
    private val epubItem: BaseEpubDatas.Item,
    private val imagePaths: ArrayList<String>
) {
    fun load(): ArrayList<String> {
        // Without a context, requireContext below would throw, so the list is returned untouched.
        if (fragment.context == null) return imagePaths
        epubItem.xmlPath?.forEach {
            val pathEach =
                EpubUtil.getEpubFileEachPath(
                    fragment.requireContext(),
                    getMD5CacheKey(URL(it).path)!!,
                    fragment.contentId!!,
                    fragment.chapterId!!
                )
            // A null from downloadFile drops that URL, and the rest of the loop goes on.
            fragment.downloadFile(URL(it), pathEach)?.let { path ->
                imagePaths.add(path)
            }
        }
        return imagePaths
    }
}
