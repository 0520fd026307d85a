/*
 * RxJava Consumer that passes each received value, together with the stored Function1, to one of
 * five static handlers chosen by the index fixed at construction. Indices 0 and 1 go to ApiDL, 2
 * and 3 go to M2EpubDatas, and any other value, such as 4 or -1, goes to LiveSharedPreferences.
 */
package io.drasavia.epub.download;

import io.drasavia.epub.m2.M2EpubDatas;
import io.drasavia.ui.main.account.myaccount.member.viewmodel.LiveSharedPreferences;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class EpubDownloadConsumer implements Consumer {
    /**
     * Final, so a given instance sends every value to the same handler.
     */
    public final int index;
    public final Function1 function;

    public EpubDownloadConsumer(Function1 function1, int i) {
        this.index = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.index) {
            case 0:
                ApiDL.handleDownloadStep0(obj, this.function);
                return;
            case 1:
                ApiDL.handleDownloadStep1(obj, this.function);
                return;
            case 2:
                M2EpubDatas.handleEpubDataStep0(obj, this.function);
                return;
            case 3:
                M2EpubDatas.handleEpubDataStep1(obj, this.function);
                return;
            default:
                LiveSharedPreferences.handlePreferenceValue(obj, this.function);
                return;
        }
    }
}
