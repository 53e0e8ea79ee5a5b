package app.base

interface ResultCallback<T> {
    /**
     * 成功回调
     * @param data 返回的数据，可选参数
     */
    fun onSuccess(data: T? = null)

    /**
     * 失败回调
     */
    fun fail()
}
