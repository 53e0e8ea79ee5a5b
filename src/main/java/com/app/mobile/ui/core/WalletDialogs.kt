package com.app.mobile.ui.core

import app.ads2.CheckInFragment
import app.ads2.CoinRewardFragment
import app.ads2.CoinRewardFragment2
import app.base.BaseBindingDialogFragment
import util2.StringTable

// The wallet dialog of the channel (check-in or coin reward), moved from CashDialogs.kt: it comes into the build
// with those three pages, the cash dialogs before them
fun createAdDialog(isNovice: Boolean = false): BaseBindingDialogFragment<*> {
    return when (getAdKey()) {
        StringTable.get("", "") -> CheckInFragment.create(isNovice)
        StringTable.get("", "") -> CheckInFragment.create(isNovice)
        StringTable.get("", "") -> CheckInFragment.create(isNovice)
        StringTable.get("", "") -> CoinRewardFragment2()
        StringTable.get("", "") -> CoinRewardFragment()
        else ->  CoinRewardFragment2()
    }
}
