package app.json.codec

// An ad network's settings: its type, priority, app id and unit id.
data class QuadAdInfo(
    val type: Int,
    val priority: Int,
    val appId: String,
    val unitId: String,
)
