// Stand-in for the gather library's debug flag (debugconfig.DebugSettings).
package debugconfig

object DebugSettings {
    @JvmField
    var debug: Boolean = false
}
