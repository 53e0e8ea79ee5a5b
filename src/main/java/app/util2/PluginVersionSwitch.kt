/*
 * Answers the plugin-version existence switch with AdConfig's flag, calling the manager's
 * checkEnabled before reading it.
 */
package app.util2

import app.adreporter.AdManagerHolder
import app.envcheck.AdConfig
import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch

class PluginVersionSwitch: ICheckPanglePluginVersionExistingSwitch {
    override fun checkSwitch(): Boolean {
        AdManagerHolder.getManager().checkEnabled()
        return AdConfig.isPluginVersionEnabled()
    }
}
