/*
 * Holds the portrait page list of an image-paged book and builds from it a landscape list in which
 * a left and a right page can share one spread, and keeps a second pair of such lists for
 * navigation pages. loadEpub and loadNaviEpub fill the portrait lists, then loadLandscapeMode and
 * loadLandscapeNaviMode build the landscape lists and write each page's spread index into
 * indexOpposite. loadNav parses a navigation file against name-to-index maps taken from the
 * navigation lists, so it must run after those two steps. isPortrait picks which list pageCount
 * and countRealPage report, and the index converters read the indexOpposite links.
 */
package io.drasavia.epub.m2

import android.text.TextUtils
import io.drasavia.epub.BaseEpubDatas
import io.drasavia.library.extensions.trace
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class M2EpubDatas : BaseEpubDatas() {
    /**
     * Filled by loadEpub; loadLandscapeMode sets place and indexOpposite on these same items.
     */
    var arrItemPortrait = ArrayList<Item>()
    var arrItemNaviPortrait = ArrayList<Item>()
    /**
     * Each entry is one spread holding one or two portrait positions.
     */
    var arrItemLandscape = ArrayList<Item>()
    var arrItemNaviLandscape = ArrayList<Item>()
    /**
     * Replaced in full by each successful loadNav parse.
     */
    val arrNavi = ArrayList<Navi>()

    companion object {
        // Values of Item.place: LEFT and RIGHT pages may be paired into one spread, while NONE and
        // CENTER pages always stand alone.
        const val TYPE_PLACE_NONE = 0
        const val TYPE_PLACE_LEFT = 1
        const val TYPE_PLACE_RIGHT = 2
        const val TYPE_PLACE_CENTER = 3
    }

    private var isNextPage: Boolean = false
    /**
     * navPath and direction are set from the inner pair passed to loadEpub.
     */
    var navPath: String? = null
    private val epubParser = M2EpubParser()

    /**
     * Clears the page and navigation lists but not the navigation page lists or the parser, unlike
     * init.
     */
    fun destory() {
        arrItemPortrait.clear()
        arrItemLandscape.clear()
        arrNavi.clear()
    }

    var direction: String? = null
    var isPortrait = false

    /**
     * A null argument returns false and changes nothing; a null page list still clears
     * arrItemPortrait and sets navPath and direction, returning true.
     */
    fun loadEpub(m2ReadArrayImagePath: Pair<ArrayList<Item>?, Pair<String, String>>?): Boolean {
        if (m2ReadArrayImagePath == null) return false
        arrItemPortrait.clear()
        val pairArrImagePath = m2ReadArrayImagePath.first
        if (pairArrImagePath != null) {
            // Reached after the clear, so an empty list leaves no pages, while navPath and
            // direction keep their earlier values.
            if (pairArrImagePath.size < 1) return false
            arrItemPortrait.addAll(pairArrImagePath)
        }
        val pairNaviImagePath = m2ReadArrayImagePath.second
        this.navPath = pairNaviImagePath.first
        this.direction = pairNaviImagePath.second
        return true
    }

    /**
     * TextUtils.equals accepts null, so an unset direction gives false.
     */
    fun isDirectionLeftToRight() = TextUtils.equals(direction, "ltr")
    fun loadNaviEpub(m2ReadArrayImagePath: ArrayList<Item>?): Boolean {
        if (m2ReadArrayImagePath == null) return false
        arrItemNaviPortrait.clear()
        if (m2ReadArrayImagePath.size < 1) return false
        arrItemNaviPortrait.addAll(m2ReadArrayImagePath)
        return true
    }

    /**
     * Pairs pages into spreads, e.g. places [any, LEFT, RIGHT, RIGHT, CENTER] give spread 0 = [0],
     * spread 1 = [1, 2] and spread 2 = [4], while page 3 stays pending. A pending page is emitted
     * only when a later LEFT, RIGHT, "last" or "mrecAd" entry arrives.
     */
    fun loadLandscapeMode() {
        // lastItem and its companions hold one pending page that is waiting for a partner; an
        // empty lastItem means that no page is pending.
        var lastItem = ""
        var lastPosition = 0
        var lastPlace = 0
        var lastXml: String? = null
        var lastXmlPath: String? = null
        var position = 0
        arrItemLandscape.clear()
        arrItemPortrait.forEach { item ->
            val imagePath = item.path.first()
            val anchorXml = item.xml?.first()
            val anchorXmlPath = item.xmlPath?.first()
            trace("##### adFrag check loadLandscapeMode : $imagePath")
            // A "last" entry emits the pending page alone but leaves it pending.
            if (imagePath == "last" && !TextUtils.isEmpty(lastItem)) {
                val path = arrayOf(lastItem)
                val xml = arrayOf(lastXml)
                val xmlPath = if (lastXmlPath != null) arrayOf(lastXmlPath) else null
                val position = arrayOf(lastPosition)
                arrItemLandscape.add(Item(position, path, xml, xmlPath = xmlPath))
                arrItemPortrait[lastPosition].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
            }

            // An "mrecAd" entry emits the pending page alone and clears lastItem so it is not
            // emitted again; lastPlace and lastXml keep their old values.
            if (imagePath == "mrecAd" && !TextUtils.isEmpty(lastItem)) {
                val path = arrayOf(lastItem)
                val xml = arrayOf(lastXml)
                val xmlPath = if (lastXmlPath != null) arrayOf(lastXmlPath) else null
                val position = arrayOf(lastPosition)
                arrItemLandscape.add(Item(position, path, xml, xmlPath = xmlPath))
                arrItemPortrait[lastPosition].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                lastItem = ""
            }

            // Forces the first page to stand alone, and this writes into the portrait item itself.
            if (position == 0) {
                item.place = TYPE_PLACE_CENTER
            }

            // A left page and a right page are merged into one landscape spread
            when (item.place) {
                TYPE_PLACE_RIGHT -> {
                    // Pairs only when the pending page is a LEFT page, giving arrays ordered left
                    // page first.
                    if (!TextUtils.isEmpty(lastItem) && lastPlace == TYPE_PLACE_LEFT) {
                        val path = arrayOf(lastItem, imagePath)
                        val xml = arrayOf(lastXml, anchorXml)
                        // Built only when the pending page has an xmlPath; the current page's
                        // entry may still be null.
                        val xmlPath = if (lastXmlPath != null) arrayOf(lastXmlPath, anchorXmlPath) else null
                        val position2 = arrayOf(lastPosition, position)
                        arrItemLandscape.add(Item(position2, path, xml, xmlPath = xmlPath))
                        position2.forEach {
                            arrItemPortrait[it].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                        }
                        lastItem = ""
                        lastXml = null
                        lastXmlPath = null
                        lastPlace = 0
                        lastPosition = 0
                    } else {
                        // An unpaired pending page is emitted on its own before the current page
                        // becomes the pending one.
                        if (!TextUtils.isEmpty(lastItem)) {
                            val xmlPath = if (lastXmlPath != null) arrayOf(lastXmlPath) else null
                            arrItemLandscape.add(Item(arrayOf(lastPosition), arrayOf(lastItem), arrayOf(lastXml), xmlPath = xmlPath))
                            arrItemPortrait[lastPosition].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                        }
                        lastPlace = item.place
                        lastItem = imagePath
                        lastXml = anchorXml
                        lastXmlPath = anchorXmlPath
                        lastPosition = position
                    }
                }
                TYPE_PLACE_LEFT -> {
                    if (!TextUtils.isEmpty(lastItem) && lastPlace == TYPE_PLACE_RIGHT) {
                        // The current LEFT page goes first even though the RIGHT page came earlier
                        // in portrait order, so spread arrays always read left then right.
                        val path = arrayOf(imagePath, lastItem)
                        val xml = arrayOf(anchorXml, lastXml)
                        val xmlPath = if (lastXmlPath != null) arrayOf(anchorXmlPath, lastXmlPath) else null
                        val position2 = arrayOf(position, lastPosition)
                        arrItemLandscape.add(Item(position2, path, xml, xmlPath = xmlPath))
                        position2.forEach {
                            arrItemPortrait[it].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                        }
                        lastItem = ""
                        lastXml = null
                        lastXmlPath = null
                        lastPlace = 0
                        lastPosition = 0
                    } else {
                        if (!TextUtils.isEmpty(lastItem)) {
                            val xmlPath = if (lastXmlPath != null) arrayOf(lastXmlPath) else null
                            arrItemLandscape.add(Item(arrayOf(lastPosition), arrayOf(lastItem), arrayOf(lastXml), xmlPath = xmlPath))
                            arrItemPortrait[lastPosition].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                        }
                        lastPlace = item.place
                        lastItem = imagePath
                        lastXml = anchorXml
                        lastXmlPath = anchorXmlPath
                        lastPosition = position
                    }
                }
                // Emitted at once without touching or emitting the pending page.
                TYPE_PLACE_NONE, TYPE_PLACE_CENTER -> {
                    arrItemLandscape.add(Item(arrayOf(position), item.path, item.xml, xmlPath = item.xmlPath))
                    arrItemPortrait[position].indexOpposite = arrayOf(arrItemLandscape.lastIndex)
                }
            }
            // position tracks the index in arrItemPortrait, which the indexOpposite writes depend
            // on.
            position++

        }

        var num = 0
        arrItemLandscape.forEach {
            trace("#### AD arrItemLandscape : ${num++} -  ${it.path.first()}")
        }
    }

    /**
     * Uses the same pairing rules as loadLandscapeMode over the navigation lists, but carries no
     * xmlPath.
     */
    fun loadLandscapeNaviMode() {
        var lastItem = ""
        var lastPosition = 0
        var lastPlace = 0
        var lastXml: String? = null
        var position = 0

        arrItemNaviLandscape.clear()
        arrItemNaviPortrait.forEach { item ->
            val imagePath = item.path.first()
            val anchorXml = item.xml?.first()
            trace("##### adFrag check loadLandscapeNaviMode : ${item.place}" + " $imagePath")
            if (imagePath == "last" && !TextUtils.isEmpty(lastItem)) {
                val path = arrayOf(lastItem)
                val xml = arrayOf(lastXml)
                val position = arrayOf(lastPosition)
                arrItemNaviLandscape.add(Item(position, path, xml))
                arrItemNaviPortrait[lastPosition].indexOpposite = arrayOf(arrItemNaviLandscape.lastIndex)
            }

            if (imagePath == "mrecAd" && !TextUtils.isEmpty(lastItem)) {
                val path = arrayOf(lastItem)
                val xml = arrayOf(lastXml)
                val position = arrayOf(lastPosition)
                arrItemNaviLandscape.add(Item(position, path, xml))
                arrItemNaviPortrait[lastPosition].indexOpposite = arrayOf(arrItemNaviLandscape.lastIndex)
                lastItem = ""
            }

            if (position == 0) {
                item.place = TYPE_PLACE_CENTER
            }

            when (item.place) {
                TYPE_PLACE_RIGHT -> {
                    if (!TextUtils.isEmpty(lastItem) && lastPlace == TYPE_PLACE_LEFT) {
                        val path = arrayOf(lastItem, imagePath)
                        val xml = arrayOf(lastXml, anchorXml)
                        val position2 = arrayOf(lastPosition, position)
                        arrItemNaviLandscape.add(Item(position2, path, xml))
                        position2.forEach {
                            arrItemNaviPortrait[it].indexOpposite = arrayOf(arrItemNaviLandscape.lastIndex)
                        }
                        lastItem = ""
                        lastXml = null
                        lastPlace = 0
                        lastPosition = 0
                    } else {
                        if (!TextUtils.isEmpty(lastItem)) {
                            arrItemNaviLandscape.add(Item(arrayOf(lastPosition), arrayOf(lastItem), arrayOf(lastXml)))
                            arrItemNaviPortrait[lastPosition].indexOpposite = arrayOf(arrItemNaviLandscape.lastIndex)
                        }
                        lastPlace = item.place
                        lastItem = imagePath
                        lastXml = anchorXml
                        lastPosition = position
                    }
                }
                TYPE_PLACE_LEFT -> {
                    if (!TextUtils.isEmpty(lastItem) && lastPlace == TYPE_PLACE_RIGHT) {
                        val path = arrayOf(imagePath, lastItem)
                        val xml = arrayOf(anchorXml, lastXml)
                        val position2 = arrayOf(position, lastPosition)
                        arrItemNaviLandscape.add(Item(position2, path, xml))
                        position2.forEach {
                            arrItemNaviPortrait[it].indexOpposite = arrayOf(arrItemNaviLandscape.lastIndex)
                        }
                        lastItem = ""
                        lastXml = null
                        lastPlace = 0
                        lastPosition = 0
                    } else {
                        if (!TextUtils.isEmpty(lastItem)) {
                            arrItemNaviLandscape.add(Item(arrayOf(lastPosition), arrayOf(lastItem), arrayOf(lastXml)))
                            arrItemNaviPortrait[lastPosition].indexOpposite = arrayOf(arrItemNaviLandscape.lastIndex)
                        }
                        lastPlace = item.place
                        lastItem = imagePath
                        lastXml = anchorXml
                        lastPosition = position
                    }
                }
                TYPE_PLACE_CENTER, TYPE_PLACE_NONE -> {
                    arrItemNaviLandscape.add(Item(arrayOf(position), item.path, item.xml))
                    arrItemNaviPortrait[position].indexOpposite = arrayOf(arrItemNaviLandscape.lastIndex)
                }
            }
            position++
        }
    }

    /**
     * Call after loadNaviEpub and loadLandscapeNaviMode, because the lookup maps are read from
     * their lists.
     */
    fun loadNav(notNullNaviPath: String, onIsNotEmpty: (() -> Unit)) {
        val file = File(notNullNaviPath)
        // The stream is opened on the calling thread, so a missing file throws here and not in the
        // error handler.
        val fis = FileInputStream(file)

        // observeOn moves the map and the subscriber to an io thread, so onIsNotEmpty runs there
        // too.
        Observable.just(notNullNaviPath).observeOn(Schedulers.io()).map {
            fis as InputStream
        }.subscribe({ inputStream ->
            try {
                // Maps each page's first xml name to its portrait index; if a name repeats, the
                // later index wins.
                val map = HashMap<String, Int>()
                arrItemNaviPortrait.forEachIndexed { index, item ->
                    item.xml?.firstOrNull()?.let { xml -> map[xml] = index }
                }
                val mapLandscapeName = HashMap<String, Int>()
                // Maps every xml name in a spread to that spread's index.
                arrItemNaviLandscape.forEachIndexed { index, item ->
                    item.xml?.forEach {
                        it?.let {
                            mapLandscapeName[it] = index
                        }
                    }
                }
                arrNavi.clear()
                arrNavi.addAll(epubParser.readArrayNavi(inputStream, map, mapLandscapeName))
                // Runs whenever the parse does not throw, whatever the size of arrNavi.
                onIsNotEmpty()
            } catch (e: Exception) {
                // A parse failure is only printed, so arrNavi may already be cleared and
                // onIsNotEmpty is skipped.
                e.printStackTrace()
            } finally {
                // Closes the stream whether parsing succeeds or fails.
                inputStream.close()
            }
        }, {
            it.printStackTrace()
            trace("### NAVI TEST : loadNav $arrItemNaviPortrait")
        })
    }

    /**
     * Clears the same lists as destory and also resets the parser.
     */
    fun init() {
        arrItemPortrait.clear()
        arrItemLandscape.clear()
        arrNavi.clear()
        epubParser.destory()
    }

    val countPortraitReal: Int
        get() = arrItemPortrait.size

    /**
     * Returns the same value as countRealPage.
     */
    val pageCount: Int
        get() {
            return if (isPortrait) {
                arrItemPortrait.size
            } else {
                arrItemLandscape.size
            }
        }

    /**
     * Returns the first portrait position held by a landscape spread, or 0 when the index is not
     * below the list size or the link is null or empty.
     */
    fun getLsIndexToPtIndex(index: Int): Int {
        return if (arrItemLandscape.size > index) {
            arrItemLandscape[index].indexOpposite?.firstOrNull() ?: 0
        } else {
            0
        }
    }

    /**
     * Returns the spread index linked by loadLandscapeMode. In the example above, portrait 2 gives
     * 1, while page 3, still pending, gives 0 unless an earlier run linked it.
     */
    fun getPtIndexToLsIndex(index: Int): Int {
        return if (arrItemPortrait.size > index) {
            arrItemPortrait[index].indexOpposite?.firstOrNull() ?: 0
        } else {
            0
        }
    }

    val countRealPage: Int
        get() {
            return if (isPortrait) {
                arrItemPortrait.size
            } else {
                arrItemLandscape.size
            }
        }

    /**
     * The getter ignores the backing field, so assignments have no effect and the value always
     * reflects whether arrItemPortrait has entries.
     */
    var enableData: Boolean = false
        get() = arrItemPortrait.isNotEmpty()
}
