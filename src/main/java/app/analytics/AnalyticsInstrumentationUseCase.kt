package app.analytics

import analytics.UserPropertiesTrackable

/**
 * Starts the analytics instrumentation at each start (app/initializers/AnalyticsInitializer.kt): the analytics service
 * gets the user's properties (provider, login and premium state, region).
 */
class AnalyticsInstrumentationUseCase(
    private val userPropertiesTracker: UserPropertiesTrackable,
) {
    suspend operator fun invoke() {
        userPropertiesTracker.trackUserProperties()
    }
}
