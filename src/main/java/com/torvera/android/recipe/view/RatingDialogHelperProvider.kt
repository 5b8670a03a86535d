/*
 * Resolves a RatingDialogHelper on demand from the Koin scope of the given component callbacks.
 */
package com.torvera.android.recipe.view

import android.content.ComponentCallbacks
import app.bookmark.RatingDialogHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier

internal class RatingDialogHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<RatingDialogHelper> {
    /**
     * Koin throws when this is called, not when the provider is built, if the scope has no
     * matching definition.
     */
    override fun invoke(): RatingDialogHelper {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
