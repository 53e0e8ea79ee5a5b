package support

import app.base.TypeRef
import http.ApiCall
import kotlinx.coroutines.flow.Flow

// The protobuf call's response flow, under the name some callers use.
object FlowFactory {
    @JvmStatic
    fun <T> toFlow(tag: String, message: String, type: TypeRef<T>, request: ApiCall, respType: TypeRef<T>): Flow<T> =
        fetch.FlowFactory.createFlow(request, respType)
}

object ParserFactory {
    @JvmStatic
    fun <T> forType(type: Class<T>): TypeRef<T> = TypeRef.of(type)
}
