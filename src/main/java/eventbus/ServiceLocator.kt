package eventbus

/** Hands out the app's event bus, whichever of its names a caller asks for. */
class ServiceLocator private constructor() {
    companion object {
        val instance get() = this
        fun get(type: Class<*>) = EventBus
        fun getService(type: Class<*>) = EventBus
        fun getViewModel(type: Class<*>) = EventBus
    }
}

typealias EventBusProvider = ServiceLocator
