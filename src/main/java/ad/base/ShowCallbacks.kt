package ad.base

// Other names of ShowCallback that callers import.
typealias AdListener = ShowCallback
typealias AdEventListener = ShowCallback
typealias AdShowListener = ShowCallback
typealias AdShowCallback = ShowCallback
typealias AdEventCallback = ShowCallback
