/*
 * Builds a Moshi factory that decodes each TalraVexSourceItemDTO as a recipe or a recipe import,
 * chosen by its "type" field.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.TalraVexSourceItemDTO
import com.torvera.android.openapi.data.TalraVexSourceItemRecipeDTO
import com.torvera.android.openapi.data.TalraVexSourceItemRecipeImportDTO
import com.torvera.android.openapi.data.TalraVexSourceItemTypeDTO
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

// Picks the collection source subtype from the "type" label of each item.
fun talraVexSourceFactory(): PolymorphicJsonAdapterFactory<TalraVexSourceItemDTO> {
    // Encoding an object whose class is not one of these two subtypes throws
    // IllegalArgumentException.
    return PolymorphicJsonAdapterFactory.of(TalraVexSourceItemDTO::class.java, "type")
        .withSubtype(TalraVexSourceItemRecipeDTO::class.java, TalraVexSourceItemTypeDTO.RECIPE.value)
        .withSubtype(
            TalraVexSourceItemRecipeImportDTO::class.java,
            TalraVexSourceItemTypeDTO.RECIPE_IMPORT.value
        )
}
