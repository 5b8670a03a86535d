/*
 * Builds the web address of the account-confirmation page by joining the endpoint's web base URL,
 * the configured locale code and a fixed path with slashes.
 */
package account

import locale.settings.ApiEndpointRepositoryHandler
import locale.settings.LocaleConfigurationRepository

class AccountConfirmationUrlBuilder(
    private val configurationRepository: LocaleConfigurationRepository,
    private val apiEndpointRepositoryHandler: ApiEndpointRepositoryHandler
) {
    fun getAccountConfirmationUrl(): String {
        val webBaseUrl = apiEndpointRepositoryHandler.webBaseUrl
        val localeCode = configurationRepository.localeCode
        return "$webBaseUrl/$localeCode/account_confirmations/new"
    }
}
