/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package app.solnerel

import android.app.Application
import app.base.BaseViewModel

class SolneRelSessionViewModel(application: Application) : BaseViewModel(application) {
}
