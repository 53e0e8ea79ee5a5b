/*
 * Reveals the dialog in steps. After 100 ms the banner hides and four views appear; 50 ms later
 * the pull and fade animators start, and the bottom fade follows another 50 ms after that.
 */
package app.reward.dialog

import android.animation.ObjectAnimator
import app.util.setGone
import app.util.setVisible
import kotlinx.coroutines.delay

suspend fun AdDialog.openAnimationSequence(
    openPullAnim: ObjectAnimator,
    openAlphaAnim: ObjectAnimator,
    bottomAlphaAnim: ObjectAnimator,
) {
    delay(100)
    binding.bannerView.setGone()
    binding.topView.setVisible()
    binding.middleView.setVisible()
    binding.bottomView.setVisible()
    binding.tipView.setVisible()
    delay(50)
    openPullAnim.start()
    openAlphaAnim.start()
    delay(50)
    bottomAlphaAnim.start()
}
