/*
 * Builds a coin dialog for coinNum and passes it to DialogUtil with the activity's
 * FragmentManager; run must only be called while the fragment is attached.
 */
package app.ads2

import app.ads.DialogUtil
import com.app.mobile.ui.core.createCoinDialog

class CoinDialogAction(
    private val coinNum: Int,
    private val fragment: CoinRewardFragment2
) {

    fun run() {
        val dialog = createCoinDialog(coinNum)
        val manager = fragment.requireActivity().supportFragmentManager
        DialogUtil.showDialog(
            "",
            "",
            manager,
            "",
            "",
            dialog,
            manager
        )
    }
}
