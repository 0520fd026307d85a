package io.drasavia.library.extensions

import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private fun localeOf(localeCode: String?): Locale =
    if (localeCode.isNullOrEmpty()) Locale.getDefault() else Locale.forLanguageTag(localeCode.replace('_', '-'))

fun Date?.formatDate(localeCode: String?, pattern: String? = null): String = formatDate(localeOf(localeCode), pattern)

@JvmName("formatDateOf")
fun formatDate(date: Date?, localeCode: Locale, pattern: String? = null): String = date.formatDate(localeCode, pattern)

fun Date?.formatDate(localeCode: Locale, pattern: String? = null): String {
    this ?: return ""
    val format = if (pattern != null) SimpleDateFormat(pattern, localeCode) else DateFormat.getDateInstance(DateFormat.MEDIUM, localeCode)
    return format.format(this)
}

fun Date?.formatDateTime(localeCode: String?, isKorean: Boolean, isPocketComics: Boolean = false): String =
    formatDateTime(localeOf(localeCode), isKorean, isPocketComics)

fun Date?.formatDateTime(locale: Locale, isKorean: Boolean, isPocketComics: Boolean = false): String {
    this ?: return ""
    val format = when {
        isKorean -> SimpleDateFormat("yyyy.MM.dd HH:mm", locale)
        isPocketComics -> SimpleDateFormat("yyyy/MM/dd HH:mm", locale)
        else -> DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale)
    }
    return format.format(this)
}

fun getDayInMonth(month: Int, year: Int): Int = Calendar.getInstance().run {
    clear()
    set(year, month - 1, 1)
    getActualMaximum(Calendar.DAY_OF_MONTH)
}

fun Number.formatCurrency(): String = NumberFormat.getNumberInstance().format(this)

val Number.formatSupportCount: String
    get() = NumberFormat.getNumberInstance().format(this)

@JvmName("formatSupportCountOf")
fun Number.getFormatSupportCount(): String = formatSupportCount

val String.formatSupportCount: String
    get() = Regex("\\d+").replace(this) { it.value.toLong().formatSupportCount }
