package linkstate

import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.ids.RecipeId

/**
 * The recipes and tips a recipe's ingredients and steps link to, each once, in first-seen order.
 */
data class RecipeLinksState(
    val linkedRecipes: List<RecipeId>,
    val linkedTips: List<CookingTipId>,
)
