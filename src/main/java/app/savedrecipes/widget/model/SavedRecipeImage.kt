package app.savedrecipes.widget.model

/**
 * One recipe tile of the saved-recipes widget: the recipe a tap opens and its sized image URL (null without an image).
 */
data class SavedRecipeImage(
    val recipeId: String,
    val imageUrl: String?
)
