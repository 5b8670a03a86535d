/*
 * Looks up a ViewDurationLogger in the scope that getScope returns for callbacks, passing on the
 * stored qualifier and parameters unchanged.
 */
package com.torvera.android.recipe.view

import android.content.ComponentCallbacks
import app.koin.ext.getScope
import app.recipe.analytics2.ViewDurationLogger
import di.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

internal class QuaternaryServiceLocator(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    /**
     * Each call resolves again, with no caching in this class, and returns the instance as an
     * untyped Any?.
     */
    override fun invoke(): Any? = getScope(callbacks)
        .get(clazz = ViewDurationLogger::class,
            qualifier = qualifier,
            parameters = parameters)
}
