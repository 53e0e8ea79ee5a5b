/*
 * Keeps a check-in cycle's state in PreferenceStore and derives per-step amounts from a lazily
 * built table. The table gives the first step a fixed FIRST_STEP_VALUE and each later step a
 * shrinking share of what is left of TOTAL_SUM. Daily counts default to 9 and are treated as
 * refreshed once the stored time falls on an earlier calendar day. startPeriod must run before
 * elapsedDays, isExpired and daysUntilExpiry return anything but their defaults. Balance and the
 * digit history are read-modify-write updates, and two helpers format money and highlight text.
 */
package app.checkin

import Analytics.PreferenceStore
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat
import app.util.TimeUtils
import app.util2.StringTable
import java.util.Calendar
import java.util.Formatter

/**
 * 打卡配额管理器
 *
 * 功能：
 *   - 实现7天打卡周期
 *   - 动态计算打卡金额
 *   - 管理打卡次数限制
 */
object QuotaManager {

    // -------------------------------------------------------------------------
    // 常量定义
    // -------------------------------------------------------------------------

    /** 存储键名 */
    @JvmField val KEY_UNUSED_A = StringTable.decode("", "")
    @JvmField val KEY_LAST_START = StringTable.decode("", "")
    @JvmField val KEY_EXPIRY_TIME = StringTable.decode("", "")
    @JvmField val KEY_UNUSED_B = StringTable.decode("", "")
    @JvmField val KEY_DIGITS = StringTable.decode("", "")
    @JvmField val KEY_LONG_TIME = StringTable.decode("", "")
    @JvmField val KEY_DAY_COUNT = StringTable.decode("", "")
    @JvmField val KEY_BALANCE = StringTable.decode("", "")
    @JvmField val KEY_UNUSED_C = StringTable.decode("", "")

    /** 数学常量 */
    const val TOTAL_SUM = 9900
    /**
     * Amounts here and in the table are in hundredths, which the logging divides by 100f for
     * display, so 7990 is shown as 79.9.
     */
    const val FIRST_STEP_VALUE = 7990
    const val MAX_INDEX = 70
    const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L

    // -------------------------------------------------------------------------
    // 公共方法
    // -------------------------------------------------------------------------

    val table: Map<Int, Int> by lazy {
        // The lazy table is built on first access, with one entry for each step from 0 through
        // MAX_INDEX, giving 71 entries in all.
        val intervals = mutableListOf<Int>()
        for (step in 0..MAX_INDEX) {
            val prevSum = intervals.sum()
            // Only step 0 takes the fixed first value. Every later step divides the part of
            // TOTAL_SUM that is still unassigned by the step's divisor.
            val value = if (intervals.size < 1) {
                FIRST_STEP_VALUE
            } else {
                val remaining = TOTAL_SUM - prevSum
                // For example, step 1 gets (9900 - 7990) / 5 = 382. Step 2 then gets (9900 - 8372)
                // / 5 = 305.
                remaining / stepForTime(step)
            }
            // Integer division eventually gives 0, and can give a negative value once the sum
            // passes TOTAL_SUM. In those cases the step is set to 1, so every entry is at least 1.
            intervals += if (value >= 1) value else 1
            val totalSum = (prevSum + (if (value >= 1) value else 1)) / 100f
            Logging.LogHolder.Log2.log("\u6b21\u6570:" + step + ",\u548c:" + totalSum +
                    ",\u672c\u6b21\u6570\u503c:" + (if (value >= 1) value else 1) / 100f)
        }
        // The list index becomes the map key, so the keys run from 0 to 70.
        intervals.mapIndexed { idx, num -> idx to num }.toMap()
    }

    /**
     * 根据序号返回步长
     */
    fun stepForTime(time: Int): Int {
        return when {
            // Steps 0 to 5 divide by 5, steps 6 to 10 divide by 10, and all later steps divide by
            // 15.
            time <= 5 -> 5
            time <= 10 -> 10
            else -> 15
        }
    }
    /** 检查是否过期 */
    fun isExpired(): Boolean {
        val expiryTime = PreferenceStore.instance.getLong(KEY_EXPIRY_TIME, 0)
        // A stored value of 0 means no period has started, and that never counts as expired.
        return expiryTime != 0L && expiryTime <= System.currentTimeMillis()
    }

    /** 获取考虑的剩余打卡次数 */
    fun remainingCount(): Int {
        // 上次记录不在今天时，次数视为 9
        val last = PreferenceStore.instance.getLong(KEY_LONG_TIME, 0)
        val count = PreferenceStore.instance.getInt(KEY_DAY_COUNT, 9)

        // A last time of 0 falls in 1970, so it counts as a past day and yields 9.
        return if (isPastDay(last)) 9 else count
    }

    /**
     * 计算下一次打卡的金额（分）
     */
    fun tableValue(time: Int): Int {
        // An index outside 0 to 70 has no entry and falls back to 1.
        val value = table[time] ?: 1
        
        Logging.LogHolder.Log2.log(app.format.StringFormatter.concat("", time.toString(), "", value.toString()))
        return value
    }

    /** 检查是否还有剩余打卡次数 */
    fun hasRemaining(): Boolean {
        return remainingCount() > 0
    }

    /** 检查激活周期内是否还有次数 */
    fun hasDayCount(): Boolean {
        // Unlike hasRemaining, this reads the raw stored count without the new-day refresh.
        return PreferenceStore.instance.getInt(KEY_DAY_COUNT, 9) > 0
    }

    /** 获取已使用的天数 */
    fun elapsedDays(): Int {
        val now = System.currentTimeMillis()
        val start = PreferenceStore.instance.getLong(KEY_LAST_START, 0)
        // With no start recorded, or a start in the future, the result is 0.
        return if (start != 0L && start <= now) {
            val startDay = TimeUtils.truncateToHour(now)
            val endDay = TimeUtils.truncateToHour(start)
            ((startDay - endDay) / MILLIS_PER_DAY).toInt()
        } else 0
    }

    /** 重置打卡状态 */
    fun reset() {
        PreferenceStore.instance.putInt(KEY_DAY_COUNT, 9)
    }

    /** 追加打卡天数记录 */
    fun appendDigit(day: Int) {
        val current = PreferenceStore.instance.getString(KEY_DIGITS, "")
        // The day is appended as its decimal text. loadDigits reads one value per character, so
        // only single-digit days come back unchanged; 12 is read back as 1 and 2.
        PreferenceStore.instance.putString(KEY_DIGITS, current + day)
    }

    /** 加载所有打卡记录 */
    fun loadDigits(): List<Int> {
        val digitsStr = PreferenceStore.instance.getString(KEY_DIGITS, "")
        return if (digitsStr.isNullOrEmpty()) emptyList()
        else digitsStr.map { it.digitToInt() }
    }

    /** 添加打卡总金额 */
    fun addBalance(add: Long): Long {
        val current = PreferenceStore.instance.getLong(KEY_BALANCE, 0)
        val newTotal = current + add
        PreferenceStore.instance.putLong(KEY_BALANCE, newTotal)
        return newTotal
    }

    /** 减少打卡次数 */
    fun decrementDayCount() {
        val minusC = PreferenceStore.instance.getInt(KEY_DAY_COUNT, 9) - 1
        // The count is clamped so that it never goes below 0.
        val count = if (minusC < 0) 0 else minusC
        PreferenceStore.instance.putInt(KEY_DAY_COUNT, count)
    }

    /** 开始新的打卡周期 */
    fun startPeriod() {
        val now = System.currentTimeMillis()
        PreferenceStore.instance.putLong(KEY_LAST_START, now)

        // 计算到期时间（7天后）
        val expiry = TimeUtils.truncateToHour(
            now + 7 * MILLIS_PER_DAY
        )
        // The expiry is passed through TimeUtils.truncateToHour, so it can sit slightly before
        // exactly 7 days from now.
        PreferenceStore.instance.putLong(KEY_EXPIRY_TIME, expiry)
    }

    /** 查询到期天数 */
    fun daysUntilExpiry(): Int {
        val expiryTime = PreferenceStore.instance.getLong(KEY_EXPIRY_TIME, 0)
        // With no period started, the result is 6.
        if (expiryTime == 0L) return 6
        val remaining = expiryTime - System.currentTimeMillis()
        // The result is floored, so 6.5 days left reports 6.
        return if (remaining <= 0) 0 else (remaining / MILLIS_PER_DAY)
            .toInt()
    }

    /** 格式化金额显示 */
    fun formatMoney(money: Long): String {
        // The amount is converted from hundredths to a float before formatting.
        val yuan = money * 0.01f
        return Formatter().format(StringTable.decode("", ""), yuan).toString()
    }

    fun isPastDay(pre: Long): Boolean {
        val tmp = Calendar.getInstance().apply {
            timeInMillis = pre
        }
        val now = Calendar.getInstance()

        // The check is true only when the current year is later, or the year matches and the day
        // of year is later. A timestamp in the future gives false.
        return when {
            now[Calendar.YEAR] > tmp[Calendar.YEAR] -> true
            now[Calendar.YEAR] == tmp[Calendar.YEAR] &&
                    now[Calendar.DAY_OF_YEAR] > tmp[Calendar.DAY_OF_YEAR] -> true
            else -> false
        }
    }

    /**
     * 文本高亮
     */
    fun highlightText(context: Context, colorRes: Int, srcContent: String, targetText: String): SpannableString {
        val resources = context.resources
        val theme = context.theme
        val span = ForegroundColorSpan(
            ResourcesCompat.getColor(resources, colorRes, theme)
        )
        val spannableString = SpannableString(srcContent)
        // Only the first occurrence is highlighted. An empty target is found at 0 and produces a
        // zero-length span.
        val start = srcContent.indexOf(targetText)
        val end = start + targetText.length
        // 目标文本不存在时不设置高亮
        if (start >= 0) {
            spannableString.setSpan(
                span,
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return spannableString
    }

}
