/*
 * Models every kind of entry a day can hold in the meal plan: an empty slot, a planned recipe, a
 * text recipe or a deleted recipe. Each entry carries its date and a string itemId.
 */
package plan.week.components

import com.torvera.android.entity.plan.PlannedRecipe
import kotlinx.datetime.LocalDate

sealed class MealPlanItem {

    abstract val itemId: String

    /**
     * An empty slot gets a fresh random UUID as its id on each construction, unless an id is
     * passed in.
     */
    data class Empty(
        val date: LocalDate,
        override val itemId: String = java.util.UUID.randomUUID().toString()
    ) : MealPlanItem()

    /**
     * The default id is "<date>-<recipe id>", so the same planned recipe on the same date always
     * yields the same id.
     */
    data class Recipe(
        val date: LocalDate,
        val plannedRecipe: PlannedRecipe.Recipe,
        override val itemId: String = "$date-${plannedRecipe.id}",
    ) : MealPlanItem()

    data class TextRecipe(
        val date: LocalDate,
        val plannedRecipe: PlannedRecipe.Text,
        override val itemId: String = "$date-${plannedRecipe.id}"
    ) : MealPlanItem()

    data class DeletedRecipe(
        val date: LocalDate,
        val plannedRecipe: PlannedRecipe.Deleted,
        override val itemId: String = "$date-${plannedRecipe.id}"
    ) : MealPlanItem()
}
