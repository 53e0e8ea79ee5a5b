package app.ads2

import app.dialog2.AdSessionDialog

object AdSessionFactory : () -> AdSessionDialog {
    override fun invoke() = AdSessionDialog()
}
