/*
 * Turns an ApiCall into a Flow of the given type through the fetch package's factory.
 */
package app.net

import app.base.TypeRef
import kotlinx.coroutines.flow.Flow
import net.ApiCall

object FlowFactory {
    @JvmStatic
    fun <T> build(call: ApiCall, type: TypeRef<T>): Flow<T> = fetch.FlowFactory.createFlow(call.toHttpCall(), type)
}
