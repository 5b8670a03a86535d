/*
 * Checks whether a list of planned entries already holds a given entry. Recipes match by recipe id
 * and text entries by exact dish name. Each internal helper hands off to a private check.
 */
package app.mealplan

import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.plan.PlannedRecipe

internal fun containsPlannedRecipe(recipe: PlannedRecipe, recipes: List<PlannedRecipe>?): Boolean {
    return recipe.containsMatchingPlannedRecipe(recipes)
}

internal fun List<PlannedRecipe>.containsRecipeId(recipeId: RecipeId): Boolean {
    return hasRecipeWithId(recipeId)
}

internal fun List<PlannedRecipe>.containsDishName(dishName: String): Boolean {
    return hasTextWithDishName(dishName)
}

private fun PlannedRecipe.containsMatchingPlannedRecipe(recipes: List<PlannedRecipe>?): Boolean {
    // A missing list never contains the recipe.
    if (recipes == null) {
        return false
    }

    // Deleted entries never count as present; a Text "Soup" matches only a Text whose text is
    // "Soup", never a Recipe.
    return when (this) {
        is PlannedRecipe.Recipe -> recipes.hasRecipeWithId(recipeId)
        is PlannedRecipe.Text -> recipes.hasTextWithDishName(text)
        is PlannedRecipe.Deleted -> false
    }
}

private fun List<PlannedRecipe>.hasRecipeWithId(recipeId: RecipeId): Boolean {
    // An empty list gives false, and a match needs both the Recipe type and an equal id.
    return firstOrNull { it is PlannedRecipe.Recipe && it.recipeId == recipeId } != null
}

private fun List<PlannedRecipe>.hasTextWithDishName(dishName: String): Boolean {
    // The comparison is exact and case-sensitive, so "soup" does not match "Soup".
    return firstOrNull { it is PlannedRecipe.Text && it.text == dishName } != null
}
