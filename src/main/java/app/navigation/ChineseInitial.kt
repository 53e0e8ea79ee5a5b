/*
 * Maps a string to the uppercase first letter of its first character's first pinyin reading, or to
 * a StringTable value when that character has none.
 */
package app.navigation

import pinyin.PinyinUtils
import app.util2.StringTable
import java.util.Locale

// 取字符串第一个汉字拼音的首字母（大写），无法转换时返回默认值
fun getInitial(chinese:String): String {
    // An empty string throws here, because chinese[0] needs at least one character.
    val pinyins = PinyinUtils.getPinyins(chinese[0])  //只取第一个字符
    return if (pinyins != null) {
        val pinyin = pinyins[0][0].toString().uppercase(Locale.ROOT)
        pinyin
    } else StringTable.decrypt("", "")
}
/**
 * Both functions would compile to a static getInitial(String) in the same file class, so the
 * extension is renamed to initialOf on the JVM to avoid the clash.
 */
@JvmName("initialOf")
fun String.getInitial(): String = getInitial(this)
