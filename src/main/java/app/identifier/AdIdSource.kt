package app.identifier

/**
 * @description 数据来源接口
 */
interface AdIdSource {
    // 获取数据
    fun fetch(getter: IdGetter?)
    // 数据是否可获取
    fun isAvailable(): Boolean
}
