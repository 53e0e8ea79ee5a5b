package app.base

import androidx.viewbinding.ViewBinding
import app.ads2.WalletItemListener

abstract class PresenterBindingFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    var presenter: WalletItemListener? = null

    // the name the wallet pages set it by
    fun setWalletItemListener(listener: WalletItemListener?) {
        presenter = listener
    }

}
