package com.b.w.ad.pangle.gather

// Whether the Pangle plugin version check runs.
interface ICheckPanglePluginVersionExistingSwitch {
    fun checkSwitch(): Boolean
}
