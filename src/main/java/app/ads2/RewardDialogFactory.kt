/*
 * A stateless factory that builds a new RewardDialog on every call.
 */
package app.ads2

import app.dialog.RewardDialog

object RewardDialogFactory : () -> RewardDialog {
    override fun invoke(): RewardDialog {
        return RewardDialog()
    }
}
