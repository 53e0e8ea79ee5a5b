package app.train

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * JSON序列化/反序列化工具类
 *
 * 封装 Gson 的 JSON 解析操作，统一处理解析异常。
 */
object JsonHelper {
    private val gson = Gson()

    fun flightInfoToJson(flightInfo: FlightInfo): String {
        return gson.toJson(flightInfo)
    }

    /**
     * 从 JSON 字符串中提取项列表
     *
     * @param jsonString JSON 格式的响应字符串
     * @return AppConfigParser 列表，解析失败返回空列表
     */
    fun parseItems(jsonString: String): List<AppConfigParser> {
        return parseResponse(jsonString)?.items ?: emptyList()
    }

    /**
     * 解析 JSON 字符串为响应对象
     *
     * @param jsonString JSON 格式的响应字符串
     * @return 解析后的 AdLoadListener 对象，解析失败返回 null
     */
    fun parseResponse(jsonString: String): AdLoadListener? {
        return try {
            gson.fromJson(jsonString, AdLoadListener::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 将 AdLoadListener 对象序列化为 JSON 字符串
     *
     * @param response 响应对象
     * @return JSON 格式字符串
     */
    fun responseToJson(response: AdLoadListener): String {
        return gson.toJson(response)
    }

    /**
     * 获取响应中的错误信息
     *
     * 响应不成功时提取 message 字段作为错误描述信息。
     *
     * @param response 响应对象
     * @return 错误消息，成功或响应为空时返回 null
     */
    fun getErrorMessage(response: AdLoadListener?): String? {
        return if (!isSuccess(response) && response != null) response.message else null
    }

    /**
     * 判断响应是否成功
     *
     * @param response 响应对象
     * @return true 表示 status == 1 且状态码 == 200
     */
    fun isSuccess(response: AdLoadListener?): Boolean {
        return response != null && response.status == 1 && response.code == 200
    }
}
