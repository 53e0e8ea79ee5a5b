package app.flags

object FeatureFlags {
    var enabled = false
}
