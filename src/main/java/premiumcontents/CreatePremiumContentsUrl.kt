package premiumcontents

import locale.settings.ApiEndpointRepositoryHandler
import locale.settings.LocaleConfigurationRepository

/**
 * The web address of a premium contents page: its /webview path under the site's base URL and the user's locale,
 * as the other web views are addressed (`app.webview.WebViewUrlBuilder`).
 */
class CreatePremiumContentsUrl(
    private val apiEndpointRepositoryHandler: ApiEndpointRepositoryHandler,
    private val configurationRepository: LocaleConfigurationRepository,
) {
    operator fun invoke(path: String): String =
        "${apiEndpointRepositoryHandler.baseUrl}/${configurationRepository.localeCode}$path"
}
