/*
 * Looks up a PremiumFindMethodNavigator in the scope that getScope returns for callbacks, passing
 * on the stored qualifier and parameters.
 */
package com.torvera.android.recipe.view

import android.content.ComponentCallbacks
import app.koin.ext.getScope
import di.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import premium.nav.PremiumFindMethodNavigator

internal class SecondaryServiceLocator(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {

    /**
     * Each invoke repeats the lookup, this class caches nothing, and the value is exposed only as
     * Any?.
     */
    override fun invoke(): Any? = getScope(callbacks)
        .get(clazz = PremiumFindMethodNavigator::class,
            qualifier = qualifier,
            parameters = parameters)
}
