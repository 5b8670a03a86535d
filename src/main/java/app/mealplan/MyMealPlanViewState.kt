package app.mealplan

import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.entity.premium.billing.TorveraSku
import kotlinx.datetime.LocalDate

/**
 * As a data class, equality and copy() cover every field; torveraSku may be null.
 */
data class MyMealPlanViewState(
    val isPremiumUser: Boolean,
    val isPremiumFeaturesEnabled: Boolean,
    val torveraSku: TorveraSku?,
    val plannedDateToRecipesMap: Map<LocalDate, List<PlannedRecipe>>,
    val selectedDate: LocalDate,
    val selbeRioRecipeList: List<SelbeRioRecipe>,
    val initialSelectedSelbeRio: Int
)
