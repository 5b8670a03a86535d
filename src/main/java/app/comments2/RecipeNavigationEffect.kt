/*
 * The single navigation effect a recipe card can emit: opening recipe detail.
 */
package app.comments2

import navigation.NavigationEffect
import com.torvera.android.entity.ids.RecipeId

sealed class RecipeNavigationEffect : NavigationEffect {
    data class OpenRecipeDetail(val recipeId: RecipeId) : RecipeNavigationEffect()
}
