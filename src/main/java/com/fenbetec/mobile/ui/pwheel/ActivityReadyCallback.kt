package com.fenbetec.mobile.ui.pwheel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.ActivityCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Starts the bounce animation and, when the flag is set, clicks the target after a short delay if the switch is on.
class ActivityReadyCallback(
    private val fragment: WheelFragment,
    private val flag: Ref.BooleanRef
) : ActivityCallback {
    override fun onActivity(activity: FragmentActivity) {
        fragment.bounceAnimator.start()
        fragment.idle = true
        if (flag.element) {
            fragment.lifecycleScope.launch {
                delay(700L)
                if (fragment.binding.spinSwitch.isChecked)
                    fragment.binding.checkBox.performClick()
            }
        }
    }
}
