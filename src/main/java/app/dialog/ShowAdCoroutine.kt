/*
 * Opens a task page for the given coin count using this dialog's listeners, notifies the activity,
 * then dismisses this dialog.
 */
package app.dialog

import app.ads.DialogUtil
import com.app.mobile.ui.core.createTaskPage

internal suspend fun RewardDialog.obtainCoins(coinNum: Int) {
	val dialogFragment = createTaskPage(coinNum)
	dialogFragment.setOnRewardListener(rewardListener)
	dialogFragment.setOnDialogDismissListener(dismissListener)
	dismissListener = null
	// The page is shown only when the dialog is attached to an activity.
	activity?.run {
		DialogUtil.showDialog("", "", supportFragmentManager, "", "", dialogFragment, supportFragmentManager)
	}
	notifyActivityPrimary()
	notifyActivitySecondary()
	dismissAllowingStateLoss()
}
