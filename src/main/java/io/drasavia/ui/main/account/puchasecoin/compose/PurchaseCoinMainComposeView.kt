/*
 * Builds the coin purchase screen with Jetpack Compose: an optional banner, an animated coin
 * balance, a newbie offer section, a regular offer list with an offerwall row, and store
 * information links. SalesCoinMainComposeView is the entry point. It reads banner, inventory,
 * newbie and regular item state from SalesCoinViewModel, requests the coin list when it enters
 * composition, and shows success and error dialogs driven by the view model's flows. It also
 * stores the fragment manager and sign-in sheet in top-level variables, which the cell click
 * handlers later read. So the cells assume that SalesCoinMainComposeView has run first. Tapping a
 * price either opens the sign-in sheet for guests or shows the loading overlay and calls
 * iapApproval; MyCoinsInfo hides that overlay once a coin count arrives.
 */
package io.drasavia.ui.main.account.puchasecoin.compose

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import coil.compose.AsyncImage
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.formatCurrency
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.model.PurchaseItem
import io.drasavia.model.item.InventoryItem
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.component.showLoading
import io.drasavia.ui.compose.activity.LoadingUiState
import io.drasavia.ui.compose.activity.UiError
import io.drasavia.ui.compose.activity.UiSuccess
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.ui.main.account.EasyDivider
import io.drasavia.ui.main.account.puchasecoin.item.SignInRequestSheetDialog
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.dp
import io.drasavia.utils.compose.getCoinsFormatCompose
import io.drasavia.utils.openScheme

/**
 * Set by SalesCoinMainComposeView on every composition and read by the cell click handlers; since
 * it is lateinit, any read before that assignment throws UninitializedPropertyAccessException.
 */
lateinit var signInRequestSheetDialog: SignInRequestSheetDialog

/**
 * Also assigned by SalesCoinMainComposeView; the click handlers unwrap it with !!, so a guest tap
 * before the screen composes throws NullPointerException.
 */
var mFragmentManager: FragmentManager? = null

/**
 * Row that links to the offerwall: a tinted coin icon, a one-line title that takes the remaining
 * width, and a fixed 100x40 dp button.
 */
@Preview(showBackground = true)
@Composable
fun CellOfferwallView() {
    // Captured here because the onClick lambda runs outside composition, where LocalContext can't
    // be read.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 8.dp), contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_drasavia_coin),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.t_blue)),
            )
            Spacer(Modifier.width(4.dp))

            // The weight of 1f with fill makes the title take all width left after the icon and
            // button, and Ellipsis with maxLines 1 cuts long titles instead of wrapping them
            // inside the 64 dp row.
            commonTextView(
                stringResource(id = R.string.sales_coin_offerwall_desc),
                modifier = Modifier.weight(weight = 1f, fill = true),
                color = colorResource(id = R.color.t_blue),
                style = DrasaviaTypography2.fromDensity(LocalDensity.current).titleMedium.copy(fontWeight = FontWeight.Bold),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The deep link is built from the store's scheme prefix, so each store build opens its
            // own "<prefix>://offerwall" route.
            Button(
                onClick = {
                    val uri = "${StoreInfo.getInstance().prefixScheme}://offerwall"
                    openScheme(context, uri)
                },
                modifier = Modifier.width(100.dp).height(40.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(8.dp),
                contentPadding = PaddingValues(),
            ) {
            }
        }
    }
}

/**
 * One regular coin offer row: amount, optional badge, optional free-coin line, and a price button
 * that starts the purchase flow.
 */
@Composable
fun CellItemView(item: PurchaseItem, model: SalesCoinViewModel) {
    val context = LocalContext.current
    // Null when the context isn't an Activity; the click handler unwraps it with !!, because
    // iapApproval needs an Activity.
    val activity = LocalContext.current as? Activity
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 8.dp), contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_drasavia_coin),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.t_blue)),
            )
            Spacer(Modifier.width(4.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // On PocketComics only the paid coins are shown; any other store shows paid
                    // plus free, so 100 paid and 20 free display as 120 there.
                    val purchasedAmount =
                        if (io.drasavia.core.StoreInfo.getInstance()
                                .isPocketComics()
                        ) item.getPurchasedAmount() else (item.getPurchasedAmount()
                            .plus(item.getFreeAmount()))

                    commonTextView(
                        purchasedAmount.formatCurrency(),
                        color = colorResource(id = R.color.t_blue),
                        style = DrasaviaTypography2.fromDensity(LocalDensity.current).titleMedium.copy(fontWeight = FontWeight.Bold)
                    )

                    Spacer(Modifier.width(8.dp))
                    // An event item always gets the "new" badge. Both gradient stops use the same
                    // yellow, so the badge is a solid colour, and it takes priority over the
                    // recommended badge.
                    if (item.isEvent()) {
                        CommonBadgeBox(
                            stringResource(R.string.sales_badge_new_text),
                            Brush.horizontalGradient(
                                listOf(
                                    Color(R.color.t_yellow.getToColorFromRes()),
                                    Color(R.color.t_yellow.getToColorFromRes())
                                )
                            )
                        )
                    } else {
                        // A badge is shown only when recommended is true; null and false both
                        // leave the slot empty.
                        item.recommended?.let {
                            if (it) {
                                CommonBadgeBox(
                                    stringResource(R.string.sales_badge_text),
                                    Brush.horizontalGradient(
                                        listOf(
                                            Color(R.color.gradient_begin.getToColorFromRes()),
                                            Color(R.color.gradient_end.getToColorFromRes())
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
                // The free-coin line appears only when the item grants free coins.
                if (item.getFreeAmount() > 0) {
                    // Stays -1 when no number should be struck through; CustomStyledText treats -1
                    // as "no strike".
                    var index = -1
                    val freeAmountInfo =
                        if (item.originalFreeAmount == item.getFreeAmount()) {
                            context.getStringFromRes(
                                R.string.sales_coin_free_point_text,
                                item.originalFreeAmount.formatCurrency()
                            )
                        } else {
                            // When the free amount differs from the original, the original number
                            // becomes the text to strike through.
                            index = item.originalFreeAmount
                            // Joins the raw original amount with the formatted current one, for
                            // example "100 150" for original 100 and current 150, so that the old
                            // value can be found and struck out.
                            val orgFreeAmount: String =
                                "" + item.originalFreeAmount + " ${item.getFreeAmount().formatCurrency()}"
                            context.getStringFromRes(
                                R.string.sales_coin_free_point_text,
                                orgFreeAmount
                            )
                        }
                    // With index 100 and text containing "100 150", CustomStyledText strikes the
                    // "100" and leaves the current amount plain.
                    CustomStyledText(freeAmountInfo, index)
                }
            }
            // The weighted spacer pushes the price button to the row's right edge whatever width
            // the text column has.
            Spacer(Modifier.weight(1f))
            Button(
                onClick = {
                    if (io.drasavia.preferences.UserPreference.isGuest() && !signInRequestSheetDialog.isVisible) {
                        // A guest is sent to the sign-in sheet instead of buying when the sheet
                        // isn't already on screen. Otherwise the loading overlay is shown and
                        // purchase approval starts for this item's id.
                        signInRequestSheetDialog.show(mFragmentManager!!)
                        return@Button
                    }
                    showLoading(context)
                    model.iapApproval(item.id, activity!!)
                },
                modifier = Modifier.width(100.dp).height(40.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(8.dp),
                contentPadding = PaddingValues(),
            ) {
                // fillMaxWidth and fillMaxHeight let the gradient cover the whole zero-padding
                // button, and wrapContentHeight then centres the text vertically inside that
                // filled area.
                Text(
                    text = item.priceValue,
                    modifier = Modifier
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(R.color.gradient_begin.getToColorFromRes()),
                                    Color(R.color.gradient_end.getToColorFromRes())
                                )
                            )
                        )
                        .fillMaxWidth().fillMaxHeight().wrapContentHeight(),
                    color = Color(R.color.t_true_white.getToColorFromRes()),
                    fontSize = 14.dp(),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Renders the free-coin text, striking through the first occurrence of the given number's digits;
 * strikeThroughText of -1 renders the text unchanged.
 */
@Composable
fun CustomStyledText(fullText: String, strikeThroughText: Int) {
    val annotatedString = buildAnnotatedString {
        // This is a plain substring search on the number's decimal digits, so the first place
        // those digits appear in the text wins.
        val startIndex = fullText.indexOf(strikeThroughText.toString())

        // Both checks are needed: -1 means the caller asked for no strike, and a startIndex of -1
        // means the digits weren't found.
        if (startIndex != -1 && strikeThroughText != -1) {
            // The end is exclusive, so for 100 found at position 5 the struck range is characters
            // 5 to 7 and endIndex is 8.
            val endIndex = startIndex + strikeThroughText.toString().length

            // The text is split into three appends (before, struck, after) so that only the middle
            // span carries the line-through and aqua colour.
            append(fullText.substring(0, startIndex))

            // スタイルを適用して指定範囲のテキストを追加
            withStyle(style = SpanStyle(color = colorResource(R.color.t_aqua), textDecoration = TextDecoration.LineThrough)) {
                append(fullText.substring(startIndex, endIndex))
            }

            // 指定範囲外のテキストを追加
            append(fullText.substring(endIndex))
        } else {
            // strikeThroughText が含まれていない場合はテキスト全体をそのまま追加
            append(fullText)
        }
    }

    // The gray colour applies to the whole text; the SpanStyle colour above overrides it only on
    // the struck span.
    Text(
        text = annotatedString,
        color = colorResource(id = R.color.t_gray),
        style = DrasaviaTypography2.fromDensity(LocalDensity.current).bodyMedium.copy(fontWeight = FontWeight.Bold),
    )
}

/**
 * Newbie offer row on a dark blue background. Its badge comes only from recommended, and its
 * amount always adds free coins to paid coins, whatever the store.
 */
@Composable
fun NewbieCellItemView(item: PurchaseItem, model: SalesCoinViewModel) {
    val context = LocalContext.current
    val activity = LocalContext.current as? Activity
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp), contentAlignment = Alignment.Center
    ) {
        // Unlike CellItemView, the padding comes from the spacers at both ends, so the dark
        // background reaches the row's edges.
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp).background(color = colorResource(R.color.t_dark_blue)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(8.dp))
            Image(
                painter = painterResource(R.drawable.ic_drasavia_coin),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.t_blue)),
            )
            Spacer(Modifier.width(4.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val purchasedAmount = item.getPurchasedAmount()
                    // For example, 100 paid and 50 free display as 150 through formatCurrency.
                    val text = (item.getFreeAmount() + purchasedAmount).formatCurrency()
                    commonTextView(
                        text,
                        color = colorResource(id = R.color.t_blue),
                        style = DrasaviaTypography2.fromDensity(LocalDensity.current).titleMedium.copy(fontWeight = FontWeight.Bold),
                    )

                    Spacer(Modifier.width(8.dp))

                    // There is no event badge branch here; the badge shows only when recommended
                    // is true.
                    item.recommended?.let {
                        if (it) {
                            CommonBadgeBox(
                                stringResource(R.string.sales_badge_text),
                                Brush.horizontalGradient(
                                    listOf(
                                        Color(R.color.gradient_begin.getToColorFromRes()),
                                        Color(R.color.gradient_end.getToColorFromRes())
                                    )
                                )
                            )
                        }
                    }
                }
                // This uses the same strike-through rule as CellItemView: when the original free
                // amount differs from the current one, the original number is crossed out.
                if (item.getFreeAmount() > 0) {
                    var index = -1
                    val freeAmountInfo =
                        if (item.originalFreeAmount == item.getFreeAmount()) {
                            context.getStringFromRes(
                                R.string.sales_coin_free_point_text,
                                "${item.originalFreeAmount.formatCurrency()}"
                            )
                        } else {
                            // The raw original amount becomes the number searched for in the
                            // formatted text.
                            index = item.originalFreeAmount
                            val orgFreeAmount: String = "" + item.originalFreeAmount + " ${item.getFreeAmount().formatCurrency()}"
                            context.getStringFromRes(R.string.sales_coin_free_point_text, orgFreeAmount)
                        }
                    CustomStyledText(freeAmountInfo, index)
                }
            }
            Spacer(Modifier.weight(1f))
            // The same guest check and purchase start as in CellItemView; the lateinit sheet and
            // !! fragment manager set by SalesCoinMainComposeView must already exist.
            Button(
                onClick = {
                    if (io.drasavia.preferences.UserPreference.isGuest() && !signInRequestSheetDialog.isVisible) {
                        signInRequestSheetDialog.show(mFragmentManager!!)
                        return@Button
                    }
                    showLoading(context)
                    model.iapApproval(item.id, activity!!)
                },
                modifier = Modifier.width(100.dp).height(40.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(8.dp),
                contentPadding = PaddingValues(),
            ) {
                Text(
                    text = item.priceValue,
                    modifier = Modifier
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(R.color.gradient_begin.getToColorFromRes()),
                                    Color(R.color.gradient_end.getToColorFromRes())
                                )
                            )
                        )
                        .fillMaxWidth().fillMaxHeight().wrapContentHeight(),
                    color = Color(R.color.t_true_white.getToColorFromRes()),
                    fontSize = 14.dp(),
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(Modifier.width(8.dp))
        }
    }
}

/**
 * A pill-shaped label used for the "new" and recommended badges; the text colour defaults to
 * white.
 */
@Composable
fun CommonBadgeBox(
    label: String,
    boxColor: Brush,
    @ColorRes labelColor: Int = R.color.t_true_white
) {
    // RoundedCornerShape(50) uses a 50 percent corner radius, which gives a full pill shape, and
    // clipping before background keeps the brush inside that shape.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .clip(RoundedCornerShape(50))
            .background(boxColor)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        commonTextView(
            label,
            color = colorResource(labelColor),
            textAlign = TextAlign.Center,
            style = DrasaviaTypography2.fromDensity(LocalDensity.current).labelSmall.copy(fontWeight = FontWeight.Bold)
        )
    }
}

/**
 * Shows the coin balance with a count-up animation, followed by the paid and free coin counts in
 * parentheses.
 */
@Composable
fun MyCoinsInfo(
    value: InventoryItem
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = colorResource(id = R.color.t_deep_navy)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(24.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_drasavia_coin),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.t_blue)),
            )

            // Runs on every recomposition of this row, not only when the balance changes.
            io.drasavia.library.extensions.trace("SalesCoinViewInventory MyCoinsInfo")
            Spacer(Modifier.width(4.dp))

            // Counts up from 0 to the current coin balance
            val targetValue = remember { mutableStateOf(0) }
            // The effect below is keyed on this value, so a new balance restarts the animation
            // toward it.
            val coinsAtAnim = value.countOfCoins
            // The animation goes from the current displayed value to the target over 1500 ms. On
            // first show it runs from 0, because the target starts at 0 and is only raised inside
            // the effect.
            val animatedCoinsValue = animateIntAsState(
                targetValue = targetValue.value,
                animationSpec = tween(
                    durationMillis = 1500,
                    easing = LinearOutSlowInEasing
                )
            )
            // Setting the target inside the effect instead of during composition is what lets the
            // first frame show 0 and then animate up.
            LaunchedEffect(coinsAtAnim) {
                targetValue.value = coinsAtAnim
                // This is where the loading overlay from a purchase or reload is closed: it
                // happens once the inventory's coin count is composed or changes.
                hideLoading()
            }

            // The Box fills the rest of the row so the animated number stays pinned to the top
            // start while its width changes during the count.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                commonTextView(
                    animatedCoinsValue.value.getCoinsFormatCompose(),
                    color = colorResource(id = R.color.t_blue),
                    style = DrasaviaTypography2.fromDensity(LocalDensity.current).headlineSmall,
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Renders "( <paid label> paid   <free label> free )" from the inventory's coin
            // breakdown, without animation.
            commonTextView(
                "(",
                color = colorResource(id = R.color.t_gray2),
                style = DrasaviaTypography2.fromDensity(LocalDensity.current).bodyMedium
            )
            Spacer(Modifier.width(4.dp))
            commonTextView(
                stringResource(R.string.allow_value),
                color = colorResource(id = R.color.t_gray2),
                style = DrasaviaTypography2.fromDensity(LocalDensity.current).bodyMedium
            )
            Spacer(Modifier.width(8.dp))
            commonTextView(
                value.coin.purchasedAmount.getCoinsFormatCompose(),
                color = colorResource(id = R.color.t_blue),
                style = DrasaviaTypography2.fromDensity(LocalDensity.current).bodyMedium
            )
            Spacer(Modifier.width(16.dp))
            commonTextView(
                stringResource(R.string.myCoins_free),
                color = colorResource(id = R.color.t_gray2),
                style = DrasaviaTypography2.fromDensity(LocalDensity.current).bodyMedium
            )

            Spacer(Modifier.width(8.dp))
            commonTextView(
                value.coin.freeAmount.getCoinsFormatCompose(),
                color = colorResource(id = R.color.t_blue),
                style = DrasaviaTypography2.fromDensity(LocalDensity.current).bodyMedium
            )

            Spacer(Modifier.width(4.dp))
            commonTextView(
                ")",
                color = colorResource(id = R.color.t_gray2),
                style = DrasaviaTypography2.fromDensity(LocalDensity.current).bodyMedium
            )
        }

        Spacer(Modifier.height(25.dp))
    }
}

/**
 * Entry screen: it publishes the fragment manager and sign-in sheet to the top-level variables,
 * reacts to view model signals, and then lays out a scrolling column of banner, balance and offer
 * sections.
 */
@Composable
fun SalesCoinMainComposeView(
    fragmentManager: FragmentManager,
    salesCoinViewModel: SalesCoinViewModel,
    sheetDialog: SignInRequestSheetDialog
) {
    val context = LocalContext.current
    // These assignments must happen before any cell is tapped, because the cell click handlers
    // read these globals rather than taking parameters.
    mFragmentManager = fragmentManager
    signInRequestSheetDialog = sheetDialog

    val activity = LocalContext.current as? Activity
    // Observing the result LiveData makes this composable recompose when the view model posts a
    // value such as "reload".
    val reload = salesCoinViewModel.result.observeAsState()

    // While the result holds "reload", each composition that sees it requests the coin list again
    // through the Activity.
    if (reload.value == "reload") {
        io.drasavia.library.extensions.trace("#### SalesCoinMainComposeView reload")
        activity?.let {
            salesCoinViewModel.getCoinsList(it)
        }
    }

    // The success dialog shows while showDialog is true.
    if (salesCoinViewModel.showDialog.collectAsState().value) {
        io.drasavia.library.extensions.trace("SalesCoinViewInventory showDialog")
        io.drasavia.utils.compose.AlertNoticeDialog(
            stringResource(id = R.string.ok),
            stringResource(R.string.purchases_completed),
            null,
            stringResource(id = R.string.ok),
            true,
            {
                // Confirming refreshes the coin list first, so the new balance and offers load,
                // and then clears the flag so the dialog leaves composition.
                activity?.let {
                    salesCoinViewModel.getCoinsList(it)
                }
                salesCoinViewModel.dismissAlert()
            },
            {
            },
        )
    }

    // The error dialog shows errorMessage while errorShowDialog is true.
    if (salesCoinViewModel.errorShowDialog.collectAsState().value) {
        io.drasavia.library.extensions.trace("SalesCoinViewInventory errorShowDialog")
        // The overlay is hidden here because a failed purchase never reaches MyCoinsInfo's effect,
        // which otherwise closes it.
        hideLoading()
        io.drasavia.utils.compose.AlertNoticeDialog(
            stringResource(id = R.string.ok),
            salesCoinViewModel.errorMessage,
            null,
            stringResource(id = R.string.ok),
            true,
            {
                // Only clears the flag; no reload is triggered after an error.
                salesCoinViewModel.dismissErrorShowAlert()
            },
            { },
        )
    }

    // A constant key runs this once each time the screen enters composition: it loads the list and
    // shows the sign-in sheet to guests if the sheet isn't already visible.
    LaunchedEffect(true) {
        io.drasavia.library.extensions.trace("SalesCoinViewInventory LaunchedEffect")
        activity?.let {
            salesCoinViewModel.getCoinsList(it)
        }
        if (UserPreference.isGuest()) {
            if (!signInRequestSheetDialog.isVisible) {
                signInRequestSheetDialog.show(mFragmentManager!!)
            }
        }
    }
    // Only the loading state draws anything extra; for error and success the content below is all
    // that renders.
    val state = salesCoinViewModel.currentUiState
    if (state is LoadingUiState) {
        LoadingIndicator()
    } else if (state is UiError) {
    } else if (state is UiSuccess) {
    }

    // One vertical scroll covers the whole page, so the banner, balance and both offer lists
    // scroll together.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        (salesCoinViewModel.bannerItemState.value)?.let {
            val bannerItem = it
            // A null width or height counts as 1. A 750x250 banner gives ratio 3.0, so its height
            // is one third of the screen width; if both are missing the banner is square.
            val ratio = (bannerItem.width ?: 1).toFloat() / (bannerItem.height ?: 1)

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 0.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The banner image takes the full width, with its height set by the ratio, and a
                // tap hands the context to the banner item's own onClick.
                AsyncImage(
                    bannerItem.imgUrl,
                    null,
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(ratio)
                        .clickable { bannerItem.onClick(context) }
                        .background(color = colorResource(id = R.color.t_white)),
                )
            }
        }

        (salesCoinViewModel.inventoryItemState.value)?.let {
            MyCoinsInfo(it)
        }

        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null or empty newbie list skips the whole section, heading included.
            val newbieList = (salesCoinViewModel.newbieItemState.value)
            // The section heading is the first item's description; a null description gives empty
            // text.
            if (newbieList?.isNotEmpty() == true) {
                Spacer(Modifier.height(24.dp))
                commonTextView(
                    newbieList[0].description.orEmpty(),
                    style = DrasaviaTypography2.fromDensity(LocalDensity.current).titleSmall.copy(fontWeight = FontWeight.Bold)
                )

                Spacer(Modifier.height(12.dp))
                // An 8 dp gap goes between newbie rows only, so none follows the last one.
                newbieList.forEachIndexed { index, item ->
                    NewbieCellItemView(item, salesCoinViewModel)
                    if (index != newbieList.lastIndex) {
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }

            // The regular section, including the offerwall row and the store information below,
            // appears only when this list is non-null and non-empty.
            val items = (salesCoinViewModel.normalItemState.value)

            if (items?.isNotEmpty() == true) {
                Spacer(Modifier.height(24.dp))
                commonTextView(
                    items[0].description.orEmpty(),
                    style = DrasaviaTypography2.fromDensity(LocalDensity.current).titleSmall.copy(fontWeight = FontWeight.Bold)
                )

                Spacer(Modifier.height(12.dp))
                // Dividers surround the offerwall row, and each offer adds one after itself, so
                // every row sits between two dividers.
                EasyDivider()
                CellOfferwallView()
                EasyDivider()
                items.forEach { item ->
                    CellItemView(item, salesCoinViewModel)
                    EasyDivider()
                }

                Spacer(Modifier.height(24.dp))
                // Store information and links are shown for every store except PocketComics.
                if (!io.drasavia.core.StoreInfo.getInstance().isPocketComics()) {
                    SalesCoinMainComposeViewParts()
                }
            }
        }
    }
}

/**
 * Shows purchase notes as a bulleted list and links for inquiries, the commercial transaction
 * notice and fund settlement, all opened through the store's scheme.
 */
@Composable
fun SalesCoinMainComposeViewParts() {
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        commonTextView(
            stringResource(R.string.sales_coin_infoTitle),
            color = colorResource(id = R.color.t_light_gray),
            style = DrasaviaTypography2.fromDensity(LocalDensity.current).bodyMedium.copy(fontWeight = FontWeight.Bold)
        )

        Spacer(Modifier.height(7.dp))

        // The resource text is split on the bullet character. Blank pieces, such as the empty
        // string before a leading bullet, are dropped and line breaks are removed, so "・A\n・B"
        // becomes ["A", "B"].
        val text = stringResource(R.string.sales_coin_infoText)
            .split("・")
            .filter { it.isNotBlank() }
            .map {
                it.replace("\n", "")
            }

        // The bullets are added back by makeBulletedList, so the pieces here carry no bullet.
        val annotatedString = makeBulletedList(text)

        Text(
            text = annotatedString,
            color = colorResource(id = R.color.t_light_gray),
        )
        Spacer(Modifier.height(40.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Opens "<prefix>://inquiry" through openScheme.
            commonTextView(
                stringResource(R.string.sales_coin_question),
                modifier = Modifier
                    .clickable {
                        val uri = "${StoreInfo.getInstance().prefixScheme}://inquiry"
                        openScheme(context, uri)
                    },
                color = colorResource(id = R.color.t_light_gray),
                style = DrasaviaTypography2.fromDensity(LocalDensity.current).bodySmall
            )
            Spacer(Modifier.width(16.dp))
            // Opens the in-app webview route with the link from
            // Config.specialCommercialTransaction appended after "webview/".
            commonTextView(
                stringResource(R.string.sales_coin_agreement),
                modifier = Modifier
                    .clickable {
                        val link = Config.specialCommercialTransaction
                        val uri =
                            "${StoreInfo.getInstance().prefixScheme}://webview/$link"
                        openScheme(context, uri)
                    },
                color = colorResource(id = R.color.t_light_gray),
                style = DrasaviaTypography2.fromDensity(LocalDensity.current).bodySmall
            )
        }

        Spacer(Modifier.height(8.dp))

        // The same webview route as above, with Config.fundSettlement as the link; the whole
        // centred line is the tap target.
        commonTextView(
            stringResource(R.string.sales_coin_infoText2),
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    val link = Config.fundSettlement
                    val uri =
                        "${StoreInfo.getInstance().prefixScheme}://webview/$link"
                    openScheme(context, uri)
                },
            color = colorResource(id = R.color.t_light_gray),
            style = DrasaviaTypography2.fromDensity(LocalDensity.current).bodySmall,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(40.dp))
    }
}

/**
 * Builds a bulleted AnnotatedString where each item is its own paragraph and wrapped lines indent
 * to line up after the bullet.
 */
@Composable
fun makeBulletedList(items: List<String>): AnnotatedString {
    val textStyle = DrasaviaTypography2.fromDensity(LocalDensity.current).bodyMedium
    // The text measurer is remembered, so the measured bullet width is only recomputed when the
    // style or measurer changes.
    val measurer = rememberTextMeasurer()
    // Width of the bullet, used to indent wrapped lines
    val width = remember(textStyle, measurer) {
        // The width is in pixels and is converted to sp below, because TextIndent takes a
        // TextUnit.
        measurer.measure("・", textStyle).size.width
    }

    // Only restLine is indented, so the first line starts with the bullet at the margin and later
    // lines start one bullet width in.
    val paraStyle = ParagraphStyle(
        textIndent = TextIndent(
            restLine = with(LocalDensity.current) { width.toSp() },
        )
    )

    // Each withStyle(paraStyle) block becomes a separate paragraph, so ["A", "B"] renders as "・A"
    // and "・B" on their own lines without explicit newlines.
    return buildAnnotatedString {
        items.forEach { s ->
            withStyle(paraStyle) {
                append("・")
                append(s)
            }
        }
    }
}
