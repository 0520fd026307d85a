/*
 * RxJava Function that converts each value by passing it, with the stored Function1, to a static
 * mapper chosen by the index fixed at construction, and returns that mapper's result as is.
 * Indices 0 through 7 each select their own ApiDL step; any other index, such as 8 or -1, falls
 * through to M2EpubDatas.mapEpubData.
 */
package io.drasavia.epub.download;

import io.drasavia.epub.m2.M2EpubDatas;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class EpubDownloadMapper implements Function {
    public final int index;
    public final Function1 function;

    /**
     * The arguments come function first and index second, which is the reverse of the order the
     * fields are assigned in.
     */
    public EpubDownloadMapper(Function1 function1, int i) {
        this.index = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.index) {
            case 0:
                return ApiDL.mapDownloadStep0(obj, this.function);
            case 1:
                return ApiDL.mapDownloadStep1(obj, this.function);
            case 2:
                return ApiDL.mapDownloadStep2(obj, this.function);
            case 3:
                return ApiDL.mapDownloadStep3(obj, this.function);
            case 4:
                return ApiDL.mapDownloadStep4(obj, this.function);
            case 5:
                return ApiDL.mapDownloadStep5(obj, this.function);
            case 6:
                return ApiDL.mapDownloadStep6(obj, this.function);
            case 7:
                return ApiDL.mapDownloadStep7(obj, this.function);
            default:
                return M2EpubDatas.mapEpubData(obj, this.function);
        }
    }
}
