package locale.settings

import app.preferences.PreferencesStore

/**
 * The server addresses that the app uses; each environment (ProductionEnvironmentUrls)
 * names its own.
 */
abstract class ApiEndpointRepositoryHandler(prefs: PreferencesStore) {
    abstract val baseUrl: String
    abstract val webBaseUrl: String
    abstract val authBaseUrl: String
    abstract val storageBaseUrl: String
}
