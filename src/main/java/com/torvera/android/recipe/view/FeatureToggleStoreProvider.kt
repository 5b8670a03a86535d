/*
 * Resolves a FeatureToggleStore on demand from the Koin scope of the given component callbacks.
 */
package com.torvera.android.recipe.view

import android.content.ComponentCallbacks
import feature.toggle.FeatureToggleStore
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier

internal class FeatureToggleStoreProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<FeatureToggleStore> {
    /**
     * The lookup runs on every call, so the optional qualifier and parameters producer apply each
     * time.
     */
    override fun invoke(): FeatureToggleStore {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
