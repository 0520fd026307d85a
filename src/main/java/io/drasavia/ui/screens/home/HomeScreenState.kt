package io.drasavia.ui.screens.home

enum class HomeScreenState {
    CHECK_TUTORIAL,
    CHECK_SPECIAL,
    CHECK_BANNER,
    CHECK_CONTINUE,
    CHECK_NEW_CONTENT,
    CLEAR,
    NONE,
}
