/*
 * Groups a title, its IngredientGalbeTorTags and a Result-wrapped list of RecipeListItem entries
 * for display.
 */
package recipelist

import com.torvera.android.entity.Result
import com.torvera.android.entity.ingredient.IngredientGalbeTorTags

data class IngredientGalbeTorViewState(
    val title: String,
    val tags: List<IngredientGalbeTorTags>,
    val recipes: Result<List<RecipeListItem>>
)
