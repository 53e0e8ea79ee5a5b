package app.adoverlay

/** The scenes the remote notification styles are filtered by (a style's `scene` lists the names it serves). */
enum class SceneName {
    Ping, Command, Request, Pong, Launch, Disconnect, Notice, Vendor, Present, WifiOn, Heartbeat;

    val instance: SceneName get() = this
}
