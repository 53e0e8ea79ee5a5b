/*
 * Extension functions that turn a nullable ATAdInfo's networkFirmId into PlatformRegistry entries;
 * a null receiver falls to the else branch.
 */
package ad.mediation.callback

import com.anythink.core.api.ATAdInfo
import ad.platform.PlatformRegistry

/**
 * Only firm ids 15, 8 and 22 resolve, and an unmatched or unregistered one gives an empty string.
 */
fun ATAdInfo?.getNetworkSlotId(): String {
    val type = when (this?.networkFirmId) {
        15 -> PlatformRegistry.getPlatform(1)
        8 -> PlatformRegistry.getPlatform(2)
        22 -> PlatformRegistry.getPlatform(3)
        else -> null
    }
    return type?.name ?: ""
}

/**
 * An unknown firm id returns default, or 0 if default is null; a known id whose platform is not
 * registered gives 0, not default.
 */
fun ATAdInfo?.getAdTypeCode(default: Int? = 0): Int {
    return when (this?.networkFirmId) {
        15 -> PlatformRegistry.getPlatform(1)?.id ?: 0
        2 -> PlatformRegistry.getPlatform(8)?.id ?: 0
        8 -> PlatformRegistry.getPlatform(2)?.id ?: 0
        22 -> PlatformRegistry.getPlatform(3)?.id ?: 0
        6 -> PlatformRegistry.getPlatform(6)?.id ?: 0
        28 -> PlatformRegistry.getPlatform(5)?.id ?: 0
        29 -> PlatformRegistry.getPlatform(7)?.id ?: 0
        35 -> PlatformRegistry.getPlatform(1000)?.id ?: 0
        101483, 101603 -> PlatformRegistry.getPlatform(1001)?.id ?: 0
        else -> default ?: 0
    }
}
