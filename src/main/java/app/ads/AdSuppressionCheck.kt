package app.ads

/**
 * Whether ads are held back for this user (an ad-free period is running). Callers load an ad only while it is false;
 * the owner of that state sets [suppressed].
 */
object AdSuppressionCheck {
    @Volatile
    @JvmStatic
    var suppressed = false

    @JvmStatic fun isSuppressed() = suppressed
    @JvmStatic fun shouldSuppress() = suppressed
    @JvmStatic fun checkAdRemovalConditions() = suppressed
}
