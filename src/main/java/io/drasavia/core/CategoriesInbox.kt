package io.drasavia.core

/**
 * The inbox tabs in page order. Each code is the lower-case name.
 */
enum class CategoriesInbox(val code: String) {
    GIFT("gift"),
    MESSAGE("message");

    companion object {
        val categories: List<CategoriesInbox> = entries
    }
}
