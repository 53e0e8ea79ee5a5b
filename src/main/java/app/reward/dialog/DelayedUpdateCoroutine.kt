package app.reward.dialog

import kotlinx.coroutines.delay

suspend fun RewardDialog.delayedUpdate() {
    delay(200)
    binding.introView.startIntro()
}
