package app.ads2

import android.app.Application
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class WithdrawViewModel(application: Application) : BaseViewModel(application) {

    val levelFlow = MutableStateFlow(0)
    val coinFlow = MutableStateFlow(0)
    val remainFlow = MutableStateFlow(0)

    // the tasks a withdraw needs, under the names the progress dialogs read
    val maxFlow: MutableStateFlow<Int> get() = remainFlow
    val targetFlow: MutableStateFlow<Int> get() = remainFlow
    val totalFlow: MutableStateFlow<Int> get() = remainFlow
}
