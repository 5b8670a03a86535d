package com.torvera.android.recipe.data

import android.util.LruCache
import com.torvera.android.entity.Recipe

/** The recipes the legacy recipe view has shown, by id, the latest copy of each. */
object RecipeCache {
    private val recipes = LruCache<String, Recipe>(20)

    fun put(recipe: Recipe) {
        recipes.put(recipe.id.value, recipe)
    }

    operator fun get(recipeId: String): Recipe? = recipes.get(recipeId)
}
