package eventanalytics

import analytics.Analytics
import analytics.AnalyticsLog
import analytics.EditorScreen
import eventtracking.EventTracker

/**
 * The program's [Analytics]: logs and screen views go to the event tracker.
 */
class EventTrackerAnalytics(private val eventTracker: EventTracker) : Analytics {
    override fun log(log: AnalyticsLog) = eventTracker.track(log)

    override fun trackScreen(screen: EditorScreen) = eventTracker.trackScreen(screen.screenName)
}
