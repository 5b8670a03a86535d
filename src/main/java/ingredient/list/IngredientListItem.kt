/*
 * Rows of an ingredient list: either a recipe entry or an empty view holding an ingredient name.
 */
package ingredient.list

import com.torvera.android.entity.ingredient.IngredientRecipe

sealed class IngredientListItem {

    data class RecipeItem(val ingredientRecipe: IngredientRecipe) : IngredientListItem()
    data class EmptyView(val ingredientName: String) : IngredientListItem()
}
