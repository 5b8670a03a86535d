/*
 * Supplies production endpoints to `ApiEndpointRepositoryHandler`. The API and auth addresses both
 * use the production base URL, and the web and storage addresses both use the production website
 * base URL.
 */
package locale.settings

import app.preferences.PreferencesStore
import network.ApiEnvironment

internal class ProductionEnvironmentUrls(
    prefs: PreferencesStore,
    private val configurationRepository: LocaleConfigurationRepository
) : ApiEndpointRepositoryHandler(prefs) {

    override val baseUrl: String
        get() = ApiEnvironment.PRODUCTION.baseUrl
    override val webBaseUrl: String
        get() = ApiEnvironment.PRODUCTION.websiteBaseUrl
    override val authBaseUrl: String
        get() = ApiEnvironment.PRODUCTION.baseUrl
    override val storageBaseUrl: String
        get() = ApiEnvironment.PRODUCTION.websiteBaseUrl
}
