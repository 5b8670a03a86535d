/*
 * Wraps list entries in a common type keyed by itemId, which RecipeItem takes from the recipe id's
 * valueText.
 */
package com.torvera.android.user.mylibrary

import com.torvera.android.entity.TranslatedMyLibraryRecipe

sealed class RecipeListItem(val itemId: String) {
    data class RecipeItem(val recipe: TranslatedMyLibraryRecipe) : RecipeListItem(recipe.id.valueText)
}
