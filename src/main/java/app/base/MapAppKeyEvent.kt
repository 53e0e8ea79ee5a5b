package app.base

/**
 * 地图 AppKey 事件
 *
 * @param mapAppKey AppKey 字符串
 */
data class MapAppKeyEvent(val mapAppKey: String){
    /**
     * 获取 AppKey 文本
     */
    fun getMapAppKeyText(): String = mapAppKey
}
