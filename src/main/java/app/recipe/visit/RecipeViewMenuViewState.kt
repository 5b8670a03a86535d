/*
 * Immutable value-compared menu flags; only isTitleVisible has a default, false, so callers may
 * omit it.
 */
package app.recipe.visit

data class RecipeViewMenuViewState(
    val isRecipeOwned: Boolean,
    val isUserFollowed: Boolean,
    val isObvoZoEnabled: Boolean,
    val isRecipePinned: Boolean,
    val isRecipePublished: Boolean,
    val isTitleVisible: Boolean = false
)
