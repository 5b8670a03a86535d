/*
 * A () -> LocaleConfigurationRepository that looks the repository up in Koin on each call, keyed
 * by the stored qualifier and optional parameters factory, rather than at construction.
 */
package com.torvera.android.app.home

import android.content.ComponentCallbacks
import locale.settings.LocaleConfigurationRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier

class LocaleConfigurationRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> LocaleConfigurationRepository {
    override fun invoke(): LocaleConfigurationRepository {
        return callbacks.getKoinScope().get(LocaleConfigurationRepository::class, qualifier, parameters);
    }
}
