/*
 * Builds a Moshi factory that decodes the monthly planned recipe base type into a recipe, text or
 * deleted-recipe DTO, chosen by the JSON "type" field.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.PlannedRecipeMonthlyDTO
import com.torvera.android.openapi.data.PlannedRecipeMonthlyDeletedRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeMonthlyRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeMonthlyTextDTO
import com.torvera.android.openapi.data.PlannedRecipeTypeDTO
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

internal fun createPlannedRecipeMonthlyAdapter(): PolymorphicJsonAdapterFactory<PlannedRecipeMonthlyDTO> {
    // The labels are shared with the weekly factory through the same enum. Moshi chooses between
    // the two factories by the declared base type, not by the label.
    return PolymorphicJsonAdapterFactory.of(PlannedRecipeMonthlyDTO::class.java, "type")
        .withSubtype(PlannedRecipeMonthlyRecipeDTO::class.java, PlannedRecipeTypeDTO.RECIPE.value)
        .withSubtype(PlannedRecipeMonthlyTextDTO::class.java, PlannedRecipeTypeDTO.TEXT.value)
        .withSubtype(PlannedRecipeMonthlyDeletedRecipeDTO::class.java, PlannedRecipeTypeDTO.DELETED_RECIPE.value)
}
