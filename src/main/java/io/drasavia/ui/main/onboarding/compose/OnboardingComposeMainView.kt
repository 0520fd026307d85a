/*
 * Runs a four-step onboarding flow in Compose. A host screen draws a background image and a
 * progress bar, then routes between a language picker, a yes/no residence question, a birth-date
 * step and a closing page with terms. Each page gets next and back callbacks from the host, which
 * turns them into navigation calls or, on the last page, into the caller's completion callback.
 * The residence answer decides whether the birth-date step appears at all, and that step refuses
 * to continue when calculateAge gives less than 13. The pages share top-level colour lists that
 * switch their continue buttons between an inactive and an active look.
 */
package io.drasavia.ui.main.onboarding.compose

import android.annotation.SuppressLint
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconToggleButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.drasavia.R
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.LanguageModel
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.common.compose.OnBoardingTerms
import io.drasavia.ui.component.BottomSheetDialogItem
import io.drasavia.ui.compose.ComposeComponents
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.compose.theme.DrasaviaTypography
import io.drasavia.ui.main.onboarding.OnboardingActivity
import io.drasavia.utils.compose.AlertNoticeDialog
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Hosts the whole flow, and onClicked runs only when the final page's start button is tapped. The
 * Scaffold's content padding is never applied, which is why the padding lint warning is
 * suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun OnboardingComposeMainView(onClicked: () -> Unit) {
    val navController = rememberNavController()
    val coroutineScope = rememberCoroutineScope()
    // Holds the name of the route that last moved forward. Each forward callback sets it just
    // before it calls navigate.
    var beforeRoute by remember { mutableStateOf("") }
    Scaffold(
        backgroundColor = Color(R.color.color_MainBackground.toColorFromRes)
    ) {
        // Children stack in order: the background image, then the progress bar, then the NavHost
        // pages. Several pages use transparent backgrounds, so the image and the bar show through
        // them.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            val background = painterResource(id = R.drawable.img_onboarding_background)
            // The view model comes from the current ViewModelStoreOwner, so it survives
            // recomposition. Its language value is what FirstPageView receives.
            var viewModelLanguage: LanguageViewModel = viewModel()
            // The target fraction of the progress bar. Each destination writes it while composing
            // (0.25, 0.5, 0.75 and 1 for the four routes), and animateFloatAsState eases the drawn
            // bar toward the new value instead of jumping.
            var progress by remember { mutableStateOf(0.25f) }
            val animatedProgress by animateFloatAsState(
                targetValue = progress, animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
            )
            // Drawn first so everything else layers above it. ContentScale.Crop fills the whole
            // screen without stretching the image.
            Image(
                painter = background,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // fillMaxSize(0.07f) takes 7% of both the width and the height, so the 200dp bar
                // sits that fraction of the height below the top.
                Spacer(modifier = Modifier.fillMaxSize(0.07f))
                // The bar is 200dp by 8dp. RoundedCornerShape(4) rounds its corners by 4 percent
                // of its size, and the empty semantics block merges the bar's descendants into one
                // accessibility node.
                LinearProgressIndicator(
                    progress = animatedProgress,
                    modifier = Modifier
                        .width(200.dp)
                        .height(8.dp)
                        .clip(RoundedCornerShape(4))
                        .semantics(mergeDescendants = true) {},
                    color = colorResource(id = R.color.color_PrimaryText),
                    backgroundColor = colorResource(
                        R.color.color_SignBackground
                    )
                )
            }
            // Keyed on Unit, so load() runs once when this host enters composition, not on every
            // recomposition. Until the language value is set, FirstPageView receives null and
            // draws nothing.
            LaunchedEffect(key1 = Unit) {
                viewModelLanguage.load()
            }
            // Routes run First → Second, then Second → Third when the answer is true and straight
            // to Final otherwise, then Third → Final. Final ends the flow through onClicked. Every
            // back callback pops one entry, so back from Final returns to whichever of Third or
            // Second led there.
            NavHost(navController, startDestination = "First") {
                composable("First") {
                    progress = 0.25f
                    FirstPageView(
                        viewModelLanguage.language.value, onNextButtonClicked = {
                            beforeRoute = "First"
                            navController.navigate("Second")
                        }, onBackButtonClicked = {
                            navController.popBackStack()
                        })
                }
                composable("Second") {
                    progress = 0.5f
                    // SecondPageView reports only a Boolean, so the branch between the birth-date
                    // step and the final page is decided here in the host.
                    SecondPageView(onNextButtonClicked = { liveInCalifornia ->
                        beforeRoute = "Second"
                        if (liveInCalifornia) {
                            navController.navigate("Third")
                        } else {
                            navController.navigate("Final")
                        }
                    }, onBackButtonClicked = {
                        navController.popBackStack()
                    })
                }
                composable("Third") {
                    progress = 0.75f
                    ThirdPageView(
                        onNextButtonClicked = {
                            beforeRoute = "Third"
                            navController.navigate("Final")
                        }, onBackButtonClicked = {
                            navController.popBackStack()
                        })
                }
                composable("Final") {
                    progress = 1f
                    // The last page does not navigate. Its primary button hands control back to
                    // the caller of OnboardingComposeMainView.
                    FinalPageView(onNextButtonClicked = {
                        onClicked()
                    }, onBackButtonClicked = {
                        navController.popBackStack()
                    })
                }
            }
        }
    }
}

/**
 * Lets the user choose the app language from languageModel's list in a bottom sheet and shows the
 * current choice on an underlined selector. Everything is wrapped in a null check, so nothing
 * renders until languageModel arrives. The label shown is the one stored in MainLanguageViewModel
 * when it is not blank, otherwise initLanguage.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FirstPageView(
    languageModel: LanguageModel?,
    onNextButtonClicked: () -> Unit,
    onBackButtonClicked: () -> Unit
) {
    val currentActivity = LocalContext.current as? Activity
    val underLineColor = colorResource(id = R.color.color_PrimaryText)
    // languageMap maps each language code to its label. avatarItems holds the same labels in list
    // order, each with its index, and feeds the sheet rows. Both are rebuilt on every
    // recomposition.
    var languageMap: HashMap<String, String> = hashMapOf()
    val avatarItems: ArrayList<BottomSheetDialogItem> = arrayListOf()
    // This is only the language part of the locale, such as "en", so it is matched by substring
    // against full codes such as "en-US".
    val systemLanguage = Locale.getDefault().language
    val mainLanguageViewModel: MainLanguageViewModel = viewModel()
    val observeTitle = mainLanguageViewModel.mainLanguage.observeAsState("")
    // Stays null unless a key matches in the selection loop below.
    var initLanguage: String? = null
    if (languageModel != null) {
        languageModel.data.language.forEachIndexed { index, item ->
            languageMap[item.code] = item.label
            avatarItems.add(BottomSheetDialogItem(item.label, null, index))
        }
        // use the supported language that matches the system language, otherwise en-US
        var appLanguageCode = "en-US"
        // Takes the first code that contains the system language, in HashMap iteration order,
        // which is unspecified. With two codes that both contain "zh" and a system language of
        // "zh", either can win. A system language with no matching code keeps "en-US".
        val matchedCode = languageMap.keys.toList().filter { it.contains(systemLanguage) }.getOrNull(0)
        if (matchedCode != null) {
            appLanguageCode = matchedCode
        }
        // Picks initLanguage, the label shown before any manual choice. For a Chinese match it
        // uses the label of the matched code and switches the activity to
        // AppPreference.languageCode. In every other case it takes the label of a code containing
        // AppPreference.languageCode, so the stored preference rather than the system language
        // decides. Because the loop keeps overwriting, the last matching key wins.
        for ((key, value) in languageMap) {
            if (appLanguageCode.contains("zh")) {
                if (key.contains(appLanguageCode)) {
                    initLanguage = value
                    (currentActivity as OnboardingActivity).setLanguage(AppPreference.languageCode)
                }
            } else {
                if (key.contains(AppPreference.languageCode)) {
                    initLanguage = value
                }
            }
        }
        // This scope follows the composable's lifetime. Sheet show and hide are suspend calls, so
        // they must be launched inside it.
        val coroutineScope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
        // Back closes an open sheet first. Only when the sheet is hidden does it reach
        // onBackButtonClicked, which the host maps to popping the navigation stack.
        BackHandler(enabled = true, onBack = {
            if (sheetState.isVisible) {
                coroutineScope.launch {
                    sheetState.hide()
                }
            } else {
                onBackButtonClicked()
            }
        })
        ModalBottomSheetLayout(sheetContent = {
            Box(
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(Color(R.color.color_MainBackground.toColorFromRes))
            ) {
                Box(
                    modifier = Modifier.padding(top = 25.dp), contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top
                    ) {
                        Spacer(modifier = Modifier.height(20.dp))
                        // One 55dp row is drawn per entry in avatarItems, in the order the
                        // languages arrived.
                        for (item in avatarItems) {
                            Box(
                                modifier = Modifier
                                    .height(55.dp)
                                    .clickable {
                                        val title = item.title
                                        // Turns the tapped label back into a code by searching the
                                        // map's values. If two codes share a label, the one the
                                        // search meets first is used.
                                        val code = languageMap.entries.find { it.value == title }?.key
                                        if (code != null) {
                                            // set selected language as app language
                                            appLanguageCode = code
                                            (currentActivity as? OnboardingActivity)?.setLanguage(code)
                                        }
                                        // The label is stored even when no code was found. Storing
                                        // it updates observeTitle, which recomposes the selector
                                        // text with the new choice before the sheet closes.
                                        mainLanguageViewModel.setMainLanguage(title)
                                        coroutineScope.launch {
                                            sheetState.hide()
                                        }
                                    }, contentAlignment = Alignment.CenterStart
                            ) {
                                commonTextView(
                                    item.title!!,
                                    Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                                    color = colorResource(R.color.color_SettingTitle),
                                    style = DrasaviaTypography.factory.s(LocalDensity.current).body
                                )
                            }
                        }
                    }
                }
                // Drawn after the list so it sits on top, centred 15dp from the sheet's top edge.
                // It is an 80dp by 5dp handle whose 50 percent corners make fully rounded ends.
                Divider(
                    color = Color(R.color.color_SettingTitle.toColorFromRes),
                    thickness = 5.dp,
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .align(Alignment.TopCenter)
                        .width(80.dp)
                        .clip(RoundedCornerShape(50))
                )
            }
        }, sheetState = sheetState, sheetBackgroundColor = Color.Transparent, content = {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize().background(Color.Transparent),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This area takes 80% of the height, and the continue button uses what is
                    // left. Inside it, the weight(1f) spacer absorbs spare height, pushing the
                    // selector row toward the bottom.
                    Column(
                        modifier = Modifier.fillMaxWidth().fillMaxHeight(0.8f),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.fillMaxSize(0.3f))
                        Column(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            commonTextView(
                                stringResource(id = R.string.f_linker_under_onBoarding_ask_language_button),
                                Modifier.wrapContentHeight().fillMaxWidth(),
                                style = DrasaviaTypography.factory.s(LocalDensity.current).title,
                                color = colorResource(R.color.color_PrimaryText),
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                            Image(
                                painter = painterResource(id = R.drawable.img_onboarding_choosing_language_logo),
                                contentDescription = null,
                                modifier = Modifier.wrapContentHeight().wrapContentWidth().padding(horizontal = 46.dp),
                                colorFilter = ColorFilter.tint(colorResource(id = R.color.color_Primary))
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        Row(
                            modifier = Modifier
                                .width(175.dp)
                                .wrapContentHeight()
                                .drawBehind {
                                    // underline below the language selector
                                    val strokeWidth = 1.dp.toPx()
                                    // Offsets the line by half the stroke so the whole line stays
                                    // inside the row's bounds. For 1dp at density 3, strokeWidth
                                    // is 3px and the line's centre sits 1.5px above the bottom
                                    // edge.
                                    val y = size.height - strokeWidth / 2
                                    drawLine(
                                        color = underLineColor,
                                        start = Offset(0f, y),
                                        end = Offset(size.width, y),
                                        strokeWidth = strokeWidth
                                    )
                                }
                                .clickable {
                                    // Tapping anywhere on the underlined row opens the language
                                    // sheet.
                                    coroutineScope.launch {
                                        sheetState.show()
                                    }
                                },
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.icon_onboarding_language),
                                contentDescription = null,
                                alignment = Alignment.CenterStart
                            )
                            // Prefers the label saved by a sheet selection. While that is blank,
                            // it falls back to initLanguage, which the selection loop must have
                            // set or the !! throws.
                            commonTextView(
                                observeTitle.value.ifBlank { initLanguage!! },
                                Modifier.wrapContentHeight().wrapContentWidth(),
                                color = colorResource(R.color.color_PrimaryText),
                                style = DrasaviaTypography.factory.s(LocalDensity.current).body
                            )
                            Image(
                                painter = painterResource(id = R.drawable.icon_newdesign_arrow_down),
                                contentDescription = null,
                                alignment = Alignment.CenterStart,
                                colorFilter = ColorFilter.tint(colorResource(id = R.color.color_Primary))
                            )
                        }
                        Spacer(modifier = Modifier.fillMaxHeight(0.16f))
                    }
                    // Continue needs no selection on this page, so it always uses the active
                    // colours. The text colour is passed as the Color's packed value converted to
                    // Long.
                    ComposeComponents.gradientButton(
                        R.string.f_linker_under_onBoarding_ask_button_continue.toStringFromRes,
                        Color(R.color.color_Primary.toColorFromRes).value.toLong(),
                        Brush.horizontalGradient(
                            listOf(
                                Color(R.color.color_GradientPrimary.toColorFromRes),
                                Color(R.color.color_SecondoryPrimary.toColorFromRes)
                            )
                        ),
                        onItemClicked = {
                            onNextButtonClicked()
                        })
                }
            }
        })
    }
}

var languageModel: LanguageModel? = null

/**
 * The yes and no labels are resolved once, when the file's top-level properties are initialised.
 * They keep those strings unless reassigned. SecondPageView builds its own list on each
 * composition instead.
 */
var liveInCaliforniaAsking: Pair<String, String> =
    Pair(
        R.string.f_linker_under_onBoarding_ask_yes_button.toStringFromRes,
        R.string.f_linker_under_onBoarding_ask_no_button.toStringFromRes
    )

/**
 * Lays out radioOptions as one horizontal row of single-choice items and reports the tapped index
 * through onClick. The selection lives in itemIndex, which starts at -1, so nothing is checked
 * until the first tap.
 */
@Composable
fun ComposeRadioButtons(
    radioOptions: List<String>, onClick: (Int) -> Unit
) {
    var selectedOption by remember { mutableStateOf("") }
    var itemIndex by remember { mutableStateOf(-1) }
    Row(
        Modifier
            .fillMaxWidth()
            .height(20.dp)
            .selectableGroup(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
    ) {
        // The whole row (selectable with the radio-button role for accessibility) and the icon
        // button both set itemIndex and call onClick. Tapping the already selected item keeps it
        // selected and calls onClick again with the same index, because onCheckedChange ignores
        // the toggled value.
        radioOptions.forEachIndexed { index, text ->
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(24.dp)
                    .selectable(
                        selected = (index == itemIndex), onClick = {
                            itemIndex = index
                            onClick(itemIndex)
                        }, role = Role.RadioButton
                    )
                    .padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
            ) {
                IconToggleButton(
                    checked = index == itemIndex, onCheckedChange = {
                        itemIndex = index
                        onClick(itemIndex)
                    }, modifier = Modifier.size(24.dp)
                ) {
                    // Swaps between the selected and unselected drawables by comparing this index
                    // with itemIndex. It has no content description, so the text beside it carries
                    // the label.
                    Image(
                        painter = painterResource(id = if (itemIndex == index) R.drawable.op_icon_newdesign_radiobutton_done_bg else R.drawable.op_icon_newdesign_radiobutton_non),
                        contentDescription = null
                    )
                }
                Spacer(modifier = Modifier.width(15.dp))
                commonTextView(
                    text = text,
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    color = colorResource(R.color.color_PrimaryText),
                    style = DrasaviaTypography.factory.s(LocalDensity.current).body
                )
            }
        }
    }
}

/**
 * Gradient pairs for the continue buttons, resolved once at initialisation. The pages copy these
 * lists into remembered state to switch a button between active and inactive.
 */
var activeColors: List<Color> = listOf(
    Color(R.color.color_GradientPrimary.toColorFromRes),
    Color(R.color.color_SecondoryPrimary.toColorFromRes)
)
/**
 * The inactive colour is listed twice because Brush.horizontalGradient needs at least two colours.
 * Two equal stops give a flat fill.
 */
var inActiveColors: List<Color> = listOf(
    Color(R.color.color_InactiveButton.toColorFromRes),
    Color(R.color.color_InactiveButton.toColorFromRes)
)
/**
 * Text colours that go with the gradients above. The pages pass their packed values to
 * gradientButton.
 */
var activeTextButtonColors: Color = Color(R.color.color_Primary.toColorFromRes)
var inActiveTextButtonColors: Color = Color(R.color.color_InactiveButtonText.toColorFromRes)

/**
 * Returns the number of full years between a "yyyy-MM-dd" date and today, or 0 when anything
 * throws. Unparseable text, such as an empty string or ThirdPageView's "-" placeholder, throws
 * ParseException and ends with 0. A null parse result falls back to now, which also gives 0.
 */
fun calculateAge(dateString: String?): Int {
    try {
        // SimpleDateFormat is lenient by default, so out-of-range months or days roll over into
        // later dates instead of failing.
        val birthDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val birthDate = birthDateFormat.parse(dateString) ?: Date()
        val birthCalendar = Calendar.getInstance().apply {
            time = birthDate
        }
        val currentCalendar = Calendar.getInstance()
        val currentYear = currentCalendar[Calendar.YEAR]
        val currentMonth = currentCalendar[Calendar.MONTH]
        val currentDay = currentCalendar[Calendar.DAY_OF_MONTH]


        val birthYear = birthCalendar[Calendar.YEAR]
        val birthMonth = birthCalendar[Calendar.MONTH]
        val birthDay = birthCalendar[Calendar.DAY_OF_MONTH]
        val age = currentYear - birthYear
        // Encodes month and day as month*100+day. Months run 0 to 11 and days never exceed 31, so
        // comparing these keys orders dates within a year. Before this year's birthday, one year
        // is subtracted: a birth key of 715 against a current key of 201 turns a year difference
        // of 14 into 13. On the birthday itself the keys are equal and the full difference stands.
        return if (birthMonth * 100 + birthDay > currentMonth * 100 + currentDay) {
            age - 1
        } else {
            age
        }
    } catch (e: Exception) {
        // The error is only printed. The caller gets 0, which ThirdPageView's check treats as
        // under 13.
        e.printStackTrace()
    }
    return 0
}

/**
 * Asks a yes/no question with ComposeRadioButtons and passes the answer as a Boolean to
 * onNextButtonClicked. The continue button looks inactive and ignores taps until an option is
 * chosen.
 */
@Composable
fun SecondPageView(
    onNextButtonClicked: (Boolean) -> Unit, onBackButtonClicked: () -> Unit
) {
    // The colours start inactive and switch to active on the first selection. They are kept with
    // remember, not rememberSaveable, so a freshly composed page starts inactive again with
    // nothing selected.
    var rememberColors by remember { mutableStateOf(inActiveColors) }
    var rememberTextButtonColors by remember {
        mutableStateOf(inActiveTextButtonColors)
    }
    // Every composition casts the context to OnboardingActivity and reapplies
    // AppPreference.languageCode, so this page must be hosted in that activity.
    val context = LocalContext.current as? Activity
    (context as OnboardingActivity).setLanguage(AppPreference.languageCode)
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Transparent), contentAlignment = Alignment.TopStart
    ) {
        // This order fixes the indices that ComposeRadioButtons reports: the yes label is index 0
        // and the no label is index 1.
        val description: MutableList<String> =
            mutableListOf(
                R.string.f_linker_under_onBoarding_ask_yes_button.toStringFromRes,
                R.string.f_linker_under_onBoarding_ask_no_button.toStringFromRes
            )
        // -1 means no answer yet. The continue button checks this value before navigating.
        var selectedItemIndex by remember { mutableStateOf(-1) }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(0.8f),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.fillMaxSize(0.3f))
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    commonTextView(
                        stringResource(id = R.string.f_linker_under_onBoarding_ask_live_in_america),
                        Modifier
                            .wrapContentHeight()
                            .wrapContentWidth(),
                        color = colorResource(R.color.color_PrimaryText),
                        style = DrasaviaTypography.factory.s(LocalDensity.current).title,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    commonTextView(
                        stringResource(id = R.string.f_linker_under_onBoarding_ask_live_in_america_description),
                        Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .align(Alignment.TopCenter),
                        color = colorResource(R.color.color_PrimaryText),
                        style = DrasaviaTypography.factory.s(LocalDensity.current).description,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // The callback only records the index and turns the button active. Navigation
                // waits for the continue tap.
                ComposeRadioButtons(
                    radioOptions = description,
                    onClick = { index ->
                        selectedItemIndex = index
                        rememberColors = activeColors
                        rememberTextButtonColors = activeTextButtonColors
                    }
                )

                Spacer(modifier = Modifier.fillMaxHeight(0.18f))
            }
            // A tap while selectedItemIndex is still -1 returns from the lambda without
            // navigating.
            ComposeComponents.gradientButton(
                R.string.f_linker_under_onBoarding_ask_button_continue.toStringFromRes,
                rememberTextButtonColors.value.toLong(),
                Brush.horizontalGradient(rememberColors),
                onItemClicked = {
                    if (selectedItemIndex == -1) {
                        return@gradientButton
                    } else {
                        // The answer is true only when the selected index equals the ordinal of
                        // LiveInCaliforniaAsking.YSE, so that enum's order must line up with the
                        // order of description.
                        onNextButtonClicked(LiveInCaliforniaAsking.YSE.ordinal == selectedItemIndex)
                    }
                })
            Spacer(modifier = Modifier.height(16.dp))
            // Plain text made clickable to act as the back control. It calls the host's back
            // callback, which pops one step.
            commonTextView(
                stringResource(R.string.f_linker_under_onBoarding_ask_button_back),
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .clickable {
                        onBackButtonClicked()
                    },
                color = colorResource(R.color.color_PrimaryText),
                style = DrasaviaTypography.factory.s(LocalDensity.current).body
            )
        }
    }
}

/**
 * Collects a birth date through a picker in a bottom sheet. It continues only when calculateAge
 * returns at least 13; below that, or with no parseable date, a notice dialog opens instead.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ThirdPageView(
    onNextButtonClicked: () -> Unit, onBackButtonClicked: () -> Unit
) {
    val underLineColor = colorResource(id = R.color.color_PrimaryText)
    // messageString holds the raw date passed to calculateAge, and message holds the label shown
    // in the field. Both start as "-", which calculateAge cannot parse, so continuing before a
    // pick opens the dialog.
    var messageString by remember { mutableStateOf("-") }
    var message by remember { mutableStateOf("-") }
    // The button is drawn inactive until a non-empty date arrives, but its click still runs the
    // age check either way.
    var rememberColors by remember { mutableStateOf(inActiveColors) }
    var rememberTextButtonColors by remember {
        mutableStateOf(inActiveTextButtonColors)
    }
    val context = LocalContext.current as? Activity
    (context as OnboardingActivity).setLanguage(AppPreference.languageCode)
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Controls whether the notice dialog is shown. Both dialog buttons only close it, leaving the
    // user on this page to pick a date again.
    val openDialog = remember { mutableStateOf(false) }
    if (openDialog.value) {
        AlertNoticeDialog(
            headerTitle = stringResource(R.string.f_linker_under_popup_header_attention),
            bodyMessage = stringResource(R.string.f_linker_under_popup_main_content_note_birth),
            doActiveText = stringResource(R.string.f_linker_under_popup_btn_confirm),
            doCancelText = stringResource(R.string.f_linker_under_popup_header_attention),
            isDoActiveFirst = true,
            onDoActive = {
                openDialog.value = false
            },
            onDoCancel = {
                openDialog.value = false
            }
        )
    }
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(Color(R.color.color_MainBackground.toColorFromRes))
            ) {
                Box(modifier = Modifier.padding(top = 25.dp)) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Spacer(modifier = Modifier.height(20.dp))
                        // The second callback just closes the sheet. The third delivers the picked
                        // label and raw date, updates both fields and sets the button's colours.
                        PkcDatePickerUI("", {
                            coroutineScope.launch {
                                sheetState.hide()
                            }
                        }, { label, date ->
                            // The label under the field shows the picked date in the app locale;
                            // calculateAge parses the raw one.
                            message = label
                            messageString = date
                            // A non-empty date turns the button active. An empty one returns it to
                            // the inactive colours, although the stored values are still replaced.
                            if (date.isNotEmpty()) {
                                rememberColors = activeColors
                                rememberTextButtonColors = activeTextButtonColors
                            } else {
                                rememberColors = inActiveColors
                                rememberTextButtonColors = inActiveTextButtonColors
                            }
                            coroutineScope.launch {
                                sheetState.hide()
                            }
                        })
                    }
                }
                // The same 80dp rounded handle as the language sheet, drawn over the top centre of
                // the picker sheet.
                Divider(
                    color = Color(R.color.color_SettingTitle.toColorFromRes),
                    thickness = 5.dp,
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .align(Alignment.TopCenter)
                        .width(80.dp)
                        .clip(RoundedCornerShape(50))
                )
            }
        }, sheetState = sheetState, sheetBackgroundColor = Color.Transparent, content = {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 20.dp)
                        .background(Color.Transparent),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.fillMaxSize(0.3f))
                    Box(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        commonTextView(
                            stringResource(id = R.string.f_linker_under_onBoarding_date_selector_title),
                            Modifier
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .align(Alignment.TopCenter),
                            color = colorResource(R.color.color_PrimaryText),
                            style = DrasaviaTypography.factory.s(LocalDensity.current).title,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.height(28.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .drawBehind {
                                // underline below the selected date
                                val strokeWidth = 1.dp.toPx()
                                // Keeps the full 1dp stroke inside the column by centring the line
                                // half a stroke above the bottom edge.
                                val y = size.height - strokeWidth / 2
                                drawLine(
                                    color = underLineColor,
                                    start = Offset(0f, y),
                                    end = Offset(size.width, y),
                                    strokeWidth = strokeWidth
                                )
                            }
                    ) {
                        commonTextView(
                            stringResource(id = R.string.f_linker_under_onBoarding_date_of_birth_label),
                            Modifier.height(20.dp).wrapContentWidth(),
                            color = colorResource(R.color.color_PrimaryText),
                            style = DrasaviaTypography.factory.s(LocalDensity.current).body
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // The date label also works as the trigger that opens the picker sheet.
                        commonTextView(
                            message,
                            Modifier
                                .height(24.dp)
                                .clickable {
                                    coroutineScope.launch {
                                        sheetState.show()
                                    }
                                }
                                .fillMaxWidth(),
                            color = colorResource(R.color.color_PrimaryText),
                            style = DrasaviaTypography.factory.s(LocalDensity.current).description
                        )
                    }
                }
                // A second full-size column layered over the form. Its 80% spacer puts the
                // continue button and the back text in the bottom fifth, whatever the form's
                // height.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.fillMaxHeight(0.8f))
                    // The age gate: under 13, including the 0 returned for unparseable input,
                    // opens the dialog. Otherwise the host moves on to Final.
                    ComposeComponents.gradientButton(
                        R.string.f_linker_under_onBoarding_ask_button_continue.toStringFromRes,
                        rememberTextButtonColors.value.toLong(),
                        Brush.horizontalGradient(rememberColors),
                        onItemClicked = {
                            if (calculateAge(messageString) < 13) {
                                openDialog.value = true
                            } else {
                                onNextButtonClicked()
                            }
                        })
                    Spacer(modifier = Modifier.height(16.dp))
                    commonTextView(
                        stringResource(R.string.f_linker_under_onBoarding_ask_button_back),
                        modifier = Modifier.wrapContentHeight().wrapContentWidth().clickable {
                            onBackButtonClicked()
                        },
                        color = colorResource(R.color.color_PrimaryText),
                        style = DrasaviaTypography.factory.s(LocalDensity.current).body
                    )
                }
            }
            BackHandler(enabled = sheetState.isVisible, onBack = {
                coroutineScope.launch {
                    // Back is intercepted only while the sheet is visible, so it closes the sheet
                    // first. When the sheet is hidden, back falls through to navigation.
                    sheetState.hide()
                }
            })
        })
}

/**
 * Shows a completion title, a description and terms text. Below them are a start button, which
 * hands control to the host's completion callback, and a back control, which pops to the previous
 * step.
 */
@Composable
fun FinalPageView(
    onNextButtonClicked: () -> Unit, onBackButtonClicked: () -> Unit
) {
    val currentContext = LocalContext.current
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(fraction = 0.8f)
                    .padding(horizontal = 20.dp)
                    .background(Color.Transparent),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // fillMaxSize(0.36f) reserves 36% of the column's height above the title, a little
                // more than the 30% used on the other pages.
                Spacer(modifier = Modifier.fillMaxSize(0.36f))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    commonTextView(
                        stringResource(id = R.string.f_linker_under_onBoarding_ask_complete_title),
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .align(Alignment.TopCenter),
                        color = colorResource(R.color.color_PrimaryText),
                        style = DrasaviaTypography.factory.s(LocalDensity.current).title,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                commonTextView(
                    stringResource(id = R.string.f_linker_under_onBoarding_ask_complete_description),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = colorResource(R.color.color_SettingSubTitle),
                    textAlign = TextAlign.Center,
                    style = DrasaviaTypography.factory.s(LocalDensity.current).caption
                )
                Spacer(modifier = Modifier.weight(1f))
                DrasaviaTheme {
                    // Link taps go to FinalPageUrlAction with the current context. A null link
                    // becomes an empty string before the call.
                    OnBoardingTerms(onClickLink = { FinalPageUrlAction(this, currentContext)(it.orEmpty()) })
                }
                Spacer(modifier = Modifier.fillMaxHeight(0.07f))
            }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Start always uses the active colours, because nothing has to be chosen on this
                // page.
                ComposeComponents.gradientButton(
                    R.string.f_linker_under_onBoarding_ask_button_start.toStringFromRes,
                    Color(R.color.color_Primary.toColorFromRes).value.toLong(),
                    Brush.horizontalGradient(
                        listOf(
                            Color(R.color.color_GradientPrimary.toColorFromRes),
                            Color(R.color.color_SecondoryPrimary.toColorFromRes)
                        )
                    ),
                    onItemClicked = {
                        onNextButtonClicked()
                    })
                Spacer(modifier = Modifier.height(16.dp))
                commonTextView(
                    stringResource(R.string.f_linker_under_onBoarding_ask_button_back),
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth()
                        .clickable {
                            onBackButtonClicked()
                        },
                    color = colorResource(R.color.color_PrimaryText),
                    style = DrasaviaTypography.factory.s(LocalDensity.current).body
                )
            }
        }
    }
}
