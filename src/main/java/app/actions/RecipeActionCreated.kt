/*
 * Recipe event carrying only the recipe's id as a plain string.
 */
package app.actions

data class RecipeActionCreated(
    val recipeId: String
) : RecipeAction()
