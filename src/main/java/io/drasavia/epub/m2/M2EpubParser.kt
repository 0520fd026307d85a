package io.drasavia.epub.m2

import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.DrasaviaEpubParser
import io.drasavia.epub.XmlParser
import java.io.FileInputStream
import java.io.InputStream
import nl.siegmann.epublib.epub.EpubReader

class M2EpubParser {
    private var parser = DrasaviaEpubParser()
    val xmlParser = XmlParser()
    private var contentId = 0
    private var chapterId = 0

    /** The page files of an epub are served beside it: xmlUrl names one, with "rootFileName" in place of its path. */
    private var xmlUrl: String? = null

    fun initContentData(contentId: Int, chapterId: Int) {
        this.contentId = contentId
        this.chapterId = chapterId
    }

    /**
     * Reads the downloaded epub's pages in spine order, each as the url of its image, and the
     * navigation file's path with the page progression direction.
     */
    fun m2ReadArrayImagePath(
        epubPath: String,
        testUrl: String?,
        xmlUrl: String?
    ): Pair<ArrayList<BaseEpubDatas.Item>, Pair<String, String>>? {
        this.xmlUrl = xmlUrl
        val book = FileInputStream(epubPath).use { EpubReader().readEpub(it) }
        val (items, navi) = parser.readArrayImagePath(book)
        items.forEach { item -> item.path = Array(item.path.size) { createM2ImageUrl(item.path[it]) ?: item.path[it] } }
        return Pair(items, Pair(navi.first ?: "", navi.second ?: "ltr"))
    }

    fun createM2ImageUrl(imagePath: String): String? = xmlUrl?.replace("rootFileName", imagePath)

    fun readArrayNavi(
        ins: InputStream,
        itemLocation: HashMap<String, Int>,
        itemLocationLandscape: HashMap<String, Int>
    ): ArrayList<BaseEpubDatas.Navi> = parser.readArrayNavi(ins, itemLocation, itemLocationLandscape)

    fun destory() {
        parser = DrasaviaEpubParser()
    }
}
