package ad.base

import initializer.AbstractInitializer

// The per-network loaders (and their lazy initializers) by platform code.
object AdRegistry {
    private val loaders = HashMap<Int, AdLoader>()
    private val contents = HashMap<Int, AbstractInitializer>()

    fun registerAdWorkshop(platformId: Int, adWorkshop: AdLoader) {
        loaders[platformId] = adWorkshop
    }

    fun registerContent(platformId: Int, contentWorkshop: AbstractInitializer) {
        contents[platformId] = contentWorkshop
    }

    fun getAdLoader(platformId: Int?): AdLoader? = loaders[platformId]

    fun getContent(platformId: Int): AbstractInitializer? = contents[platformId]
}
