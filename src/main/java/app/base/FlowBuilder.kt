@file:JvmName("FlowBuilder")

package app.base

import fetch.FlowFactory
import flows.FlowType
import http.ApiCall
import kotlin.jvm.internal.Intrinsics
import strings.StringTable
import app.base.TypeRef

// Turns the request into a response flow; the type must have been resolved.
fun <T> buildFetchFlow(
    tag: String,
    message: String,
    type: TypeRef<T>?,
    request: ApiCall,
    respType: TypeRef<T>
): FlowType<T> {
    Intrinsics.checkNotNullExpressionValue(type, StringTable.get(tag, message))
    return FlowFactory.createFlow(request, respType)
}

// The same, for a call whose response type is the type argument.
inline fun <reified T> ApiCall.buildFetchFlow(): FlowType<T> = FlowFactory.createFlow(this, TypeRef.of(T::class.java))
