/*
 * Supplies a new LoadingDialog, imported here as AdSessionDialog, on every call.
 */
package app.ads2

import app.ads2.LoadingDialog as AdSessionDialog

object AdSessionFactory : () -> AdSessionDialog {
    override fun invoke() = AdSessionDialog()
}
