package io.drasavia.model.base

abstract class BaseResponse {
    abstract var result: Result
    var inAppNotification: InAppNotification? = null

    open fun sync() {
    }
}
