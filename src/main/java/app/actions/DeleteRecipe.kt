package app.actions

/**
 * A recipe deleted by its owner; sent after the server delete succeeds.
 */
data class DeleteRecipe(val recipeId: String) : RecipeAction()
