/*
 * Either the other ingredient rows to show, or the case where there are none.
 */
package ingredient.ui

sealed class IngredientsAction {
	data class ShowOtherIngredients(val ingredientsItems: List<IngredientListItem>) : IngredientsAction()
	object NoOtherIngredients : IngredientsAction()
}
