package io.drasavia.ui.chapter.comingsoon.compose

import androidx.annotation.MainThread
import t.d
import t.e
import t.i
import t.j
import t.q_2

class ResultScreenRequestListener(
    private val disposables: MutableList<d>

) : i {
    @MainThread
    override fun onStart(request: j) {
    }

    @MainThread
    override fun onCancel(request: j) {
    }


    /**
     * Disposes every held item and empties the shared list, so a later error does not dispose them
     * again.
     */
    override fun onError(request: j, result: e) {
        for (disposable in disposables) {
            disposable.dispose()
        }
        disposables.clear()
    }

    override fun onSuccess(request: j, result: q_2) {
    }
}
