package io.drasavia.network.base

enum class ERROR(val code: Int) {
    NOT_FOUND(404),
    RELOAD(409),
    ACTIVITY_FINISH(410),
    NOT_ACCEPT_MATURE(428),
}
