package plan.week.components

import com.torvera.android.entity.plan.PlannedRecipe
import app.datetime.n_2

sealed class MealPlanItem {

    /**
     * Recipe-based items build their id from the date and the planned recipe id, so one recipe
     * planned on two dates gets two different ids.
     */
    abstract val itemId: String

    /**
     * Unlike the other cases, the default id of an Empty item does not include its date.
     */
    data class Empty(
        val date: n_2,
        override val itemId: String = sh0.b_2.B.f().m()
    ) : MealPlanItem()

    data class Recipe(
        val date: n_2,
        val plannedRecipe: PlannedRecipe.Recipe,
        override val itemId: String = "$date-${plannedRecipe.id}",
    ) : MealPlanItem()

    data class TextRecipe(
        val date: n_2,
        val plannedRecipe: PlannedRecipe.Text,
        override val itemId: String = "$date-${plannedRecipe.id}"
    ) : MealPlanItem()

    data class DeletedRecipe(
        val date: n_2,
        val plannedRecipe: PlannedRecipe.Deleted,
        override val itemId: String = "$date-${plannedRecipe.id}"
    ) : MealPlanItem()
}
