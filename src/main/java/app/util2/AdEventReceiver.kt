package app.util2

/** The ad loader's event listener that AppBootstrap hands to AdSlotManager: the app's LoginEventListener. */
typealias AdEventReceiver = LoginEventListener
