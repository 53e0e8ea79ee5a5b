package app.ads2

import android.app.Application
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class WithdrawViewModel(application: Application) : BaseViewModel(application) {

    val levelFlow = MutableStateFlow(0)
    val coinFlow = MutableStateFlow(0)
    val remainFlow = MutableStateFlow(0)
}
