package app.ads2

// Posted on the event bus (keyed by its class name) when a withdrawal went through.
class EventCallback
