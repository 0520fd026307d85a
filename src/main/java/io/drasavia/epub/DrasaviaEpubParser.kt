/*
 * Turns an EPUB package into an ordered list of page images and reads navigation entries for them.
 * readArrayImagePath reads the OPF manifest into an id-keyed map, then walks the spine. Each
 * itemref becomes an image page in one of three ways: directly, through a manifest fallback, or
 * from the first img/image reference inside its XHTML. If that does not give exactly one page per
 * itemref, the manifest's jpeg/png items are used in manifest order instead. getPagePlace gives
 * every page a left, right or center place, carrying the previous place forward. readArrayNavi
 * separately maps nav-document links to page indices supplied by the caller.
 */
package io.drasavia.epub

import android.text.TextUtils
import io.drasavia.library.extensions.trace
import java.io.InputStream
import nl.siegmann.epublib.domain.Book
import org.w3c.dom.Element

class DrasaviaEpubParser {

    private val xmlParser: XmlParser = XmlParser()

    /**
     * One manifest entry; href is kept as written in the manifest, relative to the OPF folder.
     */
    data class Item(
        val href: String?,
        val id: String?,
        val mediaType: String?,
        val properties: String?,
        val fallback: String?
    )

    /**
     * Builds the id-to-Item map from manifest item elements and finds the nav document. A later
     * item with the same id replaces an earlier one. Items without an id share the null key. If
     * several items have properties "nav", the last one's path is returned. A null list yields an
     * empty map and a null path.
     */
    private fun getLoadItems(
        pathFolder: String,
        listTagItems: List<Element>?
    ): Pair<HashMap<String?, Item>, String?> {
        val hashMapItems: HashMap<String?, Item> = hashMapOf()
        var pathFileNavi: String? = null

        listTagItems?.forEach {
            val id = xmlParser.getAttVal(it, "id")
            val href = xmlParser.getAttVal(it, "href")
            val mediaType = xmlParser.getAttVal(it, "media-type")
            val properties = xmlParser.getAttVal(it, "properties")
            val fallback = xmlParser.getAttVal(it, "fallback")

            // Only an exact "nav" value matches; a space-separated properties list that contains
            // nav is not picked up.
            if (properties == "nav") {
                pathFileNavi = pathFolder + href
            }

            hashMapItems[id] = Item(
                href,
                "",
                mediaType,
                properties,
                fallback
            )
        }

        return Pair(hashMapItems, pathFileNavi)
    }

    /*
     * 1 = left, 2 = right, 3 = center.
     * Without an explicit spread property the place alternates from the previous page;
     * the first page is placed by the reading direction.
     */
    private fun getPagePlace(
        strProperties: String?,
        pageDirection: String?,
        pagePlaceOld: Int?
    ): Int {
        return when {
            strProperties == "rendition:page-spread-center" -> {
                3
            }
            strProperties == "page-spread-right" -> {
                2
            }
            strProperties == "page-spread-left" -> {
                1
            }
            // Worked sequence for ltr with no spread properties: null gives 1, then 1 gives 2,
            // then 2 gives 1. For rtl or a null direction: null gives 2, then 2 gives 1, then 1
            // gives 2.
            pagePlaceOld == 2
                    || (pagePlaceOld != 1 && isDirectionLeftToRight(pageDirection)) -> 1
            else -> 2
        }
    }

    /*
     * epub規格本文設定ファイル形式優先にて読み込み処理
     */
    private fun setListFromFallbackAndXhtml(
        listRet: ArrayList<BaseEpubDatas.Item>,
        book: Book,
        pathFolder: String,
        listTagItemRefs: List<Element>?,
        hashMapItems: HashMap<String?, Item>,
        pageDirection: String?
    ) {
        // Starts as null so the first spine entry is placed by reading direction alone.
        var pagePlace: Int? = null
        trace("### pathRoot: $pathFolder")
        try {
            listTagItemRefs?.forEach {
                val idRef = xmlParser.getAttVal(it, "idref")
                val strProperties = xmlParser.getAttVal(it, "properties")

                val item = hashMapItems[idRef]
                // The place advances for every itemref, before it is known whether the entry
                // yields a page.
                pagePlace = getPagePlace(strProperties, pageDirection, pagePlace)

                when {
                    // Direct image pages are prefixed with the OPF folder; the second array keeps
                    // the bare manifest href.
                    item?.mediaType == "image/jpeg" ||
                            item?.mediaType == "image/png" -> {
                        listRet.add(
                            BaseEpubDatas.Item(
                                null, arrayOf(pathFolder + item.href), arrayOf(item.href),
                                pagePlace
                            )
                        )
                    }
                    // A non-image item with a fallback adds a page only when the fallback's media
                    // type is jpeg or png. The page path is the fallback's href as stored, and the
                    // second array holds the original item's href.
                    item?.fallback != null -> {
                        val fileimg = item.href
                        hashMapItems[item.fallback]?.run {
                            if (mediaType == "image/jpeg"
                                || mediaType == "image/png"
                            ) {
                                listRet.add(
                                    BaseEpubDatas.Item(
                                        null, arrayOf(href!!),
                                        arrayOf(fileimg), pagePlace
                                    )
                                )
                            }
                        }
                    }
                    else -> {
                        item?.href?.let { href ->
                            val resourceFile = "$href"
                            // The resource is looked up in the book's resource map using the
                            // manifest href unchanged.
                            val resourceXthml = book.resources.resourceMap[resourceFile]
                            val ins = resourceXthml?.inputStream

                            val subdoc = xmlParser.getDomElement(ins!!)
                            // Takes the first HTML img element; when there is none, the first SVG
                            // image element is used.
                            var subelement = xmlParser.getSingleTag(subdoc, "img")
                            // SVGデータも取り扱う tagName=image時に処理。
                            if (subelement == null) {
                                subelement = xmlParser.getSingleTag(subdoc, "image")
                            }
                            // The SVG xlink:href attribute is preferred, then src.
                            var subsrc = xmlParser.getAttVal(subelement, "xlink:href")
                            if (subsrc == null) {
                                subsrc = xmlParser.getAttVal(subelement, "src")
                            }
                            if (subsrc != null) {
                                // The directory part of the XHTML href, e.g. "text/p1.xhtml"
                                // splits to last segment "p1.xhtml", leaving path "text/".
                                val spl = href.split("/")
                                val path = if (spl.isNotEmpty()) {
                                    "" + href.removeSuffix(spl[spl.size - 1])
                                } else {
                                    ""
                                }
                                // With path "text/": "../images/a.jpg" becomes "images/a.jpg",
                                // "./a.jpg" becomes "text/a.jpg", and "a.jpg" becomes
                                // "text/a.jpg". replace acts on every occurrence, not only the
                                // prefix.
                                val resource = when {
                                    subsrc.startsWith("../") -> {
                                        subsrc.replace("../", "")
                                    }
                                    subsrc.startsWith("./") -> {
                                        subsrc.replace("./", path)
                                    }
                                    else -> {
                                        "$path$subsrc"
                                    }
                                }
                                listRet.add(
                                    BaseEpubDatas.Item(
                                        null, arrayOf(resource), arrayOf(href),
                                        pagePlace
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // All-or-nothing: if any itemref produced no page, or an exception stopped the loop early,
        // the list is emptied. readArrayImagePath then switches to the manifest-image fallback.
        if (listTagItemRefs == null || listRet.count() != listTagItemRefs.count()) {
            listRet.clear()
        }
    }

    private fun setListFromItemsImage(
        listRet: ArrayList<BaseEpubDatas.Item>,
        pathFolder: String,
        listTagItems: List<Element>?,
        pageDirection: String?
    ) {
        var pagePlace: Int? = null

        // Pages follow manifest order, and the place alternates once per manifest item, whether or
        // not that item is an image.
        listTagItems?.forEach {
            val mediaType = xmlParser.getAttVal(it, "media-type")
            val href = xmlParser.getAttVal(it, "href")
            pagePlace = getPagePlace(null, pageDirection, pagePlace)

            // Only "image/jpeg" and "image/png" items are taken here.
            when (mediaType) {
                "image/jpeg", "image/png" -> {
                    listRet.add(
                        BaseEpubDatas.Item(
                            null, arrayOf(pathFolder + href), null, pagePlace
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the pages plus a pair of the nav document path (from getLoadItems) and the spine's
     * page-progression-direction. Either value stays null if it is absent or if parsing failed
     * before it was set.
     */
    fun readArrayImagePath(book: Book): Pair<ArrayList<BaseEpubDatas.Item>, Pair<String?, String?>> {
        val listRet = arrayListOf<BaseEpubDatas.Item>()
        var ins: InputStream? = null

        var ncx: String? = null
        var pageDirection: String? = null

        try {
            ins = book.opfResource.inputStream
            val pathFile = book.opfResource.href
            val pathFolder = EpubUtil.getPathFolder(pathFile)
            val doc = xmlParser.getDomElement(ins)
            val manifest = xmlParser.getSingleTag(doc, "manifest")
            val listTagItems = xmlParser.getTagList(manifest, "item")

            val pairItems = getLoadItems(pathFolder, listTagItems)
            val hashMapItems: HashMap<String?, Item> = pairItems.first
            ncx = pairItems.second

            // Nested so that a failure while handling the spine still returns the manifest-derived
            // nav path.
            try {
                val spine = xmlParser.getSingleTag(doc, "spine")
                pageDirection = xmlParser.getAttVal(spine, "page-progression-direction")
                // Itemrefs with linear="no" (case-insensitive) are dropped; a missing linear
                // attribute counts as linear.
                val listTagItemRefs = xmlParser.getTagList(spine, "itemref")?.filter {
                    "no" != xmlParser.getAttVal(it, "linear")?.lowercase()
                }

                setListFromFallbackAndXhtml(
                    listRet, book,
                    pathFolder, listTagItemRefs, hashMapItems, pageDirection
                )

                // Spine-based reading found nothing usable, so images are taken straight from the
                // manifest.
                if (listRet.isEmpty()) {
                    setListFromItemsImage(
                        listRet, pathFolder,
                        listTagItems, pageDirection
                    )
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        } finally {
            // Closes the OPF stream whatever happened above; errors on close are ignored.
            try {
                ins?.close()
            } catch (e: Exception) {

            }
        }

        return Pair(listRet, Pair(ncx, pageDirection))
    }

    /**
     * Reads every anchor in the nav document except those with an epub:type attribute. Each
     * anchor's href is looked up in the portrait and landscape location maps. The caller owns the
     * stream; it is not closed here.
     */
    fun readArrayNavi(
        ins: InputStream,
        itemLocation: HashMap<String, Int>,
        itemLocationLandscape: HashMap<String, Int>
    ): ArrayList<BaseEpubDatas.Navi> {

        val listRet = arrayListOf<BaseEpubDatas.Navi>()
        val doc = xmlParser.getDomElement(ins)
        xmlParser.getTagList(doc, "a")?.forEach {
            if (!it.hasAttribute("epub:type")) {
                // A missing href becomes "", which is then looked up like any other key.
                val href = xmlParser.getAttVal(it, "href") ?: ""
                val title = xmlParser.getElementValue(it)
                val navSpreadP = itemLocation[href]
                // Unknown hrefs get -1 in both orientations.
                val navSpreadL = itemLocationLandscape[href] ?: -1

                listRet.add(BaseEpubDatas.Navi(title, navSpreadP ?: -1, navSpreadL, href))
            }
        }
        return listRet
    }

    /**
     * TextUtils.equals is null-safe, so a missing direction counts as not left-to-right.
     */
    private fun isDirectionLeftToRight(strDirection: String?): Boolean {
        return TextUtils.equals(strDirection, "ltr")
    }
}
