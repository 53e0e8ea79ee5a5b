/*
 * Small coroutine helpers: typed flows from an ApiCall and a scope tied to a lifecycle.
 */
package base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import net.ApiCall

inline fun <reified T> ApiCall.asFlow(): Flow<T> = toFlow(T::class.java)

/**
 * lifecycleScope is cancelled when the owner's lifecycle is destroyed.
 */
fun LifecycleOwner.scope(): CoroutineScope = lifecycleScope
