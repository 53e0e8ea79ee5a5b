/*
 * Intent extra key strings are fetched from StringTable once, when the object initializes,
 * alongside three integer mode constants; MODE_0 serves as WebActivity's default mode.
 */
package ads.fullscreen

import app.util2.StringTable

internal object WebKeys {
    @JvmField val KEY_1 = StringTable.getString("", "")
    @JvmField val KEY_2 = StringTable.getString("", "")
    @JvmField val KEY_3 = StringTable.getString("", "")
    @JvmField val KEY_4 = StringTable.getString("", "")

    @JvmField val KEY_5 = StringTable.getString("", "")
    @JvmField val KEY_6 = StringTable.getString("", "")
    @JvmField val KEY_7 = StringTable.getString("", "")

    const val MODE_0 = 0
    const val MODE_1 = 1
    const val MODE_2 = 2
}
