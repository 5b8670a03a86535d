package activitylogs

import analytics.ActivityLogsTracker
import analytics.AnalyticsLog
import puree.PureeKmpHelper

/**
 * Puts each log into the log pipeline, which stores it and uploads it with the others.
 */
class ActivityLogsTrackerImpl(
    private val logRepository: PureeKmpHelper,
) : ActivityLogsTracker {
    override fun track(log: AnalyticsLog) = logRepository.send(log)
}
