package support

import app.base.TypeRef
import http.ApiCall
import kotlinx.coroutines.flow.Flow

// The protobuf call's response flow, under the name some callers use.
object FlowFactory {
    @JvmStatic
    fun <T> toFlow(tag: String, message: String, type: TypeRef, request: ApiCall, respType: TypeRef): Flow<T> =
        fetch.FlowFactory.createFlow(request, respType)
}

object ParserFactory {
    @JvmStatic
    fun forType(type: Class<*>): TypeRef = TypeRef.of(type)
}
