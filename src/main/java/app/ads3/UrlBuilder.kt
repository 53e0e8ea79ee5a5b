/*
 * Builds a request URL by collecting route fields into a query map, URL-encoding every key and
 * value as UTF-8, and attaching the joined query to a base URL. buildUrl only assembles the map
 * and passes it to appendQuery, which picks a separator by checking the base URL and leaves the
 * final concatenation to UrlJoiner.
 */
package app.ads3

import app.ads3.UrlJoiner
import app.util2.StringTable as StringCodec
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * 将查询参数构建到字符串中
 * 用例：将参数添加到基础urL。
 */
object UrlBuilder {

    @JvmField
    val TAG = StringCodec.decode("", "")

    /**
     * @param baseUrl      基本请求url
     * @param date         日期
     * @param fromCity     出发城市
     * @param toCity       到达城市
     * @param fromCityCode 出发城市代码
     * @param toCityCode   到达城市代码
     * @param platCode     平台代码
     * @param refId        来源标识
     **/
    @Throws(UnsupportedEncodingException::class)
    fun buildUrl(
        baseUrl: String,
        date: String,
        fromCity: String,
        toCity: String,
        fromCityCode: String,
        toCityCode: String,
        platCode: String = StringCodec.decode("", ""),
        refId: String = StringCodec.decode("", "")
    ): String {
        // mapOf keeps insertion order, so parameters appear in this order; if two decoded keys are
        // equal, the later entry replaces the earlier one.
        val params = mapOf(
            StringCodec.decode("", "") to date,
            StringCodec.decode("", "") to fromCity,
            StringCodec.decode("", "") to toCity,
            StringCodec.decode("", "") to fromCityCode,
            StringCodec.decode("", "") to toCityCode,
            StringCodec.decode("", "") to platCode,
            StringCodec.decode("", "") to refId,
        )
        return appendQuery(baseUrl, params)
    }

    @Throws(UnsupportedEncodingException::class)
    fun appendQuery(baseUrl: String, params: Map<String, String>): String {
        // An empty map returns the base URL unchanged, with no separator added.
        if (params.isEmpty()) return baseUrl
        // Each key and value is encoded on its own and paired with '=' before the pairs are joined
        // with the decoded delimiter.
        val query = params.entries.joinToString(StringCodec.decode("", "")) { (k, v) ->
            "${encode(k)}=${encode(v)}"
        }
        // The choice depends only on whether the base URL contains the decoded marker anywhere,
        // not on where it appears.
        val separator = if (baseUrl.contains(StringCodec.decode("", "")))
            StringCodec.decode("","")
        else
            StringCodec.decode("","")
        return UrlJoiner.join(baseUrl, separator, query)
    }

    /**
     * URLEncoder applies form encoding, so a space becomes '+' rather than %20; passing the
     * charset by name is what declares UnsupportedEncodingException.
     */
    @Throws(UnsupportedEncodingException::class)
    fun encode(value: String): String =
        URLEncoder.encode(value, StandardCharsets.UTF_8.toString())
}
