package io.drasavia.core

/**
 * The coin history tabs in page order: the coin history itself, then the coins about to expire.
 */
enum class CategoriesCoin {
    COIN_HISTORY,
    DEADLINE;

    fun isCoinHistory(): Boolean = this == COIN_HISTORY
}
