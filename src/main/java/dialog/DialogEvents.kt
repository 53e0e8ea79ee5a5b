package dialog

// Posted on the event bus, keyed by class name, when a coin reward is claimed.
class ClaimRewardEvent
