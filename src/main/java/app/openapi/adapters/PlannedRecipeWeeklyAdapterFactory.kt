/*
 * Builds a Moshi factory that decodes the weekly planned recipe base type into a recipe, text or
 * deleted-recipe DTO, chosen by the JSON "type" field.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.PlannedRecipeTypeDTO
import com.torvera.android.openapi.data.PlannedRecipeWeeklyDTO
import com.torvera.android.openapi.data.PlannedRecipeWeeklyDeletedRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeWeeklyRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeWeeklyTextDTO
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

internal fun createPlannedRecipeWeeklyAdapter(): PolymorphicJsonAdapterFactory<PlannedRecipeWeeklyDTO> {
    // The same enum labels as the monthly factory are used here. An unlisted label makes decoding
    // throw, because no default or fallback is set.
    return PolymorphicJsonAdapterFactory.of(PlannedRecipeWeeklyDTO::class.java, "type")
        .withSubtype(PlannedRecipeWeeklyRecipeDTO::class.java, PlannedRecipeTypeDTO.RECIPE.value)
        .withSubtype(PlannedRecipeWeeklyTextDTO::class.java, PlannedRecipeTypeDTO.TEXT.value)
        .withSubtype(PlannedRecipeWeeklyDeletedRecipeDTO::class.java, PlannedRecipeTypeDTO.DELETED_RECIPE.value)
}
