package app.ads2

import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import server.task.ServerTaskCompletedMessage
import app.ads2.AppStorage
import strings.decodeStringNumberCloud

class CoinManager {

    object TaskCompletedHandler: (ServerTaskCompletedMessage) -> Unit {
        override fun invoke(message: ServerTaskCompletedMessage) {
            if (message.taskPosition == "".decodeStringNumberCloud("")) {
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    PermissionChecker.fireAllocationEvent()
                }
            } else if (message.taskPosition == "".decodeStringNumberCloud("")) {
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    PermissionChecker.collectWith(AltProcessLaunchCallback())
                }
            }
        }
    }


    companion object {
        val PermissionChecker: CoinManager = CoinManager()
        var taskCounter=MutableStateFlow<Int>(0)
    }


    class WithdrawResponseCollector(val withdrawCallback: WithdrawItemErrorListener?,
                                    val walletItemData: AdSlot2) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            if (value.code == 200 || value.code == 600076) {
                taskCounter.value++
                AppStorage.keyValueStore().putInt("".decodeStringNumberCloud(""), taskCounter.value)
                withdrawCallback?.onWithdrawItemError(WithdrawErrorCode.SUCCESS, walletItemData)
                // on the matching channel only fallback slots of type 30 are deleted
                if ((channel() != "".decodeStringNumberCloud("")) ||
                    ( walletItemData.fallback && walletItemData.slotType ==30)) {
                    ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                        WithdrawDatabaseHolder.instance.recordDao().delete(walletItemData)
                    }
                }

            } else {
                withdrawCallback?.onWithdrawItemError(WithdrawErrorCode.FAILED, walletItemData)
                if ((channel() != "".decodeStringNumberCloud("")) ||
                    ( walletItemData.fallback && walletItemData.slotType ==30)) {
                    ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                        WithdrawDatabaseHolder.instance.recordDao().delete(walletItemData)
                    }
                }
            }
        }
    }

    private fun withdrawFailureCoroutine(withdrawCallback: WithdrawItemErrorListener?,
                                         walletItemData: AdSlot2) {
        withdrawCallback?.onWithdrawItemError(WithdrawErrorCode.FAILED, walletItemData)
    }

}
