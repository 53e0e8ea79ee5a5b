/*
 * Reports AdConfig's enabled flag after first calling checkEnabled on the shared ad manager.
 */
package app.util2

import ad.load.Switch
import app.adreporter.AdManagerHolder
import app.envcheck.AdConfig

class EnabledSwitch: Switch() {
    override fun isEnabled(): Boolean {
        AdManagerHolder.getManager().checkEnabled()
        return AdConfig.isEnabled()
    }
}
