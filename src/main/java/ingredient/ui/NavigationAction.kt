/*
 * Navigation outcome: open an ingredient's detail with the find method used to reach it, or do
 * nothing.
 */
package ingredient.ui

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ingredient.IngredientId

sealed class NavigationAction {
	data class OpenIngredientDetail(val id: IngredientId, val findMethod: LegacyFindMethod) : NavigationAction()
	object NavigationNoop : NavigationAction()
}
