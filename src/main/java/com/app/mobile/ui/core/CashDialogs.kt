package com.app.mobile.ui.core

import app.ads2.CashDialogFragment
import app.ads2.CashDialogFragment2
import app.ads2.CashSuccessDialog
import app.ads2.CheckInFragment
import app.ads2.CoinRewardFragment
import app.ads2.CoinRewardFragment2
import app.base.BaseBindingDialogFragment
import util2.StringTable

// The factories of the cash and check-in screens (app.ads2), beside the other dialog factories of AdDialogs.kt
fun createCashDialog(cashNum: String?): BaseBindingDialogFragment<*> {
    return when (getVariant()) {
        StringTable.get("", "") -> CashDialogFragment2.create(cashNum)
        StringTable.get("", "") -> CashDialogFragment2.create(cashNum)
        StringTable.get("", "") -> CashDialogFragment2.create(cashNum)
        StringTable.get("", "") -> CashSuccessDialog.create(cashNum)
        else ->  CashDialogFragment.create(cashNum)
    }
}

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

fun createCoinDialog(cashNum: String?): BaseBindingDialogFragment<*> = createCashDialog(cashNum)

fun String.createCoinDialog(): BaseBindingDialogFragment<*> = createCashDialog(this)

fun createWithdrawDialog(cashNum: String?): BaseBindingDialogFragment<*> = createCashDialog(cashNum)

fun createWithdrawSuccessDialog(cashNum: String?): BaseBindingDialogFragment<*> = createCashDialog(cashNum)

fun String.createWithdrawSuccessDialog(): BaseBindingDialogFragment<*> = createCashDialog(this)

fun createResultDialog(cashNum: String?): BaseBindingDialogFragment<*> = createCashDialog(cashNum)
