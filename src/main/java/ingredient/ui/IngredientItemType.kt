/*
 * Tells list rows that show an ingredient apart from the view-more row.
 */
package ingredient.ui

enum class IngredientItemType {
	INGREDIENT_ITEM, VIEW_MORE_ITEM;
}
