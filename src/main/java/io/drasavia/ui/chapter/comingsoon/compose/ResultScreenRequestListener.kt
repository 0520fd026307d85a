/*
 * Coil image-request listener holding a caller-owned list of request handles. When any request it
 * listens to fails, it disposes every handle in that list; start, cancel and success events do
 * nothing.
 */
package io.drasavia.ui.chapter.comingsoon.compose

import androidx.annotation.MainThread
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class ResultScreenRequestListener(
    private val disposables: MutableList<Disposable>

) : ImageRequest.Listener {
    @MainThread
    override fun onStart(request: ImageRequest) {
    }

    @MainThread
    override fun onCancel(request: ImageRequest) {
    }


    override fun onError(request: ImageRequest, result: ErrorResult) {
        for (disposable in disposables) {
            disposable.dispose()
        }
        // Clearing the list after disposal keeps a later error from disposing the same handles
        // again.
        disposables.clear()
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
    }
}
