/*
 * Six package-name constants, each decoded once when this object is first accessed.
 */
package app.navigation

import app.util2.StringTable

object MapAppPackages {
    val BAIDU_MAP_PACKAGE = StringTable.decode("", "")
    val GAODE_MAP_PACKAGE = StringTable.decode("", "")
    val TENCENT_MAP_PACKAGE = StringTable.decode("", "")
    val MAP_PACKAGE_EXTRA_1 = StringTable.decode("", "")
    val MAP_PACKAGE_EXTRA_2 = StringTable.decode("", "")
    val MAP_PACKAGE_EXTRA_3 = StringTable.decode("", "")
}
