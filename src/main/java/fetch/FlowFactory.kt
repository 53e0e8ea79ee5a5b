package fetch

import app.base.TypeRef
import http.ApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object FlowFactory {
    // A cold flow that runs the call on the IO dispatcher and emits the body read as [respType].
    @JvmStatic
    fun <T> createFlow(request: ApiCall, respType: TypeRef<T>): Flow<T> =
        flow { emit(respType.parse(request.execute())) }.flowOn(Dispatchers.IO)
}
