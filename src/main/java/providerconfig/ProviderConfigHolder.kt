/*
 * Calls the resolver once at construction and keeps that ProviderLocale, so later resolver changes
 * are not picked up.
 */
package providerconfig

import language.ProviderLocale

class ProviderConfigHolder(
    private val resolveCurrentProviderConfig: () -> ProviderLocale,
    private val flavor: String,
) {

    private val currentConfig: ProviderLocale = loadCurrentConfig()
    private fun loadCurrentConfig() = resolveCurrentProviderConfig()
}
