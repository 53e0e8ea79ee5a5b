package app.reward.dialog

import android.animation.ObjectAnimator
import app.util.gone
import app.util.visible
import kotlinx.coroutines.delay

suspend fun AdDialog.openAnimationSequence(
    openPullAnim: ObjectAnimator,
    openAlphaAnim: ObjectAnimator,
    bottomAlphaAnim: ObjectAnimator,
) {
    delay(100)
    binding.bannerView.gone()
    binding.topView.visible()
    binding.middleView.visible()
    binding.bottomView.visible()
    binding.tipView.visible()
    delay(50)
    openPullAnim.start()
    openAlphaAnim.start()
    delay(50)
    bottomAlphaAnim.start()
}
