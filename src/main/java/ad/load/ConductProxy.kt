/*
 * Wraps a PangleInitializer in a JDK dynamic proxy and exposes it as a lazily created,
 * synchronized singleton. Every call made on the proxy is forwarded unchanged to the wrapped
 * object.
 */
package ad.load

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.jvm.JvmStatic

/**
 * 动态代理
 */
class ConductProxy(private val conduct: ClusterInitializer) : InvocationHandler {
    companion object {

        @JvmStatic
        val instance: ClusterInitializer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The cast works because the proxy implements every interface of PangleInitializer,
            // ClusterInitializer among them.
            ConductProxy(PangleInitializer()).createProxy() as ClusterInitializer
        }
    }

    fun createProxy(): Any = Proxy.newProxyInstance(
        conduct::class.java.classLoader,
        conduct::class.java.interfaces,
        this
    )

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? =
        method?.invoke(conduct, *(args ?: arrayOf()))
}
