/*
 * Shows the user's received gift history in a Compose screen hosted by a fragment. The fragment
 * returns a ComposeView whose Scaffold has a centered top bar with a back arrow and draws
 * GiftHistoryComposeScreen as its body. That screen asks its GiftHistoryViewModel to load history
 * once, when it first enters composition. It then draws from currentUiState: a spinner while
 * loading, a toast on error, and on success either an empty-state message or a list headed by a
 * deadline note. Each gift row comes from RewardCard, which two previews render with short and
 * with very long text.
 */
package io.drasavia.ui.main.inbox

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.formatDateTime
import io.drasavia.library.extensions.showToast
import io.drasavia.model.GiftData
import io.drasavia.model.GiftItem
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.common.compose.EmptyViewContent
import io.drasavia.ui.compose.activity.LoadingUiState
import io.drasavia.ui.compose.activity.UiError
import io.drasavia.ui.compose.activity.UiSuccess
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon

class GiftHistoryFragment : BaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): GiftHistoryFragment {
            return GiftHistoryFragment()
        }

        /**
         * The given bundle becomes the arguments unchanged; a null param leaves arguments null.
         */
        @JvmStatic
        fun newInstance(param: Bundle?): GiftHistoryFragment {
            return GiftHistoryFragment().apply {
                arguments = param
            }
        }

        /**
         * Returns an empty Bundle, so passing it to newInstance gives the fragment no argument
         * keys.
         */
        @JvmStatic
        fun getBundle(
        ): Bundle = bundleOf(
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The Scaffold content lambda below ignores the inner padding it receives, which is the lint
     * warning suppressed here.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's view is a ComposeView instead of an inflated layout, so all of its UI is
        // built inside setContent.
        return ComposeView(requireContext()).apply {

            setContent {
                // The back arrow finishes the whole hosting activity rather than popping only this
                // fragment.
                Scaffold(
                    topBar = {
                        CenterTopAppBar(
                            title = stringResource(R.string.gift_present),
                            navigationIcon = navigationIcon(
                                painterResource(R.drawable.ic_arrow_back_ios),
                                onClick = {
                                    activity?.finish()
                                }
                            )
                        )
                    },
                    // background color of body
                    // basic background
                    backgroundColor = colorResource(id = R.color.bg_basic),
                ) {
                    GiftHistoryComposeScreen()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}

/**
 * The default model comes from viewModel(), so the same instance is returned across
 * recompositions. LaunchedEffect(Unit) calls getGiftHistory once when this composable enters
 * composition, not on each recomposition.
 */
@Composable
fun GiftHistoryComposeScreen(model: GiftHistoryViewModel = viewModel()) {
    LaunchedEffect(Unit) {
        model.getGiftHistory()
    }
    // The branch is chosen from currentUiState each time this composes; states other than the
    // three handled here draw nothing.
    when (val current = model.currentUiState) {
        is LoadingUiState -> {
            LoadingIndicator()
        }

        is UiError -> {
            // Keyed on Unit inside the error branch, the toast fires once each time this branch
            // enters composition, not on every recomposition while it stays.
            LaunchedEffect(Unit) {
                showToast(current.message)
            }
        }

        is UiSuccess -> {
            // The cast assumes success data is always GiftData; any other type throws
            // ClassCastException here.
            val data = current.data as GiftData
            if (data.gifts.isEmpty()) {
                EmptyViewContent(
                    R.drawable.ico_general,
                    stringResource(R.string.reward_msg_rewards_none),
                    stringResource(R.string.guideline_display_reward_expired_days).let {
                        // With a deadline, the under_days text for that number is appended after a
                        // newline and a space. For example, a deadline of 7 gives the guideline
                        // text, then under_days formatted with 7. With a null deadline only the
                        // guideline text shows.
                        data.displayDeadline?.let { days ->
                            it + "\n " + stringResource(R.string.under_days, days.toInt())
                        } ?: it
                    }
                )
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                ) {
                    // The right-aligned header shows the under_days text; a null displayDeadline
                    // is shown as 0 days.
                    item {
                        Text(
                            stringResource(R.string.under_days, data.displayDeadline?.toInt() ?: 0),
                            modifier = Modifier
                                .padding(bottom = 16.dp)
                                .fillMaxWidth(),
                            style = TextStyle(
                                fontSize = 10.sp,
                                lineHeight = 12.sp,
                                fontWeight = FontWeight(400),
                                color = colorResource(R.color.black34),
                                textAlign = TextAlign.Right
                            )
                        )
                    }
                    // Gifts are addressed by index, and a null entry yields an empty list slot
                    // with no card.
                    items(data.gifts.size) { i ->
                        data.gifts[i]?.let { RewardCard(it) }
                    }
                }
            }
        }

        else -> {}
    }
}

/**
 * Renders a card with short placeholder text; the second preview passes very long title and
 * description strings to check wrapping beside the reward amount.
 */
@Preview
@Composable
fun PreviewRewardCard() {
    RewardCard(
        GiftItem(
            1,
            "distributionType",
            "item",
            100000000,
            "titfasfsdfshjgdshjdsle",
            "descrfsdafsdafas",
            "urlScheme",
            "imageUrl",
            true,
            null,
            0L,
        )
    )
}

@Preview
@Composable
fun PreviewRewardCard2() {
    RewardCard(
        GiftItem(
            1,
            "distributionType",
            "item",
            100000000,
            "titfasfsdfshjgdshjtitfasfsdfshjgdshjdsletitfasfsdfshjgdshjdsletitfasfsdfshjgdshjdsletitfasfsdfshjgdshjdsletitfasfsdfshjgdshjdsledsle",
            "desdescrfsdafsdafasdescrfsdafsdafasdescrfsdafsdafasdescrfsdafsdafasdescrfsdafsdafasdescrfsdafsdafasdescrfsdafsdafascrfsdafsdafas",
            "urlScheme",
            "imageUrl",
            true,
            null,
            0L,
        )
    )
}

/**
 * Draws one gift as a white box. A left column holds the title, description and optional received
 * date, a right row holds a type icon and the reward amount, and a divider runs along the bottom
 * edge.
 */
@Composable
fun RewardCard(gift: GiftItem) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left after the icon-and-amount row is
            // measured, so long text wraps instead of pushing the amount off the card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(end = 8.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    gift.title,
                    color = colorResource(R.color.black34), fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    gift.description,
                    modifier = Modifier.padding(top = 3.dp, bottom = 11.dp),
                    color = colorResource(R.color.black51),
                    fontSize = 14.sp
                )
                // The date line appears only when receivedAt is not null; formatDateTime gets the
                // stored locale code and whether the app service type is kr_drasavia.
                gift.receivedAt?.let {
                    Text(
                        stringResource(
                            R.string.reward_msg_date_get,
                            it.formatDateTime(
                                AppPreference.localeCode,
                                StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia
                            )
                        ),
                        color = colorResource(R.color.black85),
                        fontSize = 11.sp,
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is chosen by substring, and ticket is checked before coin. An item
                // containing both, such as "coin_ticket", gets the ticket icon, and one containing
                // neither gets the token icon.
                val iconId =
                    when {
                        gift.item.contains("ticket") -> R.drawable.ico_ticket
                        gift.item.contains("coin") -> R.drawable.ico_coin
                        else -> R.drawable.ico_token
                    }
                Icon(
                    painter = painterResource(iconId),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(
                        R.color.black34
                    )
                )
                Text(
                    text = gift.rewardValue.toString(),
                    color = colorResource(R.color.black34),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // Aligned to the bottom of the Box and inset 16 dp on each side, the divider separates
        // consecutive cards in the list.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
            color = colorResource(R.color.dividerColor),
            thickness = 1.dp,
            startIndent = 0.dp,
        )
    }
}
