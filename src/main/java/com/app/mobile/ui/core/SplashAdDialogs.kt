/*
 * createSplashAd compares getVariant() with four StringTable values in order, and the first match
 * wins: three give WithdrawProgressDialog, one gives AdRewardDialogFragment, and no match gives
 * CashoutDialog. createFallbackAd always builds a RewardCashDialog, and each call makes a new
 * fragment.
 */
package com.app.mobile.ui.core

import app.ads2.AdRewardDialogFragment
import app.ads2.CashoutDialog
import app.ads2.RewardCashDialog
import app.ads2.WithdrawProgressDialog
import app.base.PresenterBindingFragment
import util2.StringTable

// The factories of the splash-time cash pages (app.ads2), split off CashDialogs.kt
fun createSplashAd(): PresenterBindingFragment<*> {
    return when (getVariant()) {
        StringTable.get("", "") -> WithdrawProgressDialog()
        StringTable.get("", "") -> WithdrawProgressDialog()
        StringTable.get("", "") -> WithdrawProgressDialog()
        StringTable.get("", "") -> AdRewardDialogFragment()
        else -> CashoutDialog()
    }
}

fun createFallbackAd(): PresenterBindingFragment<*> {
    return RewardCashDialog()
}
