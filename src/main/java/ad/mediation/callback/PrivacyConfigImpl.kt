package ad.mediation.callback

import com.anythink.core.api.ATPrivacyConfig
import ad.load.ClusterHolder

class PrivacyConfigImpl : ATPrivacyConfig {

    override fun getDevImei(): String {
        return ClusterHolder.instance.settings.imei
    }

    override fun getDevOaid(): String {
        return ClusterHolder.instance.settings.oaid
    }

    override fun getDevGaid(): String {
        return ""
    }
}
