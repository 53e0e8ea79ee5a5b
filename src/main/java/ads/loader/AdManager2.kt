package ads.loader

// The ad slot manager under the name the user session uses: new ads after the user's value level changed.
object AdManager2 {
    @JvmStatic
    fun getLazyInstance(): AdManager2 = this

    // Drops the ads loaded for the old level, so the next ones are loaded for the new one.
    fun refreshAds() = AdSlotManager.getInstance().clearCache()
}
