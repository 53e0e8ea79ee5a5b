package server.task

import address.ApiClient
import address.ApiCommon
import androidx.core.app.proto.Response
import androidx.core.app.proto.TaskReport
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.responseType
import eventbus.EventBus
import eventbus.ServiceLocator
import app.task.TaskCenter
import app.task.TaskManager
import app.util2.StringTable
import fetch.FlowFactory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The server side of a task: reports the task position with the ad record it rests on,
 * and posts the server's answer as a [ServerTaskCompletedMessage].
 */
class AdRequestSender : TaskManager {

    override val completionRatio: Float
        get() = TaskCenter.localTaskStore.completionRatio

    override fun recordTaskPosition(taskPosition: String, serverTaskParams: ServerTaskParams?) {
        val request = TaskReport.TaskReportReq.newBuilder()
            .setCommon(ApiCommon.buildCommon())
            .setTaskPosition(taskPosition)
            .setUuid(serverTaskParams?.uuid ?: "")
            .setSlotId(serverTaskParams?.slotId ?: 0)
            .setPlatformId(serverTaskParams?.platformId ?: 0)
            .setAdId(serverTaskParams?.adId ?: "")
            .setPrice(serverTaskParams?.price ?: 0L)
            .setAdActivityTime(serverTaskParams?.adActivityTime ?: 0L)
            .build()
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val call = ApiClient.postMessage(StringTable.decode("", ""), request)
            // A failed call posts nothing; the server's code is passed on as it came
            FlowFactory.createFlow<Response.CommonResponse>(call, responseType(Response.CommonResponse::class.java))
                .catch { }
                .collect { response ->
                    val message = ServerTaskCompletedMessage(response.code, taskPosition, 0)
                    ServiceLocator.getService(EventBus::class.java).post(
                        ServerTaskCompletedMessage::class.java.name,
                        message,
                        0L,
                    )
                }
        }
    }

    override fun isCompleted(): Boolean = TaskCenter.localTaskStore.isCompleted()

    // The novice pages report their task through recordTaskPosition before they finish it; nothing more goes out here
    override fun setTaskFinished(isFinished: Boolean, isCompeted: Boolean, serverTaskParams: ServerTaskParams?) = Unit
}
