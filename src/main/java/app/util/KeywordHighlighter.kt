/*
 * Builds a SpannableString copy of a text in which keyword matches are coloured with a
 * ForegroundColorSpan, for either one key or a list of keys.
 */
package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

object KeywordHighlighter {
    /**
     * 高亮关键字
     *
     * @param desc  要显示处理的文本
     * @param key   需要高亮的关键字
     * @param textColor 高亮颜色
     * @return 处理后的富文本
     */
    fun highlightKey(desc: String, key: String, textColor: Int): SpannableString {
        // An empty key returns unstyled text instead of matching at index 0.
        if (!TextUtils.isEmpty(key)) {
            val spannableString = SpannableString(desc)
            val span = ForegroundColorSpan(textColor)
            // Only the first occurrence is coloured. For example, with desc "abcab" and key "ab",
            // only positions 0 to 2 are coloured and the later "ab" stays plain.
            val start = spannableString.indexOf(key)
            // 文本中没有关键字时不设置高亮
            if (start >= 0) {
                spannableString.setSpan(
                        span,
                        start,
                        start + key.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannableString
        } else {
            return SpannableString(desc)
        }
    }

    /**
     * 高亮多个关键字
     *
     * @param desc  要显示处理的文本
     * @param keys  需要高亮的多个关键字
     * @param textColor 高亮颜色
     * @return 处理后的富文本
     */
    fun highlightKeys(desc: String, keys: List<String>?, textColor: Int): SpannableString {
        // A null list returns the plain text, and an empty list gives the same result by skipping
        // the loop.
        if (keys != null) {
            val spannableString = SpannableString(desc)
            for (key in keys) {
                // A new span is created for each key, because attaching the same span object again
                // would move it rather than add a second span.
                val span = ForegroundColorSpan(textColor)
                // Each key is searched independently in the full text, so overlapping keys each
                // get their own span over the same characters.
                val start = spannableString.indexOf(key)
                // 文本中没有关键字时不设置高亮
                if (start >= 0) {
                    spannableString.setSpan(
                            span,
                            start,
                            start + key.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            return spannableString
        } else {
            return SpannableString(desc)
        }
    }
}
