package ad.load

// An on/off switch the app hands to the ad SDK.
abstract class Switch {
    abstract fun isEnabled(): Boolean
}
