/*
 * Looks up the recipe load use case in the fragment's Koin scope and asks it to cache the given
 * recipe.
 */
package com.torvera.android.recipe.view

import app.recipe.load.RecipeLoadUseCase
import com.torvera.android.entity.Recipe
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
private fun RecipeViewFragment.cacheRecipeCoroutine(recipe: Recipe) {
    getKoinScope().get<RecipeLoadUseCase>().cacheRecipe(recipe)
}
