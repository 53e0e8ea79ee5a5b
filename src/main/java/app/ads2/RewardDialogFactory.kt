package app.ads2

import app.dialog2.RewardDialog

object RewardDialogFactory : () -> RewardDialog {
    override fun invoke(): RewardDialog {
        return RewardDialog()
    }
}
