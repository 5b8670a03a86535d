/*
 * Click events from the ingredient list: a tapped preview, or nothing to handle.
 */
package ingredient.ui

import com.torvera.android.entity.ingredient.IngredientPreview

sealed class IngredientAction {
	data class OnIngredientClicked(val item: IngredientPreview) : IngredientAction()
	object NoIngredientAction : IngredientAction()
}
