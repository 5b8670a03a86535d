package analytics

/**
 * Publishes the current user's state to the analytics service (app/analytics3/UserPropertiesTracker.kt).
 */
interface UserPropertiesTrackable {
    fun trackUserProperties()
}
