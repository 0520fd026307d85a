package io.drasavia.epub.m2

import io.drasavia.epub.BaseEpubDatas
import io.drasavia.epub.DrasaviaEpubParser
import java.io.InputStream

class M2EpubParser {
    private var parser = DrasaviaEpubParser()

    fun readArrayNavi(
        ins: InputStream,
        itemLocation: HashMap<String, Int>,
        itemLocationLandscape: HashMap<String, Int>
    ): ArrayList<BaseEpubDatas.Navi> = parser.readArrayNavi(ins, itemLocation, itemLocationLandscape)

    fun destory() {
        parser = DrasaviaEpubParser()
    }
}
