package ingredientevents

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ingredient.IngredientId

/**
 * Where the seasonal ingredients list goes next (IngredientsListViewModel.events): an ingredient's page, with this list
 * as the find method.
 */
sealed class IngredientsListEffect {
    data class NavigateToIngredientRecipes(val ingredientId: IngredientId, val findMethod: LegacyFindMethod) :
        IngredientsListEffect()
}
