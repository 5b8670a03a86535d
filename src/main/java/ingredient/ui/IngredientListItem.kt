/*
 * Rows of the ingredient list, each setting its IngredientItemType through the constructor: a
 * preview row or the single ViewMoreItem row.
 */
package ingredient.ui

import com.torvera.android.entity.ingredient.IngredientPreview

sealed class IngredientListItem(val type: IngredientItemType) {
	data class IngredientItem(val ingredientPreview: IngredientPreview) : IngredientListItem(
		type = IngredientItemType.INGREDIENT_ITEM
	)

	object ViewMoreItem : IngredientListItem(type = IngredientItemType.VIEW_MORE_ITEM)
}
