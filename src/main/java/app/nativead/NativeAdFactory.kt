package app.nativead

import com.qq.e.ads.nativ.NativeUnifiedADData
import util.StringTable

object NativeAdFactory {
    // Instantiates the wrapper class named by modelId; any reflection failure yields null.
    fun create(modelId: String?, data: NativeUnifiedADData): NativeAdWrapper? {
        return try {
            val pkg = StringTable.lookup("", "")
            val kls = Class.forName(pkg + modelId)
            val ctor = kls.getConstructor(NativeUnifiedADData::class.java)
            ctor.newInstance(data) as? NativeAdWrapper
        } catch (_: Exception) {
            null
        }
    }
}
