/*
 * Builds a three-column date picker in Jetpack Compose from endless scrolling lists for month, day
 * and year, and turns the picked date into a locale-formatted string. PkcDatePickerUI keeps the
 * chosen year, month and day in state. DateSelectionSection lays out the three columns, and each
 * InfiniteItemsPicker reports its highlighted row when scrolling starts or stops. On OK the day is
 * checked against getDayInMonth and the date is formatted with formatDate. Any other locale's
 * short month name in the result is then swapped for the app locale's, and onSelectedDate receives
 * both the display text and the raw year-month-day string.
 */
package io.drasavia.ui.main.onboarding.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.library.extensions.formatDate
import io.drasavia.library.extensions.getDayInMonth
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.compose.theme.DrasaviaTypography2
import io.drasavia.utils.compose.dp
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * These are read once, when the file-level values are first initialized. Calendar.MONTH is
 * zero-based, so currentMonth is 0 for January, while currentDay starts at 1.
 */
val currentYear = Calendar.getInstance().get(Calendar.YEAR)
val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
/**
 * These give 101 year labels and 31 day labels. The start indexes in DateSelectionSection depend
 * on these sizes, so changing a range means redoing that arithmetic.
 */
val years = (1950..2050).map { it.toString() }
val days = (1..31).map { it.toString() }

@Composable
fun CustomDatePickerDialog(
    label: String,
    onDismissRequest: () -> Unit,
    onSelectedDate: (String, String) -> Unit,
) {

}

@Composable
fun DateSelectionSection(
    onYearChosen: (String) -> Unit, onMonthChosen: (String) -> Unit,
    onDayChosen: (String) -> Unit
) {
    // Each endless list starts near its middle, one row before the current value,
    // since the second visible row is the selected one.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        // Int.MAX_VALUE / 2 is 1073741823, which leaves 3 over 12. With currentMonth 4 the start
        // row is 1073741823 and the row below it is 1073741824, and 1073741824 % 12 = 4, the fifth
        // name. This holds only while displayMonthsNames has twelve entries.
        InfiniteItemsPicker(
            modifier = Modifier
                .fillMaxWidth(0.4f),
            items = displayMonthsNames,
            firstIndex = Int.MAX_VALUE / 2 - 4 + currentMonth,
            onItemSelected = onMonthChosen
        )
        Spacer(modifier = Modifier.weight(1f))
        // 1073741823 divides by 31 exactly, so the row below the start, 1073741822 + currentDay,
        // falls on index currentDay - 1, whose label is currentDay itself. For example, day 15
        // sits at index 14.
        InfiniteItemsPicker(
            modifier = Modifier
                .fillMaxWidth(0.2f),
            items = days,
            firstIndex = Int.MAX_VALUE / 2 - 2 + currentDay,
            onItemSelected = onDayChosen
        )
        Spacer(modifier = Modifier.weight(1f))
        // 1073741823 leaves 16 over 101. With currentYear 2024 the row below the start is
        // 1073741823 - 1966 + 2024, which is 74 modulo 101, and years[74] is "2024". Years outside
        // 1950..2050 wrap to another label.
        InfiniteItemsPicker(
            modifier = Modifier
                .fillMaxWidth(0.4f),
            items = years,
            firstIndex = Int.MAX_VALUE / 2 - 1967 + currentYear,
            onItemSelected = onYearChosen
        )
    }
}

/**
 * Shows Int.MAX_VALUE rows that cycle through items, so the list seems endless in both directions
 * from a middle start. The row just under the first visible one is the selection. The caller's
 * modifier sizes each label, not the list.
 */
@Composable
fun InfiniteItemsPicker(
    modifier: Modifier = Modifier,
    items: List<String>,
    firstIndex: Int,
    onItemSelected: (String) -> Unit,
) {
    val listState = rememberLazyListState(firstIndex)
    // Starts on the label of the row below firstIndex, which matches what the list shows before
    // any scroll. items must not be empty, or the modulo divides by zero.
    val currentValue = remember { mutableStateOf(items[(firstIndex + 1) % items.size]) }

    val isScrolling = listState.isScrollInProgress
    // The key flips when scrolling starts and when it stops, and the effect also runs on first
    // composition, so the start value is reported at once. It then animates the first visible row
    // to offset zero, so a list left between rows settles with whole rows in place.
    LaunchedEffect(!isScrolling) {
        onItemSelected(currentValue.value)
        listState.animateScrollToItem(listState.firstVisibleItemIndex)
    }

    // The height is 13% of the space the parent offers, which limits how many rows show at once.
    Box(
        modifier = Modifier.fillMaxHeight(0.13f),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            items(Int.MAX_VALUE) { i ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val index = i % items.size

                    // Writes the selection during composition whenever the row under the first
                    // visible one is built. The effect above reads this value when scrolling
                    // changes state.
                    if (i == listState.firstVisibleItemIndex + 1) {
                        currentValue.value = items[index]
                    }

                    Spacer(modifier = Modifier.height(6.dp))
                    // The selected row is fully opaque and the others are faded to 30%.
                    Text(
                        text = items[index], modifier = modifier.alpha(
                            if (i == listState.firstVisibleItemIndex + 1) 1f else .3f
                        ), color = colorResource(R.color._0x00996f), textAlign = TextAlign.Center,
                        style = DrasaviaTypography2.create(LocalDensity.current).textStyle
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                }
            }
        }
    }
}


/**
 * Hosts the picker columns and the Cancel and OK links. The chosen values are held here and only
 * read when OK is pressed.
 */
@SuppressLint("SimpleDateFormat")
@Composable
fun PkcDatePickerUI(
    label: String,
    onDismissRequest: () -> Unit,
    onSelectedDate: (String, String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        // These start from today, but each picker's first effect overwrites them with its shown
        // label. From then on chosenMonth holds a one-based month.
        val chosenYear = remember { mutableStateOf(currentYear) }
        val chosenMonth = remember { mutableStateOf(currentMonth) }
        val chosenDay = remember { mutableStateOf(currentDay) }

        // The month name is mapped back to its position plus one, so January gives 1. A name
        // missing from displayMonthsNames gives 0.
        DateSelectionSection(
            onYearChosen = {
                chosenYear.value = it.toInt()
            },
            onMonthChosen = {
                chosenMonth.value = (displayMonthsNames.indexOf(it) + 1)
            },
            onDayChosen = {
                chosenDay.value = it.toInt()
            }
        )

        Spacer(modifier = Modifier.height(30.dp))

        Box(modifier = Modifier
            .fillMaxWidth()
            .height(44.dp), contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ClickableText(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 20.dp),
                    text = AnnotatedString(stringResource(R.string.cancel)),
                    onClick = {
                        onDismissRequest.invoke()
                    },
                    style = TextStyle(
                        color = colorResource(id = R.color.colorLink_1),
                        fontSize = 16.dp(),
                        textAlign = TextAlign.Center,
                        lineHeight = 24.dp()
                    )
                )
                ClickableText(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 20.dp, end = 12.dp),
                    text = AnnotatedString(stringResource(R.string.ok)),
                    onClick = {
                        try {
                            // Rejects a day beyond the count getDayInMonth reports for the chosen
                            // month and year, and shows a toast without calling onSelectedDate.
                            if (getDayInMonth(
                                    chosenMonth.value, chosenYear.value
                                ) < chosenDay.value
                            ) {
                                showToast(getToStringFromRes(R.string.onboard_select_day_wrong))
                                return@ClickableText
                            }
                            // The fields are not zero-padded, for example 2024-3-7.
                            // SimpleDateFormat's default lenient parse still reads this with
                            // yyyy-MM-dd. This raw text is the second value given to
                            // onSelectedDate.
                            val date = "${chosenYear.value}-${chosenMonth.value}-${chosenDay.value}"

                            val convertDate = SimpleDateFormat(
                                "yyyy-MM-dd"
                            ).parse(date)!!.formatDate(
                                AppPreference.getLocaleCode()
                            )

                            // These are the short month names in four locales for the chosen
                            // one-based month, used to find whichever one formatDate put in the
                            // text.
                            val tw = taiwanMonths[chosenMonth.value - 1]
                            val ge = germanyMonths[chosenMonth.value - 1]
                            val fr = franceMonths[chosenMonth.value - 1]
                            val us = usMonths[chosenMonth.value - 1]

                            var convertDate2 = convertDate

                            // Replaces the first of the other three locales' names that is found,
                            // checked in the order written, with the app locale's short name. A
                            // locale other than these four leaves the formatted text as it is.
                            when (AppPreference.getLocaleCode()) {
                                Locale.US -> {
                                    if (convertDate.contains(tw)) {
                                        convertDate2 = convertDate2.replace(tw, us)
                                    } else if (convertDate.contains(ge)) {
                                        convertDate2 = convertDate2.replace(ge, us)
                                    } else if (convertDate.contains(fr)) {
                                        convertDate2 = convertDate2.replace(fr, us)
                                    }
                                }

                                Locale.TAIWAN -> {
                                    if (convertDate.contains(us)) {
                                        convertDate2 = convertDate2.replace(us, tw)
                                    } else if (convertDate.contains(ge)) {
                                        convertDate2 = convertDate2.replace(ge, tw)
                                    } else if (convertDate.contains(fr)) {
                                        convertDate2 = convertDate2.replace(fr, tw)
                                    }
                                }

                                Locale.GERMANY -> {
                                    if (convertDate.contains(tw)) {
                                        convertDate2 = convertDate2.replace(tw, ge)
                                    } else if (convertDate.contains(us)) {
                                        convertDate2 = convertDate2.replace(us, ge)
                                    } else if (convertDate.contains(fr)) {
                                        convertDate2 = convertDate2.replace(fr, ge)
                                    }
                                }

                                Locale.FRANCE -> {
                                    if (convertDate.contains(tw)) {
                                        convertDate2 = convertDate2.replace(tw, fr)
                                    } else if (convertDate.contains(ge)) {
                                        convertDate2 = convertDate2.replace(ge, fr)
                                    } else if (convertDate.contains(us)) {
                                        convertDate2 = convertDate2.replace(us, fr)
                                    }
                                }
                            }

                            onSelectedDate.invoke(convertDate2, date)
                        } catch (e: Exception) {
                            // Any exception, such as a parse error or an out-of-range month index,
                            // is only logged, and onSelectedDate is not called.
                            e.printStackTrace()
                        }
                    },
                    style = TextStyle(
                        color = colorResource(id = R.color.colorLink_1),
                        fontSize = 16.dp(),
                        textAlign = TextAlign.Center,
                        lineHeight = 24.dp()
                    )
                )

            }
        }
    }
}

/**
 * These getters rebuild the lists from DateFormatSymbols on every read, so displayMonthsNames
 * follows the current app locale each time it is used.
 */
val displayMonthsNames: List<String>
    get() = getLocaleForMonthsFullNames(AppPreference.getLocaleCode())
val taiwanMonths: List<String>
    get() = getLocaleForMonths(Locale.TAIWAN)
val usMonths: List<String>
    get() = getLocaleForMonths(Locale.US)
val germanyMonths: List<String>
    get() = getLocaleForMonths(Locale.GERMANY)
val franceMonths: List<String>
    get() = getLocaleForMonths(Locale.FRANCE)

/**
 * Returns the locale's abbreviated month names with blank entries dropped. This removes the empty
 * thirteenth slot that Gregorian DateFormatSymbols holds, leaving twelve names.
 */
fun getLocaleForMonths(locale: Locale): List<String> {
    val dfs = DateFormatSymbols(locale)
    val sss = ArrayList<String>()
    dfs.shortMonths.forEach {
        if (it.isNotBlank()) sss.add(it)
    }
    return sss.toList()
}

/**
 * Applies the same filtering as getLocaleForMonths, but to full month names. The month picker and
 * the name-to-number lookup both rely on it giving twelve names in calendar order.
 */
fun getLocaleForMonthsFullNames(locale: Locale): List<String> {
    val dfs = DateFormatSymbols(locale)
    val sss = ArrayList<String>()
    dfs.months.forEach {
        if (it.isNotBlank()) sss.add(it)
    }
    return sss.toList()
}
