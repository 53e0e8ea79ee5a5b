package app.ads2

import app.ads.DialogUtil
import com.app.mobile.ui.core.createCoinDialog

fun CoinWalletActivity.showCoinDialog(coin: Int) {
    val dialog = createCoinDialog(coin)
    val manager = supportFragmentManager
    DialogUtil.showDialog("", "", manager, "", "", dialog, manager)
}
