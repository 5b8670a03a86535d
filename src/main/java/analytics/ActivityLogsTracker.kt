package analytics

/**
 * Hands logs on to the activity-log pipeline (activitylogs.ActivityLogsTrackerImpl).
 */
interface ActivityLogsTracker {
    fun track(log: AnalyticsLog)
}
