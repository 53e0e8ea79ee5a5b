package ad.expressview

// GroMore's start: null while it starts, true once ready, false when it failed.
object SdkReadyState {
    @JvmField
    var readyFlag: Boolean? = null
}
