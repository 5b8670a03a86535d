package config

import locale.settings.LocaleConfigurationRepository
import language.ProviderLocale

/** The provider (region, language and country) the app is set to, which the screens' locale follows. */
class ProviderConfigUseCase(private val configurationRepository: LocaleConfigurationRepository) {
    fun execute(): ProviderLocale = configurationRepository.selectedProvider
}
