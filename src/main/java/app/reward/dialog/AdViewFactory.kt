/*
 * A no-argument factory that returns createAdController's result as a BaseBindingDialogFragment.
 */
package app.reward.dialog

import app.base.BaseBindingDialogFragment
import com.app.mobile.ui.core.createAdController

object AdViewFactory : () -> BaseBindingDialogFragment<*> {
    override fun invoke(): BaseBindingDialogFragment<*> = createAdController()
}
