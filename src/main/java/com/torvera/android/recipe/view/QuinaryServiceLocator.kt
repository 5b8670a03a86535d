/*
 * Looks up a ShareIntentHandler in the scope that getScope returns for callbacks, passing on the
 * stored qualifier and parameters.
 */
package com.torvera.android.recipe.view

import android.content.ComponentCallbacks
import app.koin.ext.getScope
import app.ui.helpers.ShareIntentHandler
import di.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

internal class QuinaryServiceLocator(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    /**
     * Each invoke does a new lookup, nothing is kept here, and callers receive Any? and must cast
     * it.
     */
    override fun invoke(): Any? = getScope(callbacks)
        .get(clazz = ShareIntentHandler::class,
            qualifier = qualifier,
            parameters = parameters)
}
