/*
 * Extension helpers that turn numbers into display strings, round values to a chosen number of
 * decimals, and scale byte counts into units. FormatUtil repeats some of them as plain functions.
 */
package app.util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Formatter
import java.util.Locale
import kotlin.math.pow

/**
 * 24 × 60 × 60 × 1000.
 */
const val MILLIS_PER_DAY = 86_400_000L

/**
 * A new Formatter is created per call, in the default locale.
 */
fun Double.formatDouble(): String = Formatter().format(MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""), this).toString()

fun Float.formatFloat(): String = String.format(MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""), this)

/**
 * Scales by one hundredth in float, so 1234 is formatted as 12.34.
 */
fun Int.formatPercentInt(): String = Formatter().format(MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""), this * 0.01f).toString()

/**
 * The Long is converted to float first, which keeps only about seven significant digits.
 */
fun Long.formatPercentLong(): String = Formatter().format(MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""), this * 0.01f).toString()

/**
 * @return 是否含小数
 */
fun Float.hasFraction(): Boolean = !(this % 1 == 0f)

/**
 * The regex must match the whole string, not just part of it.
 */
fun String.isNumeric(): Boolean = MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "").toRegex().matches(this)

/**
 * 浮点数保留小数点位数
 *
 * @param newScale 保留小数点位数
 * @param roundingMode 舍入模式
 * @return 格式化后的浮点数
 */
fun Double.roundDouble(newScale: Int, roundingMode: RoundingMode = RoundingMode.FLOOR): Double {
    // The base pattern gets one '#' per decimal place, and newScale of 0 or less adds none because
    // the range is empty.
    var pattern = MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")
    for (i in 1..newScale) {
        pattern = "${pattern}#"
    }
    return DecimalFormat(pattern, DecimalFormatSymbols(Locale.ROOT)).apply {
        // FLOOR rounds toward negative infinity, so negative values move away from zero.
        setRoundingMode(roundingMode)
    }.format(this).toDouble()
}

/**
 * 浮点数保留小数点位数
 *
 * @param newScale 保留小数点位数
 * @param roundingMode 舍入模式
 * @return 格式化后的浮点数
 */
fun Float.roundFloat(newScale: Int, roundingMode: RoundingMode = RoundingMode.FLOOR): Float {
    var pattern = MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")
    for (i in 1..newScale) {
        pattern = "${pattern}#"
    }
    return DecimalFormat(pattern, DecimalFormatSymbols(Locale.ROOT)).apply {
        setRoundingMode(roundingMode)
    }.format(this).toFloat()
}

fun Long.formatByteSize(): String {
    // Zero and negative sizes return a fixed string.
    return if (this <= 0) MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "") else {
        val units = arrayOf(
            MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""),
            MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""),
            MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""),
            MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""),
            MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")
        ) // 单位数组
        // This is the base-1024 logarithm: 1,572,864 gives about 2.06, so the index is 2 and the
        // value shown is 1,572,864 / 1024² = 1.5.
        val log10 = Math.log10(this.toDouble()) / Math.log10(1024.0) // 计算当前数值能被1024整除的次数
        val index = log10.toInt() // 取整数部分作为单位数组的索引
        // With five units, the index can only reach values below 1024⁵.
        return String.format(MccMcc795c.A544oooo0oA_2.A0oo42oooA("", ""), this / 1024.0.pow(index.toDouble()), units[index])
    }
}

/** The format helpers above under the object name that callers use. */
object FormatUtil {
    fun formatPercentLong(value: Long) = value.formatPercentLong()
    /**
     * Despite the name, this formats a percentage, dividing the value by 100.
     */
    fun formatInt(value: Int) = value.formatPercentInt()
    fun formatFloat(value: Float) = value.formatFloat()
    /**
     * Uses the default FLOOR rounding.
     */
    fun roundFloat(value: Float, newScale: Int) = value.roundFloat(newScale)
    fun roundDouble(value: Double, newScale: Int) = value.roundDouble(newScale)
}
