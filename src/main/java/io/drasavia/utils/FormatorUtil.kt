/*
 * Turns view counts into short strings with one decimal place and a B, M or K suffix. Digits past
 * the first decimal are dropped rather than rounded.
 */
package io.drasavia.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat

fun createDecimalFormat(): DecimalFormat = DecimalFormat("#.#").apply {
    // FLOOR truncates, so 1,999 gives 1.9K rather than 2.0K; the minimum of one fraction digit
    // makes 1,000 print as 1.0K.
    roundingMode = RoundingMode.FLOOR
    minimumFractionDigits = 1
    maximumFractionDigits = 1
}

val Long.formatViewCount: String
    get() {
        val decimalFormat = createDecimalFormat()
        val valueDouble = this.toDouble()
        // Thresholds are checked from largest to smallest. Values below 1000, negatives included,
        // are printed whole with the default locale's grouping.
        return when {
            valueDouble >= 1000000000 -> "${decimalFormat.format(valueDouble / 1000000000)}B"
            valueDouble >= 1000000 -> "${decimalFormat.format(valueDouble / 1000000)}M"
            valueDouble >= 1000 -> "${decimalFormat.format(valueDouble / 1000.0)}K"
            else -> NumberFormat.getInstance().format(this)
        }
    }

@JvmName("formatViewCountOf")
fun Long.getFormatViewCount(): String = formatViewCount

@JvmName("formatViewCountFor")
fun getFormatViewCount(count: Long): String = count.formatViewCount
