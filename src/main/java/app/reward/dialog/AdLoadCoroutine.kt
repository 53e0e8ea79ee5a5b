package app.reward.dialog

import app.task.TaskCenter
import app.task.TaskManager

suspend fun RewardDialog.loadAd() {
    TaskManager.updateSettings(TaskCenter.instance, true)
}
