/*
 * Feeds cluster device identifiers to ATSDK's privacy config; IMEI and OAID fall back to empty
 * strings, and GAID is always empty.
 */
package ad.mediation.callback

import com.anythink.core.api.ATPrivacyConfig
import ad.load.ClusterHolder

class PrivacyConfigImpl : ATPrivacyConfig {

    override fun getDevImei(): String {
        return ClusterHolder.getClusterConfig().settings?.getImei().orEmpty()
    }

    override fun getDevOaid(): String {
        return ClusterHolder.getClusterConfig().settings?.getOaid().orEmpty()
    }

    override fun getDevGaid(): String {
        return ""
    }
}
