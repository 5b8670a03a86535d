package eventtracking

import analytics.ActivityLogsTracker
import analytics.AnalyticsLog
import com.torvera.android.analyticscontract.puree.logs.PageViewLog
import datasource.DataSource

/**
 * Sends the app's logs to the activity-log pipeline; a screen view goes as a page-view log that names
 * the screen before it.
 */
class EventTracker(
    private val dataSource: DataSource,
    private val activityLogsTracker: ActivityLogsTracker,
) {
    fun track(log: AnalyticsLog) = activityLogsTracker.track(log)

    fun trackScreen(screenName: String) {
        val previousScreenName = dataSource.moveToScreen(screenName)
        track(PageViewLog(screenName, previousScreenName, PageViewLog.Event.TRACK_PAGE))
    }
}
