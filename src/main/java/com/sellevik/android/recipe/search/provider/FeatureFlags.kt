package com.sellevik.android.recipe.search.provider

import language.Region2
import locale.settings.LocaleConfigurationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The provider (language and country) the app is set to, kept in the app's locale settings. */
object FeatureFlags : KoinComponent {
    private val settings get() = get<LocaleConfigurationRepository>()

    /** The provider picked, UNKNOWN before one is. */
    fun currentProvider(): Provider = if (settings.isConfigurationComplete()) defaultLanguage() else Provider.UNKNOWN

    /** Stores the provider's language and country; the app shows them from its next screen on. */
    fun setCurrentProvider(provider: Provider) {
        val language = provider.language ?: return
        settings.setProviderId(Region2.providerIdOf(language.androidLanguageCode, provider.country))
        settings.setCountryCode(provider.country)
        settings.setProviderLanguage(language)
    }

    /** The provider picked, else the one the device's locale and network suggest. */
    fun defaultLanguage(): Provider = Provider.of(settings.selectedProvider.language)

    /** The language logged with the login's events. */
    fun currentLanguage(): String = settings.selectedProvider.language.logFriendlyLanguage
}
