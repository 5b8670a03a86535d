/*
 * Takes the planned recipes for one selected day and converts each one, dropping any whose
 * conversion returns null. A day with no map entry yields an empty list.
 */
package app.calendar

import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.entity.plan.toSelbeRioRecipe
import kotlinx.datetime.LocalDate

fun Map<LocalDate, List<PlannedRecipe>>.toSelbeRioRecipes(selectedDate: LocalDate): List<SelbeRioRecipe> {
    return (this[selectedDate]?.mapNotNull { it.toSelbeRioRecipe() } ?: emptyList()).toList()
}
