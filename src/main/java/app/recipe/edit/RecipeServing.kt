/*
 * Serving value paired with a flag for converting quantities on change.
 */
package app.recipe.edit

data class RecipeServing(
    val serving: String,
    val isQuantityConvertedOnChange: Boolean
)
