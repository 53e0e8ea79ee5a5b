package ad.base

// An express ad that tells when its render waits too long (AdDialogFragment's slot 2002).
interface ExpressAdFlyweight : AdFlyweight {
    fun setTimeoutCallback(listener: TimeoutListener)
}

fun interface TimeoutListener {
    fun onTimeout()
}
