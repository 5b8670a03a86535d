/*
 * Resolves a MealPlanHintRepository on demand from the Koin scope of the given component
 * callbacks.
 */
package com.torvera.android.recipe.view

import android.content.ComponentCallbacks
import app.plan.repository.MealPlanHintRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import di.qualifier.Qualifier

internal class MealPlanHintRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MealPlanHintRepository> {
    /**
     * The lookup runs on each call and passes the optional qualifier and parameters producer
     * straight to Koin.
     */
    override fun invoke(): MealPlanHintRepository {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
