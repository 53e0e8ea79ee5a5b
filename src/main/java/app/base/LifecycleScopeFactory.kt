/*
 * Hands back the coroutine scope bound to a lifecycle owner, so work launched in it is cancelled
 * when that owner's lifecycle is destroyed. Every entry point funnels into create. create ignores
 * tag, message and owner and reads only lifecycleOwner.
 */
package app.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

// The coroutine scope of a lifecycle owner (the first three arguments are the decompiled null-check's leftovers).
object LifecycleScopeFactory {
    @JvmStatic
    fun create(tag: String = "", message: String = "", owner: Any? = null, lifecycleOwner: LifecycleOwner): CoroutineScope =
        lifecycleOwner.lifecycleScope

    @JvmStatic
    fun createScope(tag: String, message: String, owner: Any?, lifecycleOwner: LifecycleOwner) = create(tag, message, owner, lifecycleOwner)

    @JvmStatic
    fun scopeOf(tag: String, message: String, owner: Any?, lifecycleOwner: LifecycleOwner) = create(tag, message, owner, lifecycleOwner)

    @JvmStatic
    fun scopeFor(tag: String, message: String, owner: Any?, lifecycleOwner: LifecycleOwner) = create(tag, message, owner, lifecycleOwner)

    /**
     * The defaults fill the three unused arguments, so only the owner needs to be passed.
     */
    @JvmStatic
    fun scopeOf(lifecycleOwner: LifecycleOwner) = create(lifecycleOwner = lifecycleOwner)
}

/**
 * A top-level form for callers that import a function rather than the object.
 */
fun createLifecycleScope(tag: String, message: String, owner: Any?, lifecycleOwner: LifecycleOwner) =
    LifecycleScopeFactory.create(tag, message, owner, lifecycleOwner)
