package adcore

import ad.base.AdFlyweight

// An ad that plays an exit animation when it closes; the reward dialog starts its overlay ad when the animation ends.
interface ExitAdFlyweight : AdFlyweight {
    fun setAnimationEndAction(callback: AnimationEndCallback)
}

interface AnimationEndCallback {
    fun onAnimationEnd()
}
