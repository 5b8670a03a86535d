/*
 * Resolves a NumberFormatter on demand from the Koin scope of the given component callbacks.
 */
package com.torvera.android.recipe.view

import android.content.ComponentCallbacks
import formatting.NumberFormatter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier

internal class NumberFormatterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<NumberFormatter> {
    /**
     * Each invoke performs a fresh Koin lookup with the stored qualifier and parameters.
     */
    override fun invoke(): NumberFormatter {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
