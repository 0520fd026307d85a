package io.drasavia.core

import androidx.annotation.DrawableRes
import io.drasavia.R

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

        @JvmName("checkSubscribed")
        fun isSubscribed() = isSubscribed

        @JvmName("checkUnlocked")
        fun isUnlocked() = isUnlocked

        /**
         * The picture shown above the empty-list text of a tab.
         */
        @get:DrawableRes
        val noTitleIconId: Int
            get() = R.drawable.icon_empty
    }

    companion object {
        typealias Library = BaseCategories.Library
    }
}
