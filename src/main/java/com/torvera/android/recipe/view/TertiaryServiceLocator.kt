/*
 * Looks up a PremiumPaywallNavigator in the scope that getScope returns for callbacks, passing on
 * the stored qualifier and parameters.
 */
package com.torvera.android.recipe.view

import android.content.ComponentCallbacks
import app.koin.ext.getScope
import di.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import premium.nav.PremiumPaywallNavigator

internal class TertiaryServiceLocator(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {

    /**
     * Each invoke resolves again, with no caching in this class, and hands back the instance typed
     * only as Any?.
     */
    override fun invoke(): Any? = getScope(callbacks)
        .get(clazz = PremiumPaywallNavigator::class,
            qualifier = qualifier,
            parameters = parameters)
}
