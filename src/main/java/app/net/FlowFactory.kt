package app.net

import app.base.TypeRef
import kotlinx.coroutines.flow.Flow
import net.ApiCall

object FlowFactory {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> build(call: ApiCall, type: TypeRef): Flow<T> = fetch.FlowFactory.createFlow(call.toHttpCall(), type)
}
