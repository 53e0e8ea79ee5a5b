/*
 * Builds six fixed lists of home-screen entries, once per instance, with text fields that come
 * from StringTable.decode, and exposes one stored boolean through Analytics.PreferenceStore. Three
 * lists hold TrainHomeItem, two hold TrainHomeZnBean and one holds TrainHomeBcBean, and nothing in
 * the class changes them after construction. The two flag methods share flagKey. clearFlag is the
 * only write shown, so after it runs isFlagEnabled reports false for as long as the store keeps
 * that value. The companion keys are decoded once for the class, not for each instance.
 */
package app.flight.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.train.TrainHomeBcBean
import app.train.TrainHomeItem
import app.train.TrainHomeZnBean
import app.analytics.Analytics
import app.util2.StringTable

/**
 * Holds the fixed item lists for the home screen and a stored flag.
 */
class HomeViewModel(application: Application) : BaseViewModel(application) {

    /** Reads the stored flag; true when it was never set. */
    fun isFlagEnabled(): Boolean {
        // The store is read on every call and no copy is kept in this object, so the result
        // follows whatever the store currently holds under flagKey.
        return Analytics.PreferenceStore.getBoolean(flagKey, true)
    }

    /** Stores the flag as false. */
    fun clearFlag() {
        // Writes under the same flagKey that isFlagEnabled reads. No method here writes true, so
        // reversing this needs a write from outside the class.
        Analytics.PreferenceStore.setBoolean(flagKey, false)
    }

    /**
     * Although it is declared after the methods, this initializer runs during construction, before
     * any caller can reach isFlagEnabled or clearFlag, so both see it assigned. Both methods must
     * keep using this one key, or they would read and write different entries.
     */
    private val flagKey = StringTable.decode("", "")

    /**
     * Six entries, each decoded at construction, except that the fourth passes a literal
     * counterKey instead of a decoded one. The list is a mutable ArrayList exposed as a val: the
     * reference is fixed, but a caller can still add or remove entries, and every other reader of
     * this instance sees that change.
     */
    val menuItems = arrayListOf(
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = StringTable.decode("", ""),
            counterKey = StringTable.decode("", ""),
            cityKey = StringTable.decode("", "")
        ),
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = StringTable.decode("", ""),
            counterKey = StringTable.decode("", ""),
            cityKey = StringTable.decode("", "")
        ),
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = StringTable.decode("", ""),
            counterKey = StringTable.decode("", ""),
            cityKey = StringTable.decode("", "")
        ),
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = StringTable.decode("", ""),
            counterKey = "",
            cityKey = StringTable.decode("", "")
        ),
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = StringTable.decode("", ""),
            counterKey = StringTable.decode("", ""),
            cityKey = StringTable.decode("", "")
        ),
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = StringTable.decode("", ""),
            counterKey = StringTable.decode("", ""),
            cityKey = StringTable.decode("", "")
        )
    )

    /**
     * Same shape as menuItems: six entries, with the fourth again taking a literal counterKey. It
     * is a separate list built by its own decode calls, so changing one list leaves the other
     * untouched.
     */
    val settingItems = arrayListOf(
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = StringTable.decode("", ""),
            counterKey = StringTable.decode("", ""),
            cityKey = StringTable.decode("", "")
        ),
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = StringTable.decode("", ""),
            counterKey = StringTable.decode("", ""),
            cityKey = StringTable.decode("", "")
        ),
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = StringTable.decode("", ""),
            counterKey = StringTable.decode("", ""),
            cityKey = StringTable.decode("", "")
        ),
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = StringTable.decode("", ""),
            counterKey = "",
            cityKey = StringTable.decode("", "")
        ),
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = StringTable.decode("", ""),
            counterKey = StringTable.decode("", ""),
            cityKey = StringTable.decode("", "")
        ),
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = StringTable.decode("", ""),
            counterKey = StringTable.decode("", ""),
            cityKey = StringTable.decode("", "")
        )
    )

    /**
     * Four entries that decode only the title, sub, icon and city keys. Unlike the two lists
     * above, routeKey and counterKey are literals in every entry here.
     */
    val shortItems = arrayListOf(
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = "",
            counterKey = "",
            cityKey = StringTable.decode("", "")
        ),
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = "",
            counterKey = "",
            cityKey = StringTable.decode("", "")
        ),
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = "",
            counterKey = "",
            cityKey = StringTable.decode("", "")
        ),
        TrainHomeItem(
            titleKey = StringTable.decode("", ""),
            subKey = StringTable.decode("", ""),
            iconKey = StringTable.decode("", ""),
            routeKey = "",
            counterKey = "",
            cityKey = StringTable.decode("", "")
        )
    )

    /**
     * Four TrainHomeZnBean entries, each decoding a name key, a start-text key and an end-text
     * key. footerLinks uses the same type and count but is built by separate calls.
     */
    val pageLinks = arrayListOf(
        TrainHomeZnBean(
            nameKey = StringTable.decode("", ""),
            startTextKey = StringTable.decode("", ""),
            endTextKey = StringTable.decode("", "")
        ),
        TrainHomeZnBean(
            nameKey = StringTable.decode("", ""),
            startTextKey = StringTable.decode("", ""),
            endTextKey = StringTable.decode("", "")
        ),
        TrainHomeZnBean(
            nameKey = StringTable.decode("", ""),
            startTextKey = StringTable.decode("", ""),
            endTextKey = StringTable.decode("", "")
        ),
        TrainHomeZnBean(
            nameKey = StringTable.decode("", ""),
            startTextKey = StringTable.decode("", ""),
            endTextKey = StringTable.decode("", "")
        )
    )

    /**
     * Four TrainHomeBcBean entries in which all four fields, including both URL keys, go through
     * StringTable.decode at construction. Any cost or exception from decode therefore surfaces
     * when the ViewModel is created.
     */
    val bannerItems = arrayListOf(
        TrainHomeBcBean(
            titleKey = StringTable.decode("", ""),
            subTitleKey = StringTable.decode("", ""),
            imgUrlKey = StringTable.decode("", ""),
            actUrlKey = StringTable.decode("", "")
        ),
        TrainHomeBcBean(
            titleKey = StringTable.decode("", ""),
            subTitleKey = StringTable.decode("", ""),
            imgUrlKey = StringTable.decode("", ""),
            actUrlKey = StringTable.decode("", "")
        ),
        TrainHomeBcBean(
            titleKey = StringTable.decode("", ""),
            subTitleKey = StringTable.decode("", ""),
            imgUrlKey = StringTable.decode("", ""),
            actUrlKey = StringTable.decode("", "")
        ),
        TrainHomeBcBean(
            titleKey = StringTable.decode("", ""),
            subTitleKey = StringTable.decode("", ""),
            imgUrlKey = StringTable.decode("", ""),
            actUrlKey = StringTable.decode("", "")
        )
    )

    /**
     * The last of the six lists, which are initialized in declaration order. Like pageLinks, it
     * holds four entries of three decoded keys each.
     */
    val footerLinks = arrayListOf(
        TrainHomeZnBean(
            nameKey = StringTable.decode("", ""),
            startTextKey = StringTable.decode("", ""),
            endTextKey = StringTable.decode("", "")
        ),
        TrainHomeZnBean(
            nameKey = StringTable.decode("", ""),
            startTextKey = StringTable.decode("", ""),
            endTextKey = StringTable.decode("", "")
        ),
        TrainHomeZnBean(
            nameKey = StringTable.decode("", ""),
            startTextKey = StringTable.decode("", ""),
            endTextKey = StringTable.decode("", "")
        ),
        TrainHomeZnBean(
            nameKey = StringTable.decode("", ""),
            startTextKey = StringTable.decode("", ""),
            endTextKey = StringTable.decode("", "")
        )
    )

    /**
     * These keys belong to the class, not to an instance. They are decoded once when the companion
     * is initialized and are shared by every HomeViewModel.
     */
    companion object {
        // JvmField exposes each key as a plain static field, so Java callers read
        // HomeViewModel.TITLE_KEY directly instead of going through a getter on Companion.
        @JvmField
        val TITLE_KEY: String = StringTable.decode("", "")

        // Initialized right after TITLE_KEY, since companion properties are set in declaration
        // order.
        @JvmField
        val SUBTITLE_KEY: String = StringTable.decode("", "")

        // Like its neighbours, this is a val with no setter, so the decoded value stays fixed for
        // the life of the class.
        @JvmField
        val ICON_KEY: String = StringTable.decode("", "")

        // The last companion key. It is decoded with the others in the same one-time
        // initialization.
        @JvmField
        val COUNT_KEY: String = StringTable.decode("", "")
    }
}
