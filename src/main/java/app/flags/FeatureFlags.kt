package app.flags

object FeatureFlags {
    var enabled = false

    // the start sets the switch (the debug and level arguments are read nowhere)
    fun configure(enabled: Boolean, debug: Boolean, level: Int) {
        this.enabled = enabled
    }
}
