/*
 * A comment effect holding the recipe to open, as a plain string id.
 */
package comment2

data class OpenRecipe(val recipeId: String) : CommentEffect()
