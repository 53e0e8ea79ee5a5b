/*
 * Maps each platform code to that network's AdLoader and to its initializer in two HashMaps.
 * Registering a code again replaces its entry, and a lookup with a null or unregistered code
 * returns null.
 */
package ad.base

import initializer.AbstractInitializer

// The per-network loaders (and their lazy initializers) by platform code.
object AdRegistry {
    private val loaders = HashMap<Int, AdLoader>()
    private val initializers = HashMap<Int, AbstractInitializer>()

    fun registerAdWorkshop(platformId: Int, adWorkshop: AdLoader) {
        loaders[platformId] = adWorkshop
    }

    fun registerInitializer(platformId: Int, initializer: AbstractInitializer) {
        initializers[platformId] = initializer
    }

    fun getAdLoader(platformId: Int?): AdLoader? = loaders[platformId]

    fun getInitializer(platformId: Int): AbstractInitializer? = initializers[platformId]
}
