/*
 * Joins the endpoint base URL, locale code and page path. For example, locale ja with
 * RecipeCategory(12) ends in /ja/webview/categories/12.
 */
package app.webview

import locale.settings.ApiEndpointRepositoryHandler
import locale.settings.LocaleConfigurationRepository

class WebViewUrlBuilder(
    private val apiEndpointRepositoryHandler: ApiEndpointRepositoryHandler,
    private val configurationRepository: LocaleConfigurationRepository,
) {
    fun buildUrl(type: WebViewPage) = "${apiEndpointRepositoryHandler.baseUrl}/${configurationRepository.localeCode}/webview/${type.url}"
}
