/*
 * Initializes the logging helper with the application context, two filters and two senders that
 * forward events to the activity log and feed tracking repositories.
 */
package app.initializers

import android.content.Context
import app.action.Action
import app.activitylog.ActivityLogRepository
import app.analytics.LogEventEnricher
import app.feed3.FeedTrackingRepository
import app.logging.LogViewerFilter
import puree.PureeKmpHelper

class PureeKmpInitializer(
    private val applicationContext: Context,
    private val pureeKmpHelper: PureeKmpHelper,
    private val activityLogRepository: ActivityLogRepository,
    private val feedTrackingRepository: FeedTrackingRepository,
    private val defaultFilter: LogEventEnricher,
    private val logViewerFilter: LogViewerFilter
) : Action {
    override fun run() {
        pureeKmpHelper.initialize(
            context = applicationContext,
            defaultFilter = defaultFilter,
            logViewerFilter = logViewerFilter,
            activityLogger = { activityLogRepository.sendActivity(it) },
            feedTrackingSender = { feedTrackingRepository.sendFeedItemsSeen(it) }
        )
    }
}
