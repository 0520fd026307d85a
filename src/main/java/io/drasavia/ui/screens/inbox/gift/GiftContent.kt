/*
 * Renders the gift inbox as a lazy list: a campaign header, a block holding the first two gifts,
 * then one keyed card for each remaining gift. Every gift, whether in the block or on its own
 * card, goes through GiftCardArea, which maps it to a GiftItemSet and picks a circle-image or
 * plain-image layout. Button clicks go back to the caller's three callbacks along with the gift
 * and its set, and expireTime turns the remaining time into a label and a color.
 */
package io.drasavia.ui.screens.inbox.gift

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.GiftItem
import io.drasavia.model.LimitCoinCampaign
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.getQuantityTime
import okhttp3.internal.immutableListOf
import kotlinx.collections.immutable.ImmutableList

@Composable
fun GiftCardArea(
    giftItemList: List<GiftItem>,
    onClickConfirm: (GiftItem, GiftItemSet, Int) -> Unit,
    onClickWatchAd: (GiftItem, GiftItemSet) -> Unit,
    onClickReceive: (GiftItem, GiftItemSet) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Gifts whose findGiftItem returns null are skipped, and sets not listed below fall into
        // the empty else branch, so neither draws anything.
        giftItemList.forEach { giftItem ->
            giftItem.findGiftItem()?.let { giftItemSet ->
                when (giftItemSet) {
                    // coin
                    GiftItemSet.COIN_IMMEDIATE,
                    GiftItemSet.COIN_EXPIRE,
                    // ad
                    GiftItemSet.AD_LOADING,
                    GiftItemSet.AD_TICKET,
                    -> {
                        GiftAreaWithCircleImage(
                            imageUrl = giftItem.imageUrl,
                            isExpired = giftItem.received,
                            subtitle = giftItem.giftReceivedDate,
                            title = giftItem.title,
                            description = giftItem.description,
                            expireTime = expireTime(giftItem.expireRemained),
                            buttonTextId = giftItemSet.textResId,
                            showAd = "AD_LOADING".lowercase() == giftItem.item ||
                                    "AD_TICKET".lowercase() == giftItem.item,
                            onClickButton = {
                                if (giftItemSet == GiftItemSet.AD_LOADING) {
                                    onClickWatchAd(giftItem, giftItemSet)
                                } else {
                                    onClickReceive(giftItem, giftItemSet)
                                }
                            }
                        )
                    }
                    // key
                    GiftItemSet.KEY_IMMEDIATE,
                    GiftItemSet.KEY_EXPIRE,
                    GiftItemSet.KEY_NON_DISCOUNT,
                    -> {
                        // Key gifts always report through onClickConfirm, passing
                        // giftItemSet.count() as the third argument.
                        GiftAreaWithImage(
                            imageUrl = giftItem.imageUrl,
                            title = giftItem.title,
                            description = giftItem.description,
                            expireTime = expireTime(giftItem.expireRemained),
                            buttonTextId = giftItemSet.textResId,
                            buttonTextRes = giftItemSet.textResId,
                            onClickButton = {
                                onClickConfirm(giftItem, giftItemSet, giftItemSet.count())
                            }
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

@Composable
fun GiftContent(
    gifts: ImmutableList<GiftItem>,
    campaign: LimitCoinCampaign?,
    firstGiftCount: Int,
    onClickConfirm: (GiftItem, GiftItemSet, Int) -> Unit,
    onClickWatchAd: (GiftItem, GiftItemSet) -> Unit,
    onClickReceive: (GiftItem, GiftItemSet) -> Unit,
    onClickGetCoin: () -> Unit,
    modifier: Modifier = Modifier
) {
    // at most the first two gifts
    val gs = when {
        gifts.isEmpty() -> immutableListOf<GiftItem>()
        gifts.size == 1 -> immutableListOf(gifts.first())
        else -> gifts.take(2)
    }
    // the remaining gifts
    val gus = gifts.filter { gift -> !gs.contains(gift) }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(DrasaviaTheme.colors.bgBase),
        contentPadding = PaddingValues(
            horizontal = 20.dp,
            vertical = 24.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // This header item is always added, but it draws nothing when campaign is null.
        item {
            CHead(campaign, firstGiftCount, onClickGetCoin)
        }
        // The body item is also added when gs is empty, and it lays out up to two gifts in one
        // Column with 16dp spacing.
        item {
            CBody(gs, onClickConfirm, onClickWatchAd, onClickReceive)
        }
        if (gus.isNotEmpty()) {
            // Each remaining gift becomes its own lazy item keyed by id, so ids in gus must be
            // distinct. For example, gifts [A, B, C] give gs [A, B] and gus [C], and a later gift
            // equal to A or B is left out of gus as well.
            items(gus, key = { it.id }) {
                GiftCard(it, onClickConfirm, onClickWatchAd, onClickReceive)
            }
        }
    }
}

@Composable
fun expireTime(expireRemained: Long): GiftExpireTime {
    // getQuantityTime formats the remaining value as localized text, and the branches below test
    // that text rather than the raw number.
    val remainTime = LocalContext.current.getQuantityTime(expireRemained)

    return when {
        // Zero means no limit, which shows the unlimited label in the primary color.
        expireRemained == 0L -> {
            GiftExpireTime(
                stringResource(R.string.unlimited),
                DrasaviaTheme.colors.primary
            )
        }
        // When the formatted text contains the localized hour term, the period label is shown in
        // gray030 instead of primary.
        remainTime.contains(stringResource(R.string.str_term_hour)) -> {
            GiftExpireTime(
                stringResource(R.string.exchange_limit_period, remainTime),
                DrasaviaTheme.colors.gray030
            )
        }
        else -> {
            // An empty formatted string falls back to "1" followed by the localized date word, so
            // the label never shows an empty period.
            val dividedExpire = remainTime.takeIf { it.isNotEmpty() }
                ?: ("1" + stringResource(R.string.date))

            GiftExpireTime(
                stringResource(R.string.exchange_limit_period, dividedExpire),
                DrasaviaTheme.colors.primary
            )
        }
    }
}

@Composable
fun CHead(campaign: LimitCoinCampaign?, firstGiftCount: Int, onClickGetCoin: () -> Unit) {
    // A null campaign emits nothing; otherwise its icon, appeal text and point amount are passed
    // to LimitCoinMission.
    campaign?.let {
        LimitCoinMission(
            iconURL = it.iconURL,
            appealText = it.appealText,
            coinAmount = it.point,
            onClickGetCoin = onClickGetCoin
        )
    }
}

@Composable
fun CBody(
    gifts: List<GiftItem>,
    onClickConfirm: (GiftItem, GiftItemSet, Int) -> Unit,
    onClickWatchAd: (GiftItem, GiftItemSet) -> Unit,
    onClickReceive: (GiftItem, GiftItemSet) -> Unit
) {
    GiftCardArea(gifts, onClickConfirm, onClickWatchAd, onClickReceive)
}

@Composable
fun GiftCard(
    gift: GiftItem,
    onClickConfirm: (GiftItem, GiftItemSet, Int) -> Unit,
    onClickWatchAd: (GiftItem, GiftItemSet) -> Unit,
    onClickReceive: (GiftItem, GiftItemSet) -> Unit
) {
    // The single gift is wrapped in a list so a standalone card uses the same set mapping and
    // click routing as the first-two block.
    GiftCardArea(listOf(gift), onClickConfirm, onClickWatchAd, onClickReceive)
}
