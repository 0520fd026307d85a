/*
 * Builds the account tab in Compose: a profile header, a coin and ticket card, a settings card and
 * a version footer, stacked in one scrolling column under a fixed title bar. MainAccountView reads
 * ProfileViewModel's current UI state, asks it for fresh profile data on each ON_RESUME, and
 * passes the loaded ProfileData down to each section. CoinInventoryPartsView also asks
 * RecoveryViewModel for coin data and uses it instead of the profile's coins when it reports a
 * positive total. Taps build Intents with FLAG_ACTIVITY_NEW_TASK that open EmptyActivity with a
 * fragment class name under "FRAGMENT", open other activities directly, or open deep links built
 * from the store's scheme prefix.
 */
package io.drasavia.ui.main.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.CategoriesCoin
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.model.ProfileData
import io.drasavia.model.ProfileModel
import io.drasavia.model.item.CoinItem
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.comment.CommentActivity
import io.drasavia.ui.compose.ComposeComponents
import io.drasavia.ui.compose.ObserveLifecycleEvent
import io.drasavia.ui.compose.activity.LoadingUiState
import io.drasavia.ui.compose.activity.UiError
import io.drasavia.ui.compose.activity.UiSuccess
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.ui.main.account.coinhistory.CoinHistoryFragment
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.sign.compose.CustomButton
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import io.drasavia.ui.main.account.setting.SettingsFragment
import io.drasavia.ui.main.account.viewmodel.ProfileViewModel
import io.drasavia.ui.main.account.viewmodel.RecoveryViewModel
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.context
import io.drasavia.utils.openScheme
import io.drasavia.utils.compose.dp as dpFromRes
import io.drasavia.ui.compose.theme.currentTypography
import java.lang.ref.WeakReference

/**
 * Top-level mutable holder that MainAccountView overwrites with its argument on every composition,
 * so it holds the manager of the most recently composed account view and stays null until that
 * first runs. Nothing in this file reads it.
 */
var mFragmentManager: FragmentManager? = null

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun MainAccountView(fragmentManager: FragmentManager, viewModel: ProfileViewModel = viewModel()) {
    // The assignment runs during composition rather than in an effect, so every recomposition
    // repeats the write.
    mFragmentManager = fragmentManager

    // ON_RESUME fires on the first resume and again whenever the host returns to the foreground,
    // for example after AccountActivity or one of the popups started below is closed, so the
    // profile shown here is reloaded after those screens.
    ObserveLifecycleEvent { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                Log.d("LifecycleEventSample", "On Resume")
                // The reload is requested on every resume rather than once at composition so that
                // changes made on other screens show up here; the view model's new currentUiState
                // then recomposes the Scaffold body.
                viewModel.getProfileData()
                lcs(LCS.ACCOUNT)
            }
            else -> Unit
        }
    }

    // The padding values passed to the content lambda are ignored, which is why the lint check for
    // unused Scaffold padding is suppressed above.
    Scaffold(backgroundColor = Color(R.color.bg_profile_or_library_transparent.toColorFromRes)) { _ ->
        when (val uiState = viewModel.currentUiState) {
            is UiSuccess -> {
                // Only a ProfileModel payload is drawn. A UiSuccess that carries any other data
                // type leaves the body empty, and so does any state not matched by the branches
                // below.
                if (uiState.data is ProfileModel) {
                    CombineView(profileData = uiState.data.data)
                }
            }
            is LoadingUiState -> LoadingIndicator()
            is UiError -> LaunchedEffect(Unit) { mainAccountViewEffect(uiState = uiState) }
            else -> {}
        }
    }
}

/**
 * Called from a LaunchedEffect keyed on Unit, so the toast shows once when the error state enters
 * composition and not again on recompositions while that state stays. If the state later leaves
 * UiError and returns to it, the effect runs and the toast shows again.
 */
fun mainAccountViewEffect(uiState: UiError) {
    showToast(uiState.message)
}

/**
 * The title bar stays outside the scrolling column, so it remains pinned while the sections below
 * it scroll. The spacers set fixed gaps of 24, 24, 12, 32 and 24 dp around the sections.
 */
@Composable
fun CombineView(profileData: ProfileData) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.bg_search)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AccountTitleBarView()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(
                    rememberScrollState(),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            AccountPartsView(profileData = profileData)

            Spacer(modifier = Modifier.height(24.dp))

            CoinInventoryPartsView(profileData = profileData)

            Spacer(modifier = Modifier.height(12.dp))

            SettingListPartsView(profileData = profileData)

            Spacer(modifier = Modifier.height(32.dp))

            VersionInfoView()

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * The whole footer is one tap target that calls Config.openAppInPlayStore with the composition's
 * context. indication = null turns off the ripple. A new MutableInteractionSource is created on
 * each composition, which is why that lint warning is suppressed.
 */
@SuppressLint("UnrememberedMutableInteractionSource")
@Composable
fun VersionInfoView() {
    val context = LocalContext.current

    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable(interactionSource = MutableInteractionSource(), indication = null) {
            Config.openAppInPlayStore(context)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // The installed version shown is the literal passed to version_format here; no package
        // info is read.
        commonTextView(text = stringResource(R.string.version_format, "5.11.0"),
            color = colorResource(id = R.color.fg_right_arrow),
            style = DrasaviaTypography2.fromDensity(density = LocalDensity.current).bodySmall)

        // The latest-version line and the store prompt both appear only when
        // AppPreference.latestVersionId is above 203. At 203 or below, the footer shows only the
        // installed version and the 8 dp spacer.
        if (AppPreference.latestVersionId > 203) {
            commonTextView(text = stringResource(R.string.version_latest_format, AppPreference.latestSemanticVersion),
                color = colorResource(id = R.color.fg_right_arrow),
                style = DrasaviaTypography2.fromDensity(density = LocalDensity.current).bodySmall)
        }
        Spacer(modifier = Modifier.height(8.dp))
        if (AppPreference.latestVersionId > 203) {
            commonTextView(text = stringResource(R.string.go_google_play),
                color = colorResource(id = R.color.stroke_button),
                style = DrasaviaTypography2.fromDensity(density = LocalDensity.current).label)
        }
    }
}

/**
 * Draws three fixed rows on one rounded card. Notice and help open deep links made from
 * StoreInfo.instance.prefixScheme plus "://" and a path. Settings opens SettingsFragment inside
 * EmptyActivity.
 */
@Composable
fun SettingListPartsView(profileData: ProfileData) {

    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
            Box (
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = colorResource(id = R.color.bg_card),
                        shape = RoundedCornerShape(8.dp),
                    )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // isBadge is read from AppPreference during composition, using the stored
                    // publish time of the latest notice. On tap, the notice deep link opens first,
                    // and then badgeNoticeNew is called with the current time and true.
                    SettingPartsRowView(
                        painter = painterResource(id = R.drawable.ic_icon_notice),
                        title = stringResource(id = R.string.notice),
                        isBadge = AppPreference.badgeNoticeNew(AppPreference.badgeLatestNoticePublishedAt),
                        onClick = {
                            context.openScheme(StoreInfo.instance.prefixScheme + "://notice")
                            AppPreference.badgeNoticeNew(System.currentTimeMillis(), true)
                        }
                    )

                    // SettingsFragment.getBundle receives true only when the email is non-null and
                    // non-empty, so an empty string is treated like a missing email. If getBundle
                    // returns null, an empty Bundle is used instead, and the fragment's canonical
                    // class name is then added under "FRAGMENT".
                    SettingPartsRowView(
                        painter = painterResource(id = R.drawable.ic_icon_settings_v2),
                        title = stringResource(id = R.string.setting),
                        isBadge = false,
                        onClick = {
                            val bundle = SettingsFragment.getBundle(profileData.profile.email != null && profileData.profile.email!!.isNotEmpty())
                                ?: Bundle()
                            bundle.putString("FRAGMENT", SettingsFragment::class.java.canonicalName)
                            val reference = WeakReference(this@Column.context)
                            val intent = Intent(reference.get(), EmptyActivity::class.java)
                            intent.putExtras(bundle)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            reference.get()?.startActivity(intent)
                        }
                    )

                    // The help row only opens a deep link; it has no badge and passes no extras.
                    SettingPartsRowView(
                        painter = painterResource(id = R.drawable.ic_icon_help_v2),
                        title = stringResource(id = R.string.help),
                        isBadge = false,
                        onClick = {
                            context.openScheme(StoreInfo.instance.prefixScheme + "://help")
                        }
                    )
                }
            }
    }
}

/**
 * Draws a 56 dp tappable row: icon, optional dot, title, and a weighted spacer that pushes the
 * right arrow to the end. The title also serves as the icon's content description.
 */
@Composable
fun SettingPartsRowView(painter: Painter, title: String, isBadge: Boolean = false, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable {
                onClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        Image(
            painter = painter,
            contentDescription = title,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.fg_account_common)))

        // When isBadge is true, the dot is anchored to a 12 dp spacer after the icon. A badged
        // row's title therefore sits 12 dp further right than an unbadged one: icon, 12 dp, 8 dp,
        // title, compared with icon, 8 dp, title.
        if (isBadge) {
            BadgedBox(badge = {
                Badge(modifier = Modifier
                    .size(6.dp),
                    backgroundColor = colorResource(id = R.color.fg_error))
            }) {
                Spacer(modifier = Modifier.width(12.dp))
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        commonTextView(text = title,
            color = colorResource(id = R.color.fg_account_common),
            style = DrasaviaTypography2.fromDensity(density = LocalDensity.current).body)

        // This weight(1f) spacer takes whatever width the fixed pieces leave, so long titles push
        // against the arrow rather than moving it.
        Spacer(modifier = Modifier.weight(1f))
        Image(painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.fg_right_arrow))
        )
        Spacer(modifier = Modifier.width(16.dp))
    }
}

/**
 * Chooses which CoinItem to show, then lays out the coin card. The card holds the coin details,
 * the purchase and offerwall buttons, rental tickets, and optional daily mission and bonus rows.
 * It ends with either a sign-up prompt for guests or a viewing-history row for members.
 */
@Composable
fun CoinInventoryPartsView(profileData: ProfileData, viewModel: RecoveryViewModel = hiltViewModel()) {

    // Holds the chosen coin item across recompositions. The item is reassigned on every
    // composition below, and the click lambdas read it only when tapped, so they always send the
    // most recent choice.
    var profileDataCoinState by remember { mutableStateOf<CoinItem?>(null) }

    // Prefer the freshly loaded coins over the profile's when they are available
    profileDataCoinState = if (!UserPreference.isGuest) {
        // A fetch is triggered only when UserPreference.isGuest is false. The effect is keyed on
        // the profile's total, so it runs on first composition and again whenever a reloaded
        // profile reports a different total, for example a change from 120 to 150.
        LaunchedEffect(profileData.profile.inventory.coin.totalCoins) {
            viewModel.getData()
        }
        // collectAsState is called only in the non-guest branch, so a guest never subscribes to
        // updateData.
        val updatedProfileDataCoinState by viewModel.updateData.collectAsState()
        // Worked case: if the profile total is 120 and updateData reports a total of 0, the
        // profile's item is kept; if updateData reports 150, its item replaces the profile's. A
        // null updateData value also keeps the profile's item, and the !! is reached only after
        // the null check.
        if (updatedProfileDataCoinState != null &&
            updatedProfileDataCoinState?.totalCoins!! > 0) {
            trace("#### TEST check profileDataCoinState : $updatedProfileDataCoinState")
            updatedProfileDataCoinState as CoinItem
        }
        else
            profileData.profile.inventory.coin
    } else
        profileData.profile.inventory.coin

    // The guest layout below follows the profile's guest flag, while the fetch above follows
    // UserPreference.isGuest; the two values come from separate sources.
    val isGuest = profileData.profile.guest

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
            Box (
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = colorResource(id = R.color.bg_card),
                        shape = RoundedCornerShape(8.dp),
                    )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(16.dp))

                    DrasaviaTheme {
                        // checkNotNull throws IllegalStateException if no coin item was chosen.
                        // The first lambda opens coin history inside EmptyActivity, and the second
                        // opens the coin exchange popup; both pass along the coin item currently
                        // shown.
                        CoinDetails(
                            checkNotNull(profileDataCoinState),
                            {
                                val bundle = Bundle()
                                // COIN_HISTORY_CODE carries the enum constant's name, the string
                                // "COIN_HISTORY", rather than the enum itself.
                                bundle.putString(CoinHistoryFragment.COIN_HISTORY_CODE, CategoriesCoin.COIN_HISTORY.name)
                                bundle.putParcelable(CoinHistoryFragment.COIN_ITEM, profileDataCoinState)
                                bundle.putString("FRAGMENT", CoinHistoryFragment::class.java.canonicalName)
                                val reference = WeakReference(this@Column.context)
                                val intent = Intent(reference.get(), EmptyActivity::class.java)
                                intent.putExtras(bundle)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                reference.get()?.startActivity(intent)
                            },
                            {
                                // If the scope's context is null, the tap does nothing.
                                val context = WeakReference(this@Column.context).get()
                                if (context != null) {
                                    val intent = Intent(context, ComposePopupActivity::class.java)
                                    // PROFILE_DATA_COINS carries the same item shown on the card,
                                    // so the popup starts from the refreshed total whenever that
                                    // one was chosen over the profile's.
                                    intent.putExtras(bundleOf(
                                        "intentPopupType" to ComposePopupActivity.POPUP_TYPE_COIN_EXCHANGE,
                                        ComposePopupActivity.PROFILE_DATA_COINS to profileDataCoinState))
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                }
                            }
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    GetCoinsRow()

                    Spacer(modifier = Modifier.height(16.dp))

                    EasyDivider()

                    DrasaviaTheme {
                        // The ticket count always comes from the profile, even when the coin
                        // figures came from RecoveryViewModel.
                        RentalTicketRow(profileData.profile.inventory.countOfTickets)
                    }

                    EasyDivider()

                    // The daily mission and daily bonus rows depend only on Config flags read at
                    // composition. Each opens ComposePopupActivity with just the popup type as a
                    // string extra, "daily_mission" here and "daily_bonus" in the next row.
                    if (Config.enableDailyMission) {
                        SettingPartsRowView(
                            painter = painterResource(id = R.drawable.currency_icon_dailymission),
                            title = stringResource(id = R.string.daily_mission),
                            isBadge = false,
                            onClick = {
                                val context = WeakReference(this@Column.context).get()
                                if (context != null) {
                                    val intent = Intent(context, ComposePopupActivity::class.java)
                                    intent.putExtras(bundleOf("intentPopupType" to "daily_mission"))
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                }
                            }
                        )
                    }

                    if (Config.enableDailyBonus) {
                        SettingPartsRowView(
                            painter = painterResource(id = R.drawable.ic_account_daily_bonus),
                            title = stringResource(id = R.string.daily_bonus),
                            isBadge = false,
                            onClick = {
                                val context = WeakReference(this@Column.context).get()
                                if (context != null) {
                                    val intent = Intent(context, ComposePopupActivity::class.java)
                                    intent.putExtras(bundleOf("intentPopupType" to "daily_bonus"))
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                }
                            }
                        )
                    }

                    when {
                        // The two branches cover both values of isGuest. Guests get a divider and
                        // the sign-up prompt. Members get a history row that opens CommentActivity
                        // with fragmentType "history" and code "recent".
                        isGuest -> {
                            EasyDivider()

                            Spacer(modifier = Modifier.height(12.dp))

                            SignUpView()

                            Spacer(modifier = Modifier.height(12.dp))
                        }
                        !isGuest -> {
                            SettingPartsRowView(
                                painter = painterResource(id = R.drawable.ic_icon_history),
                                title = stringResource(id = R.string.recent_my_view_history),
                                isBadge = false,
                                onClick = {
                                    val context = WeakReference(this@Column.context).get()
                                    if (context != null) {
                                        val intent = Intent(context, CommentActivity::class.java)
                                        intent.putExtras(bundleOf(
                                            "fragmentType" to "history",
                                            "code" to "recent"))
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(intent)
                                    }
                                }
                            )
                        }
                    }
                }
            }
    }
}

/**
 * Two weight-1 buttons split the width left after 40 dp of horizontal padding and the 20 dp
 * spacer. For a 360 dp wide row that leaves 300 dp, so each button gets 150 dp.
 */
@Composable
fun GetCoinsRow() {

    Row(modifier = Modifier.fillMaxWidth()
        .height(42.dp)
        .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically) {

        // Opens PurchaseCoinListFragment through EmptyActivity, with the class name under
        // "FRAGMENT". The list puts bg_gradient_end first, so that color starts on the left and
        // bg_gradient_start ends on the right.
        CustomGradientButtonWithIcon(text = stringResource(id = R.string.get_coins),
            textColor = Color(R.color.white.toColorFromRes),
            gradient = Brush.horizontalGradient(
                listOf(Color(R.color.bg_gradient_end.toColorFromRes), Color(R.color.bg_gradient_start.toColorFromRes))
            ),
            iconPainter = painterResource(id = R.drawable.ic_coin_2),
            onClick = {
                val bundle = Bundle()
                bundle.putString("FRAGMENT", PurchaseCoinListFragment::class.java.canonicalName)
                val reference = WeakReference(this@Row.context)
                val intent = Intent(reference.get(), EmptyActivity::class.java)
                intent.putExtras(bundle)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                reference.get()?.startActivity(intent)
            }
        )

        Spacer(modifier = Modifier.width(20.dp))

        // The offerwall click event is logged before the deep link opens. If the scope's context
        // is null, the safe call skips the link, but the event has already been logged.
        OutlinedButton(modifier = Modifier
            .wrapContentHeight()
            .weight(1f)
            .height(42.dp),
            shape = RoundedCornerShape(20.dp),
            border = BorderStroke(1.dp, colorResource(id = R.color.stroke_button)),
            colors = ButtonDefaults.outlinedButtonColors(Color.Transparent),
            onClick = {
                nclick(NClick.OFFERWALL)
                this@Row.context?.openScheme(StoreInfo.instance.prefixScheme + "://offerwall")
            }) {
            commonTextView(text = stringResource(id = R.string.get_coin_from_winks_cpc),
                color = colorResource(id = R.color.fg_button),
                style = DrasaviaTypography2.fromDensity(density = LocalDensity.current).body)
        }
    }
}

/**
 * The gradient is painted on the Text rather than the Button. With zero content padding, the Text
 * fills the button's width and height, so the gradient covers the whole face. The function needs a
 * RowScope because the button takes weight(buttonWeight) of the enclosing row. When textStyle is
 * not passed, it is derived from the local density.
 */
@Composable
fun RowScope.CustomGradientButtonWithIcon(text: String,
                                           textColor: Color,
                                           textStyle: TextStyle? = DrasaviaTypography2.fromDensity(density = LocalDensity.current).button,
                                           gradient: Brush,
                                           horizontal: Int = 0,
                                           iconPainter: Painter?,
                                           buttonWeight: Float = 1f,
                                           height: Int = 42,
                                           cornersize: Int = 20,
                                          onClick: () -> Unit) {
    // Zero default elevation keeps the gradient button flat, with no shadow under it.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp
    )

    Button(
        onClick = onClick,
        shape = RoundedCornerShape(cornersize.dp),
        contentPadding = PaddingValues(0.dp, 0.dp),
        elevation = elevation,
        modifier = Modifier
            .wrapContentHeight()
            .weight(buttonWeight)
            .height(height.dp)
            .padding(horizontal = horizontal.dp)
    ) {
        // The inline-content key is iconPainter.toString(); with a null painter the key is the
        // string "null". The placeholder is then 0 by 0 and nothing is drawn in it, so the label
        // still begins with the separating space.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(gradient)
                .fillMaxHeight()
                .wrapContentHeight(), inlineContent = mapOf(
                iconPainter.toString() to InlineTextContent(
                    Placeholder(
                        width = if (iconPainter == null) dpFromRes(0) else dpFromRes(16),
                        height = if (iconPainter == null) dpFromRes(0) else dpFromRes(16),
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                    )
                ) {
                    if (iconPainter != null) {
                        Image(painter = iconPainter, contentDescription = null)
                    }
                }
            ),
            color = textColor,
            textAlign = TextAlign.Center,
            style = textStyle!!,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            text = buildAnnotatedString {
            // The icon comes first, then a space, then the label. The Text is limited to one line
            // with an ellipsis, so long labels are cut off instead of wrapping.
            appendInlineContent(iconPainter.toString())
            append(" ")
            append(text)
        })
    }
}

/**
 * Sign-up prompt for guests. The label takes weight 0.6 and the button 0.4 of the width left after
 * 24 dp of padding and the 8 dp spacer. For example, a 268 dp row leaves 236 dp, which splits into
 * 141.6 dp for the label and 94.4 dp for the button.
 */
@Composable
fun SignUpView() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.Center
        ) {
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 74.dp)
                        .background(
                            color = colorResource(id = R.color.bg_divider),
                            shape = RoundedCornerShape(8.dp),
                        )
                        .padding(start = 12.dp, end = 12.dp, top = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    commonTextView(text = stringResource(id = R.string.sign_up_please),
                        color = colorResource(id = R.color.fg_account_signup),
                        style = DrasaviaTypography2.fromDensity(density = LocalDensity.current).label,
                        modifier = Modifier.weight(0.6f)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Logs the sign-up click, then opens AccountActivity on the SIGNUP fragment
                    // with both show flags set to true. iconPainter is null, so the button shows
                    // text only.
                    CustomGradientButtonWithIcon(text = stringResource(id = R.string.sign_up_btn),
                        textColor = Color(R.color.white.toColorFromRes),
                        gradient = Brush.horizontalGradient(
                            listOf(Color(R.color.bg_gradient_end.toColorFromRes), Color(R.color.bg_gradient_start.toColorFromRes))
                        ),
                        buttonWeight = 0.4f,
                        iconPainter = null,
                        onClick = {
                            nclick(NClick.SIGNUP)
                            val context = WeakReference(this@Row.context).get()
                            if (context != null) {
                                val intent = Intent(context, AccountActivity::class.java)
                                intent.putExtras(bundleOf(
                                    AccountActivity.FRAGMENT_INTENT_KEY to "SIGNUP",
                                    AccountActivity.IS_SHOW_SIGNUP to true,
                                    AccountActivity.IS_SHOW_WARRING_POPUP to true))
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            }
                        }
                    )
                }
        }
}

/**
 * The left column shows the label and ticket count in a 76 dp block. SpaceBetween pushes the issue
 * button to the far end when it is shown.
 */
@Composable
fun RentalTicketRow(countOfTickets: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.height(76.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            commonTextView(text = stringResource(id = R.string.rental_ticket),
                color = colorResource(id = R.color.fg_account_common),
                style = currentTypography().subtitle)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.drawable.view_icon_ticket_grey),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.fg_account_common)),
                    modifier = Modifier.size(32.dp)
                )

                Spacer(Modifier.width(4.dp))

                commonTextView(text = countOfTickets.toString(),
                    color = colorResource(id = R.color.fg_account_common),
                    style = currentTypography().bodySmall)
            }
        }

        // The issue button exists only when Config.rentWithTicketPagePath is non-empty. The path
        // is passed to openScheme as is, without the store scheme prefix that the notice and help
        // links add.
        if (Config.rentWithTicketPagePath.isNotEmpty()) {
            val context = LocalContext.current

            OutlinedButton(
                onClick = {
                    nclick(NClick.RENTAL_WITH_TICKET_LAUNCH)
                    context.openScheme(Config.rentWithTicketPagePath)
                },
                shape = RoundedCornerShape(20.dp),
                border = BorderStroke(1.dp, colorResource(id = R.color.fg_divider)),
                modifier = Modifier.height(40.dp),
                colors = ButtonDefaults.outlinedButtonColors(Color.Transparent),
            ) {
                commonTextView(text = stringResource(id = R.string.rental_ticket_issue),
                    color = colorResource(id = R.color.fg_account_common),
                    style = DrasaviaTypography2.fromDensity(density = LocalDensity.current).button)
            }
        }
    }
}

/**
 * Writes the global Config.rentWithTicketPagePath so the issue button appears in the preview, with
 * a count of 100. This changes shared Config state for anything else read in the same preview
 * process.
 */
@PreviewLightDark
@Composable
fun PreviewRentalTicketRow() {
    Config.rentWithTicketPagePath = "test"
    DrasaviaTheme {
        RentalTicketRow(100)
    }
}

/**
 * Header with the avatar, name and user id. Members also get a change-info button, and guests get
 * a sign-in button below the row.
 */
@Composable
fun AccountPartsView(profileData: ProfileData) {

    val isGuest = profileData.profile.guest

    // The safe cast makes currentActivity null when the composition's context is not an Activity.
    val currentActivity = LocalContext.current as? Activity

    // The result callback is empty, so nothing is read back. The refresh after returning comes
    // from MainAccountView's ON_RESUME reload.
    val startForResult = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(72.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {

            // The avatar URL comes from UserPreference, not from profileData, and bg_image is
            // shown if loading fails. Taps launch AccountActivity only when UserPreference.isGuest
            // is false.
            AsyncImage(model = UserPreference.avatarImageUrl, contentDescription = "",
                error = painterResource(id = R.drawable.bg_image),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(72.dp)
                    .clip(shape = CircleShape)
                    .clickable {
                        if (!UserPreference.isGuest) {
                            startForResult.launch(Intent(currentActivity, AccountActivity::class.java))
                        }
                    })

            Spacer(modifier = Modifier.width(12.dp))

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                val accountPartsTextStyle = DrasaviaTypography2.fromDensity(density = LocalDensity.current).title.copy()
                // Guests see the guest_of_account string. Members see their nickname, cut to one
                // line with an ellipsis.
                commonTextView(text = if (isGuest) stringResource(id = R.string.guest_of_account) else profileData.profile.nickname,
                    color = colorResource(id = R.color.fg_account_common),
                    style = accountPartsTextStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // The user id is appended after a space in both cases, with signed_out as the
                // prefix for guests and user_id_format for members. The id is concatenated onto
                // user_id_format, not passed to it as a format argument.
                commonTextView(
                    text = stringResource(id = if (isGuest) R.string.signed_out else R.string.user_id_format) + " " + profileData.profile.userId,
                    color = colorResource(id = R.color.fg_user_id),
                    style = DrasaviaTypography2.fromDensity(density = LocalDensity.current).caption
                )

                if (!isGuest) {
                    Spacer(modifier = Modifier.height(2.dp))
                    CustomButton(text = stringResource(id = R.string.change_my_information),
                        textStyle = DrasaviaTypography2.fromDensity(density = LocalDensity.current).caption.copy(fontWeight = FontWeight(400)),
                        contentPadding = PaddingValues(12.dp, 4.dp),
                        border = BorderStroke(1.dp, color = colorResource(id = R.color.fg_divider)),
                        textColor = colorResource(id = R.color.fg_user_id),
                        onClick = {
                            startForResult.launch(Intent(currentActivity, AccountActivity::class.java))
                        }
                    )
                }
            }

        }

        // Both branches open AccountActivity on SIGNIN with the warning popup flag set. They
        // differ only in IS_SHOW_SIGNUP, which is true when StoreInfo.instance.isPocketComics is
        // set and false otherwise. The sign-in click is logged before either branch runs.
        if (isGuest ) {
            Spacer(modifier = Modifier.height(8.dp))

            ComposeComponents.gradientButton(
                text = stringResource(id = R.string.login_text_body),
                horizontal = 0,
                height = 38,
                onClick = {
                    nclick(NClick.SIGNIN)
                    if ((StoreInfo.instance.isPocketComics)) {
                        val context = WeakReference(this@Column.context).get()
                        if (context != null) {
                            val intent = Intent(context, AccountActivity::class.java)
                            intent.putExtras(bundleOf(
                                AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                                AccountActivity.IS_SHOW_SIGNUP to true,
                                AccountActivity.IS_SHOW_WARRING_POPUP to true))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                    } else {
                        val context = WeakReference(this@Column.context).get()
                        if (context != null) {
                            val intent = Intent(context, AccountActivity::class.java)
                            intent.putExtras(bundleOf(
                                AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN",
                                AccountActivity.IS_SHOW_SIGNUP to false,
                                AccountActivity.IS_SHOW_WARRING_POPUP to true))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                    }
                }
            )
        }
    }
}

/**
 * Full-width divider in the bg_divider color, used between rows of the coin card.
 */
@Composable
fun EasyDivider() {
    Divider(modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = R.color.bg_divider))
}

/**
 * Pinned 48 dp bar. spacedBy with CenterHorizontally centers the single title horizontally.
 */
@Composable
fun AccountTitleBarView() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(colorResource(id = R.color.bg_profile_or_library_transparent)),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        commonTextView(text = stringResource(id = R.string.my_account_1),
            color = colorResource(id = R.color.fg_account_common),
            style = DrasaviaTypography2.fromDensity(density = LocalDensity.current).title)
    }
}
