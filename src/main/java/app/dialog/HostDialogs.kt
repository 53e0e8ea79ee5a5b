package app.dialog

import app.base.BaseBindingDialogFragment
import app.base.HintDialogHost

// Close the host activity's loading and hint dialogs from a dialog shown over it (the base opens them with notifyActivity*).
fun BaseBindingDialogFragment<*>.hideLoading() {
    (activity as? HintDialogHost)?.dismissHintDialog()
}

fun BaseBindingDialogFragment<*>.hideHint() {
    (activity as? HintDialogHost)?.dismissPrimaryDialog()
}
