package app.flop.fragment

import android.animation.Animator

/** One card of the board: flipped or not, its place in the idle chain and its idle animation once made. */
class FlopItem(var flopped: Boolean, var state: FlopState) {
    var idleAnimator: Animator? = null
}
