/*
 * Builds a task page for the given coin count and shows it through DialogUtil. If the fragment has
 * no activity, nothing is shown.
 */
package app.ads2

import app.ads.DialogUtil
import com.app.mobile.ui.core.createTaskPage

class ShowCoinDialogLambda(private val coinNum: Int, private val fragment: RewardFragment) {
    operator fun invoke() {
        val dialog = createTaskPage(coinNum)
        fragment.activity?.run {
            val fragmentManager = supportFragmentManager
            DialogUtil.showDialog("", "", fragmentManager, "", "", dialog, fragmentManager)
        }
    }
}
