package io.drasavia.ui.screens.inbox.gift

import io.drasavia.R

enum class GiftItemSet(
    val textResId: Int,
    private val giftCount: Int = 1,
    val keyPercentage: Int? = null,
    val titleIcon: Int? = null,
    val isMainIcon: Boolean = false,
    val mainIconTint: Int? = null,
    val mainIconBg: Int = R.color.white,
    val activeStyle: Pair<Int, Int>? = null,
) {
    COIN_IMMEDIATE(R.string.get_reward),
    COIN_EXPIRE(R.string.get_reward),
    AD_LOADING(R.string.unlock_btn_rental_ad),
    AD_TICKET(R.string.get_reward),
    KEY_IMMEDIATE(R.string.UseCoin, keyPercentage = 100),
    KEY_EXPIRE(R.string.UseCoin, keyPercentage = 100),
    KEY_NON_DISCOUNT(R.string.UseCoin, keyPercentage = 0),
    coin(
        R.string.get_reward,
        titleIcon = R.drawable.ic_gift_coin_white,
        isMainIcon = true,
        mainIconBg = R.color.colorFEC841,
        activeStyle = Pair(R.string.get_reward, R.color.white),
    ),
    ticket(
        R.string.get_reward,
        titleIcon = R.drawable.icon_gift_ticket,
        isMainIcon = true,
        mainIconBg = R.color.colorFFA840,
        activeStyle = Pair(R.string.get_reward, R.color.white),
    ),
    ad_ticket(
        R.string.get_reward,
        titleIcon = R.drawable.icon_gift_ticket,
        isMainIcon = true,
        mainIconBg = R.color.colorFFA840,
        activeStyle = Pair(R.string.get_reward, R.color.white),
    ),
    chapter_unlock_coinback(
        R.string.unlock_coin_back,
        activeStyle = Pair(R.string.unlock_coin_back, R.color.colorD90914),
    ),
    chapter_unlock_discount(
        R.string.rental_ticket,
        activeStyle = Pair(R.string.rental_ticket, R.color.colorD90914),
    ),
    chapter_free_for_now(
        R.string.unlock_btn_rental_free_ticket,
        activeStyle = Pair(R.string.unlock_btn_rental_free_ticket, R.color.colorD90914),
    );

    fun count(): Int = giftCount

    companion object {
        fun findBy(item: String?): GiftItemSet? = entries.firstOrNull { it.name.equals(item, ignoreCase = true) }

        fun isReceiveType(item: String?): Boolean = when (findBy(item)) {
            coin, ticket, COIN_IMMEDIATE, COIN_EXPIRE, AD_TICKET -> true
            else -> false
        }

        fun isAdType(item: String?): Boolean = when (findBy(item)) {
            ad_ticket, AD_LOADING -> true
            else -> false
        }
    }
}
