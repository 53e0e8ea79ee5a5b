package pinyin

import net.sourceforge.pinyin4j.PinyinHelper

// A character's pinyin readings (pinyin4j), or null when it has none.
object PinyinUtils {
    @JvmStatic
    fun getPinyins(c: Char): Array<String>? = PinyinHelper.toHanyuPinyinStringArray(c)
}
