package app.reward.dialog

// Posted on the event bus, keyed by class name, when a novice page closes or hands on.
class AutoJumpTask

class LinkJumpTask

class ReportTask

class ReportPayload

class CountdownDismissedEvent

class DialogDismissedMessage
