/*
 * When invoked, this callback tells the fragment's view model to remove the recipe origin.
 */
package com.torvera.android.recipe.edit

import viewstate.RecipeEditAction
import kotlin.jvm.internal.Lambda

internal class RecipeOriginDeleteAction(private val fragment: RecipeEditFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onAction(RecipeEditAction.DeleteRecipeOrigin)
    }
}
