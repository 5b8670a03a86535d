/*
 * Builds a Koin module that wires analytics, event tracking, install-referrer fetching, JSON
 * formatting and log enrichment. One AnalyticsFactory is created while the module is being built,
 * and every definition that delegates to it captures that same instance. Definitions declared with
 * single are created once per Koin container, on first lookup. Those declared with factory yield a
 * new instance on every lookup. The EventTracker reaches the activity-logs tracker only through
 * the shared "activityLogsTracker" qualifier.
 */
package app.di2

import activitylogs.ActivityLogsTrackerImpl
import analytics.ActivityLogsTracker
import analytics.Analytics
import analyticsfactory.AnalyticsFactory
import com.google.firebase.analytics.FirebaseAnalytics
import datasource.DataSource
import eventanalytics.EventTrackerAnalytics
import eventtracking.EventTracker
import app.analytics3.AnalyticsHolder
import app.analytics3.FirebaseAnalyticsWrapper
import app.analytics3.UserPropertiesTracker
import jsonformat.JsonFormatter
import jsonformat.PrettyPrintJsonFormatter
import app.analytics.LogEventEnricher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import puree.PureeKmpHelper
import referrer.InstallReferrerFetcher

fun createAppModule(): Module = module {
    val analyticsFactory = AnalyticsFactory()

    single<EventTracker> {
        // This qualifier must match the one on the ActivityLogsTrackerImpl definition below,
        // because a lookup without it would not find that definition.
        analyticsFactory.eventTracker(
            dataSource = get(),
            activityLogsTracker = get(named("activityLogsTracker")),
        )
    } bind EventTracker::class

    single<FirebaseAnalytics> {
        analyticsFactory.firebaseAnalytics(context = get())
    } bind FirebaseAnalytics::class

    factory<UserPropertiesTracker> {
        analyticsFactory.userPropertiesTracker(
            userCredentialsProvider = get(),
            analytics = get(),
            premiumInfoRepository = get(),
            localPersistenceHolder = get(),
            localeConfigurationRepository = get(),
            currentUserRepository = get(),
        )
    } bind UserPropertiesTracker::class

    single<InstallReferrerFetcher> {
        analyticsFactory.installReferrerFetcher(
            messageErrorListener = get(),
            context = get(),
        )
    } bind InstallReferrerFetcher::class

    // Declared as factory, so the EventTracker singleton gets a DataSource built once for it, and
    // any other consumer gets its own separate instance.
    factory<DataSource> {
        analyticsFactory.dataSource()
    } bind DataSource::class

    single<ActivityLogsTrackerImpl>(named("activityLogsTracker")) {
        ActivityLogsTrackerImpl(
            logRepository = get(),
        )
    } bind ActivityLogsTracker::class

    single<FirebaseAnalyticsWrapper> {
        FirebaseAnalyticsWrapper(
            analytics = get(),
        )
    } bind FirebaseAnalyticsWrapper::class

    factory<AnalyticsHolder> {
        AnalyticsHolder(
            firebaseAnalyticsWrapper = get(),
        )
    }

    // Registered under a qualifier, so resolving it as JsonFormatter also needs
    // named("prettyPrintMoshi").
    single<PrettyPrintJsonFormatter>(named("prettyPrintMoshi")) {
        PrettyPrintJsonFormatter(get())
    } bind JsonFormatter::class

    single<LogEventEnricher> {
        LogEventEnricher(
            appInfoRepository = get(),
            credentialsTrackersRepository = get(),
        )
    } bind LogEventEnricher::class

    single<PureeKmpHelper> {
        PureeKmpHelper(
            messageErrorListener = get(),
        )
    }

    single<EventTrackerAnalytics> {
        EventTrackerAnalytics(get())
    } bind Analytics::class
}

/**
 * Returns createAppModule(), which builds its own AnalyticsFactory instead of using the receiver.
 */
fun AnalyticsFactory.createAppModuleFrom(): Module = createAppModule()
