package Analytics

typealias AnalyticsTracker = app.events.EventReporter
