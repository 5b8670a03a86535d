/*
 * Single callback through which list rows report user actions.
 */
package ingredient.list2

import ingredient.ui.IngredientAction

interface IngredientEventListener {
    fun onEvent(event: IngredientAction)
}
