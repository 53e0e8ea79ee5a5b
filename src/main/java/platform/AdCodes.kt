/*
 * Integer codes for ad platforms: built-in codes run from 1 to 10, and custom codes sit above a
 * base of 1000.
 */
package platform

// 平台代码常量
object AdCodes {
    const val PLATFORM_CODE_1 = 1      // 代码1
    const val PLATFORM_CODE_2 = 2      // 代码2
    const val PLATFORM_CODE_3 = 3      // 代码3
    const val PLATFORM_CODE_4 = 4      // 代码4
    const val PLATFORM_CODE_5     = 5       // 代码5
    const val PLATFORM_CODE_6         = 6       // 代码6
    const val PLATFORM_CODE_7         = 7       // 代码7
    const val PLATFORM_CODE_8         = 8       // 代码8
    const val PLATFORM_CODE_9         = 9       // 代码9
    const val PLATFORM_CODE_10         = 10       // 代码10
    const val CUSTOM_CODE_BASE     = 1000    // 自定义平台代码起点
    const val CUSTOM_CODE_1001         = 1001        // 自定义代码1
    const val CUSTOM_CODE_1002         = 1002        // 自定义代码2
    const val CUSTOM_CODE_1003         = 1003         // 自定义代码3

    /**
     * 判断平台代码是否为自定义平台
     */
    fun isCustomPlatform(platformCode: Int?): Boolean {
        // The comparison is strictly greater than the base, so 1001 gives true and 1000 gives
        // false; null counts as 0 and gives false.
        return (platformCode ?: 0) > CUSTOM_CODE_BASE
    }


}
