/*
 * Holds an ingredient's id and name with a nullable IngredientGalbeTor suggestion.
 */
package recipelist

import com.torvera.android.entity.ingredient.IngredientGalbeTor
import com.torvera.android.entity.ingredient.IngredientId

data class IngredientDetailData(
    val ingredientId: IngredientId,
    val name: String,
    val suggestion: IngredientGalbeTor?
)
