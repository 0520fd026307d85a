package io.drasavia.core

open class BaseCategories {
    /**
     * The library tabs. Each name is the code the server knows the list by.
     */
    enum class Library {
        subscribed, recent, unlocked, download;

        val isSubscribed: Boolean
            get() = this == subscribed

        val isRecent: Boolean
            get() = this == recent

        val isUnlocked: Boolean
            get() = this == unlocked
    }
}
