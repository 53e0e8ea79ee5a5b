package ad.mediation.callback

import com.anythink.core.api.ATAdInfo
import ad.platform.PlatformRegistry

fun ATAdInfo?.getNetworkSlotId(): String {
    val type = when (this?.networkFirmId) {
        15 -> PlatformRegistry.getPlatform(1)
        8 -> PlatformRegistry.getPlatform(2)
        22 -> PlatformRegistry.getPlatform(3)
        else -> null
    }
    return type?.slotId ?: ""
}

fun ATAdInfo?.getAdTypeCode(default: Int? = 0): Int {
    return when (this?.networkFirmId) {
        15 -> PlatformRegistry.getPlatform(1)!!.typeCode
        2 -> PlatformRegistry.getPlatform(8)!!.typeCode
        8 -> PlatformRegistry.getPlatform(2)!!.typeCode
        22 -> PlatformRegistry.getPlatform(3)!!.typeCode
        6 -> PlatformRegistry.getPlatform(6)!!.typeCode
        28 -> PlatformRegistry.getPlatform(5)!!.typeCode
        29 -> PlatformRegistry.getPlatform(7)!!.typeCode
        35 -> PlatformRegistry.getPlatform(1000)!!.typeCode
        101483, 101603 -> PlatformRegistry.getPlatform(1001)!!.typeCode
        else -> default ?: 0
    }
}
