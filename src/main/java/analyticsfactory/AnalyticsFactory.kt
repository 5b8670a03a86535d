package analyticsfactory

import activitylogs.ActivityLogsTrackerImpl
import analytics.ActivityLogsTracker
import analytics.Analytics
import analytics.DelayedScreenTracking
import analytics.PaginatedScreenTracking
import analytics.ScreenEvent
import analytics.ScreenTracking
import analytics.TabbedScreenTracking
import app.crash.report.ErrorMessageListener
import app.puree.store.DatabaseLogStore
import com.torvera.puree.kmp.store.internal.db.PureeDatabase
import app.crash.report.MessageErrorListener
import app.logging.LogViewerFilter
import app.raltetra.CrashlyticsErrorLogger
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import com.torvera.android.snowplow.tracker.SnowplowDefaultScreenTracker
import com.torvera.android.snowplow.tracker.SnowplowDelayedScreenTracker
import com.torvera.android.snowplow.tracker.SnowplowTabbedViewScreenTracker
import com.torvera.android.snowplow.tracker.utils.SnowplowPaginatedViewScreenTracker
import crashlytics.CrashlyticsErrorReporter
import datasource.DataSource
import eventanalytics.EventTrackerAnalytics
import eventtracking.EventTracker
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import puree.PureeKmpHelper
import tracking.ScreenTracker

/**
 * The Koin definitions of the analytics part, loaded by the start (app/di2/AppModules2.kt).
 * Until app/di2/AnalyticsModule.kt is in the build, createAppModuleFrom() stands for its extension of
 * the same name and holds the definitions of it that the log pipeline needs, made the same way.
 */
class AnalyticsFactory {
    fun eventTracker(dataSource: DataSource, activityLogsTracker: ActivityLogsTracker): EventTracker =
        EventTracker(dataSource, activityLogsTracker)

    fun dataSource(): DataSource = DataSource()

    fun createAppModuleFrom(): Module = module {
        val analyticsFactory = this@AnalyticsFactory

        single<EventTracker> {
            analyticsFactory.eventTracker(
                dataSource = get(),
                activityLogsTracker = get(named("activityLogsTracker")),
            )
        }
        factory<DataSource> { analyticsFactory.dataSource() }
        single<ActivityLogsTrackerImpl>(named("activityLogsTracker")) {
            ActivityLogsTrackerImpl(logRepository = get())
        } bind ActivityLogsTracker::class
        single<PureeKmpHelper> { PureeKmpHelper(messageErrorListener = get(), logStore = DatabaseLogStore(get<PureeDatabase>())) }
        single<EventTrackerAnalytics> { EventTrackerAnalytics(get()) } bind Analytics::class
        factory { LogViewerFilter() }

        // Crash logging, as app/di2/ServiceModule.2.kt defines it: the pipeline reports its errors here.
        single { CrashlyticsErrorLogger() } bind ErrorMessageListener::class
        factory { CrashlyticsErrorReporter(get()) } bind MessageErrorListener::class

        // The screen trackers that screens observe: each sends its screen events through Analytics.
        factory { ScreenTracker(analytics = get()) }
        factory { (event: ScreenEvent, name: ScreenContext.Name) ->
            SnowplowDefaultScreenTracker(get(), event, name)
        } bind ScreenTracking::class
        factory { SnowplowDelayedScreenTracker(get()) } bind DelayedScreenTracking::class
        factory { SnowplowTabbedViewScreenTracker(get()) } bind TabbedScreenTracking::class
        factory { (name: ScreenContext.Name) -> SnowplowPaginatedViewScreenTracker(get(), name) } bind
            PaginatedScreenTracking::class
    }
}
