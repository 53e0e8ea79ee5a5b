package app.dialog

// Posted on the event bus, keyed by class name, when a coin dialog closes.
class CoinCollector

class EventPayload
