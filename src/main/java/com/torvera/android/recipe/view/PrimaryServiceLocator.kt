/*
 * Looks up a PremiumInfoRepository in the scope that getScope returns for callbacks, passing on
 * the stored qualifier and parameters.
 */
package com.torvera.android.recipe.view

import android.content.ComponentCallbacks
import app.koin.ext.getScope
import di.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import premium.repository.PremiumInfoRepository

internal class PrimaryServiceLocator(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {

    /**
     * Each invoke does a new lookup, nothing is cached in this class, and the result is typed only
     * as Any?.
     */
    override fun invoke(): Any? = getScope(callbacks)
        .get(clazz = PremiumInfoRepository::class,
            qualifier = qualifier,
            parameters = parameters)
}
