package app.actions

/** A recipe was reported: the screens that list it drop it. */
data class RecipeActionReported(val recipeId: String) : RecipeAction()
