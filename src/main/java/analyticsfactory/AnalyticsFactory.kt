package analyticsfactory

import analytics.UserPropertiesTrackable
import app.analytics3.FirebaseAnalyticsWrapper
import app.analytics3.UserPropertiesTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.torvera.android.entity.FirebaseEngageUserAudienceDebug
import activitylogs.ActivityLogsTrackerImpl
import analytics.ActivityLogsTracker
import analytics.Analytics
import analytics.DelayedScreenTracking
import analytics.PaginatedScreenTracking
import analytics.ScreenEvent
import analytics.ScreenTracking
import analytics.TabbedScreenTracking
import api.moshi.OpenApiMoshi
import android.telephony.TelephonyManager
import androidx.core.content.getSystemService
import app.activitylog.ActivityLogRepository
import app.analytics.LogEventEnricher
import app.puree.store.DatabaseLogStore
import com.torvera.puree.kmp.store.internal.db.PureeDatabase
import app.feed3.FeedTrackingRepository
import app.mapper.SeenFeedItemsParser
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import app.di2.module
import errorreport.ErrorReportComponent
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import com.torvera.android.snowplow.tracker.SnowplowDefaultScreenTracker
import com.torvera.android.snowplow.tracker.SnowplowDelayedScreenTracker
import com.torvera.android.snowplow.tracker.SnowplowTabbedViewScreenTracker
import com.torvera.android.snowplow.tracker.utils.SnowplowPaginatedViewScreenTracker
import datasource.DataSource
import eventanalytics.EventTrackerAnalytics
import eventtracking.EventTracker
import locale.settings.DefaultLocaleProvider
import locale.settings.LocaleConfigurationRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import puree.PureeKmpHelper
import torvera.device.DeviceInfo
import torvera.device.InstallIdProvider
import tracking.ScreenTracker
import usercredentials.UserCredentialsProvider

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

        // The log enricher (app/di2/AnalyticsModule.kt) and what it reads: the app's version, the user and the locale.
        single<LogEventEnricher> {
            LogEventEnricher(
                appInfoRepository = get(),
                credentialsTrackersRepository = get(),
            )
        }
        single { DeviceInfo(androidContext()) }
        single { UserCredentialsProvider(get(), get(), get(), get(), get()) }
        single { InstallIdProvider(get<PreferencesStore>().customPreference(PreferenceKey.Guid)) }
        single {
            val preferences = get<PreferencesStore>()
            LocaleConfigurationRepository(
                { preferences.customPreference(PreferenceKey.ProviderId) },
                { preferences.customPreference(PreferenceKey.SelectedCountry) },
                { preferences.providerLanguagePreference },
                androidContext(),
                androidContext().getSystemService<TelephonyManager>(),
                { DefaultLocaleProvider().getDefaultLocale() },
                get(),
            )
        }
        // The senders of the two upload outputs, which app/initializers/PureeKmpInitializer.kt hands to the pipeline.
        factory { ActivityLogRepository(get()) }
        factory { FeedTrackingRepository(get(), get(), SeenFeedItemsParser(OpenApiMoshi.moshi)) }

        // Crash logging (app/di2/ErrorReportModule.kt): the pipeline reports its errors here.
        includes(ErrorReportComponent().module)

        // The screen trackers that screens observe: each sends its screen events through Analytics.
        factory { ScreenTracker(analytics = get()) }
        factory { (event: ScreenEvent, name: ScreenContext.Name) ->
            SnowplowDefaultScreenTracker(get(), event, name)
        } bind ScreenTracking::class
        // Firebase Analytics and the user properties it is given (app/di2/AnalyticsModule.kt), which the analytics
        // initializer publishes at the start
        single { FirebaseAnalytics.getInstance(androidContext()) }
        single { FirebaseAnalyticsWrapper(get()) }
        factory<UserPropertiesTrackable> {
            UserPropertiesTracker(get(), get(), get(), get(), get(), FirebaseEngageUserAudienceDebug())
        }
        factory { SnowplowDelayedScreenTracker(get()) } bind DelayedScreenTracking::class
        factory { SnowplowTabbedViewScreenTracker(get()) } bind TabbedScreenTracking::class
        factory { (name: ScreenContext.Name) -> SnowplowPaginatedViewScreenTracker(get(), name) } bind
            PaginatedScreenTracking::class
    }
}
