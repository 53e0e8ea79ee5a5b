/*
 * Maps numeric platform ids to AdPlacementType records. The map is built lazily, so
 * AlnoLixManager.instance is first consulted on the first read of platforms rather than when the
 * object loads. getPlatform looks ids up in that map.
 */
package ad.platform

import ad.load.AlnoLixManager
import ad.model.AdPlacementType
import app.util2.StringTable

object PlatformRegistry {
    @JvmField
    val stringConstant1: String = StringTable.lookup("", "")

    @JvmField
    val stringConstant2: String = StringTable.lookup("", "")

    @JvmField
    val stringConstant3: String = StringTable.lookup("", "")

    @JvmField
    val stringConstant4: String = StringTable.lookup("", "")

    @JvmField
    val stringConstant5: String = StringTable.lookup("", "")

    @JvmField
    val stringConstant6: String = StringTable.lookup("", "")

    @JvmField
    val stringConstant7: String = StringTable.lookup("", "")

    /**
     * 广告平台信息
     */
    @JvmField
    val platformsLazy = lazy {
        // Nine entries: ids 1, 2, 3, 5, 9 and 1001 to 1003 take their names from getPlatformName,
        // while 1000 gets a fixed name with no lookup.
        mapOf(
            1 to AdPlacementType(
                1, AlnoLixManager.instance.getPlatformName(1)
            ), 2 to AdPlacementType(
                2, AlnoLixManager.instance.getPlatformName(2)
            ),
            3 to AdPlacementType(
                3, AlnoLixManager.instance.getPlatformName(3)
            ),
            5 to AdPlacementType(
                5, AlnoLixManager.instance.getPlatformName(5)
            ),
            9 to AdPlacementType(
                9, AlnoLixManager.instance.getPlatformName(9)
            ),
            1002 to AdPlacementType(
                1002, AlnoLixManager.instance.getPlatformName(1002)
            ),
            1001 to AdPlacementType(
                1001, AlnoLixManager.instance.getPlatformName(1001)
            ),
            1003 to AdPlacementType(
                1003, AlnoLixManager.instance.getPlatformName(1003)
            ),
            1000 to AdPlacementType(1000, ""),
        )
    }

    /**
     * Delegates to platformsLazy, so the first read builds the map and later reads reuse it.
     */
    val platforms: Map<Int, AdPlacementType> by platformsLazy

    fun getPlatform(platformId: Int?): AdPlacementType? {
        // A null or unlisted id, such as 4, matches no key and yields null.
        return platforms[platformId]
    }
}
