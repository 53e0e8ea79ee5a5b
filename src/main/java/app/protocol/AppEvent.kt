package app.protocol

/** The app went to the background (the `.action.USER_BS` broadcast). */
class AppEvent

/** The system's connectivity changed. */
class Signal

/** Power was connected (true) or disconnected (false). */
class PowerState(val isConnected: Boolean)

class Ping

class Timeout

typealias ContentEvent = LinkData
typealias DataEvent = PayloadData
typealias DataMessage = PayloadData
