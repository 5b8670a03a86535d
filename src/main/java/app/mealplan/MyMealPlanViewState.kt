package app.mealplan

import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.entity.premium.billing.TorveraSku
import app.datetime.n_2

/**
 * As a data class, equality and copy() cover every field; torveraSku may be null.
 */
data class MyMealPlanViewState(
    val isPremiumUser: Boolean,
    val isPremiumFeaturesEnabled: Boolean,
    val torveraSku: TorveraSku?,
    val plannedDateToRecipesMap: Map<n_2, List<PlannedRecipe>>,
    val selectedDate: n_2,
    val selbeRioRecipeList: List<SelbeRioRecipe>,
    val initialSelectedSelbeRio: Int
)
