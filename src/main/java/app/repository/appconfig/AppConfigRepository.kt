/*
 * Joins a remote startup-config fetch with three locally stored flags about rating and review
 * prompts. getAppConfig calls the startup API and converts the response through the mapper. Every
 * other method reads or writes one PreferencesStore entry chosen by its PreferenceKey, so the
 * class itself holds no state.
 */
package app.repository.appconfig

import app.mapper.AppConfigMapper
import app.openapi.StartupApi
import app.preferences.PreferenceKey.RatingRequested
import app.preferences.PreferenceKey.RatingShownAt
import app.preferences.PreferenceKey.RecipeViewSavedReminder
import app.preferences.PreferencesStore
import com.torvera.android.entity.ApplicationConfig

class AppConfigRepository(
    private val applicationConfigApi: StartupApi,
    private val appConfigMapper: AppConfigMapper,
    private val preferences: PreferencesStore
) {

    suspend fun getAppConfig(): ApplicationConfig {
        return appConfigMapper.toApplicationConfig(applicationConfigApi.getAppConfig())
    }

    fun isRatingRequested() = preferences.customPreference(RatingRequested).get()

    fun getRatingShownAt() = preferences.customPreference(RatingShownAt).get()

    fun isReviewSeen() = preferences.customPreference(RecipeViewSavedReminder).get()

    fun setRatingRequested(requested: Boolean) {
        preferences.customPreference(RatingRequested).set(requested)
    }

    fun setRatingShownAt(shownAt: Long) {
        preferences.customPreference(RatingShownAt).set(shownAt)
    }

    /**
     * Only ever stores true; this class offers no way to clear the flag.
     */
    fun markReviewSeen() {
        preferences.customPreference(RecipeViewSavedReminder).set(true)
    }
}
