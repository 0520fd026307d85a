package io.drasavia.analysis

enum class Ga4Event(val eventName: String) {
    ON_FOREGROUND("on_foreground"),
    ON_BACKGROUND("on_background"),
    VIEWER_READ_COMPLETE("viewer_read_complete")
}
