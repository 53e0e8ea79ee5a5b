/*
 * Generic load result: a list of items on success, or an error code with an optional message.
 */
package ad.express

interface LoadCallback<T> {
    fun onSuccess(dataList : List<T>)
    fun onError(errorCode : Int , message : String?)
}
