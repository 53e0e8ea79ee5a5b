package app.ads2

// Posted on the event bus, keyed by class name, when a wallet page has reported a watched ad or a reward.
class RewardReceiver

class ReportJob

class ReportCallback

class AdRewardEvent

class ReportAction

class RewardReportJob

class ReportListener

class EventReportJob

class RewardTracker

class RewardEvent

class RewardReportCallback

class ReportTarget
