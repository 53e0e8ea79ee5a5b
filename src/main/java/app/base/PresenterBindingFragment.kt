package app.base

import androidx.viewbinding.ViewBinding
import app.ads2.WalletItemListener

abstract class PresenterBindingFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    var presenter: WalletItemListener? = null

}
