package server.task

/**
 * Server Task Params
 */
data class ServerTaskParams(
    val uuid: String?,
    val slotId: Int?,
    val platformId: Int?,
    val adId: String?,
    val price: Long?,
    val adActivityTime: Long?)
