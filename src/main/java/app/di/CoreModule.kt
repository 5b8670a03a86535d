/*
 * Factory methods that each build or hand back one core dependency: endpoint URLs backed by
 * preferences and locale configuration, a new event registrar on every call, and the
 * feature-toggle store.
 */
package app.di

import app.events.DefaultEventPipelinesRegistrar
import app.events.EventPipelinesRegistrar
import app.preferences.PreferencesStore
import feature.toggle.FeatureToggleStore
import feature.toggle.FeatureTogglesRepositoryImpl
import locale.settings.ApiEndpointRepositoryHandler
import locale.settings.LocaleConfigurationRepository
import locale.settings.ProductionEnvironmentUrls

class CoreModule {
    fun createConfigurationRepository(
        preferences: PreferencesStore,
        configurationRepository: LocaleConfigurationRepository
    ): ApiEndpointRepositoryHandler =
        ProductionEnvironmentUrls(preferences, configurationRepository)

    fun provideEventSink(): EventPipelinesRegistrar = DefaultEventPipelinesRegistrar()

    /**
     * Returns the given repository itself, exposed only through the FeatureToggleStore type.
     */
    fun provideFeatureToggles(featureTogglesRepository: FeatureTogglesRepositoryImpl): FeatureToggleStore =
        featureTogglesRepository
}
