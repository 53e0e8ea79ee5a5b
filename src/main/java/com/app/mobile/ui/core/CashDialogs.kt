/*
 * Every other factory here returns createCashDialog(cashNum), so all six give the same dialog for
 * the same cashNum, and which class it is depends only on getVariant(); each call creates a new
 * dialog.
 */
package com.app.mobile.ui.core

import app.ads2.CashDialogFragment
import app.ads2.CashDialogFragment2
import app.ads2.CashSuccessDialog
import app.base.BaseBindingDialogFragment
import util2.StringTable

// The factories of the cash screens (app.ads2), beside the other dialog factories of AdDialogs.kt
fun createCashDialog(cashNum: String?): BaseBindingDialogFragment<*> {
    // The when compares getVariant() with the four StringTable values in order and takes the first
    // that is equal: three branches make CashDialogFragment2, one makes CashSuccessDialog, and no
    // match falls to CashDialogFragment.
    return when (getVariant()) {
        StringTable.get("", "") -> CashDialogFragment2.create(cashNum)
        StringTable.get("", "") -> CashDialogFragment2.create(cashNum)
        StringTable.get("", "") -> CashDialogFragment2.create(cashNum)
        StringTable.get("", "") -> CashSuccessDialog.create(cashNum)
        else ->  CashDialogFragment.create(cashNum)
    }
}

fun createCoinDialog(cashNum: String?): BaseBindingDialogFragment<*> = createCashDialog(cashNum)

/**
 * Without the JvmName, this extension and createCoinDialog(String?) would both compile to a static
 * method taking one String, which is a JVM signature clash in this file's class.
 */
@JvmName("createCoinDialogOf")
fun String.createCoinDialog(): BaseBindingDialogFragment<*> = createCashDialog(this)

fun createWithdrawDialog(cashNum: String?): BaseBindingDialogFragment<*> = createCashDialog(cashNum)

fun createWithdrawSuccessDialog(cashNum: String?): BaseBindingDialogFragment<*> = createCashDialog(cashNum)

@JvmName("createWithdrawSuccessDialogOf")
fun String.createWithdrawSuccessDialog(): BaseBindingDialogFragment<*> = createCashDialog(this)

fun createResultDialog(cashNum: String?): BaseBindingDialogFragment<*> = createCashDialog(cashNum)
