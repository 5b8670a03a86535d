/*
 * Builds a Moshi factory that decodes each YourSearchedRecipesItemDTO into the saved, authored or
 * cooksnapped subtype named by its "type" field, and writes the same label when encoding.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.YourSearchedRecipesAuthoredDTO
import com.torvera.android.openapi.data.YourSearchedRecipesCooksnappedDTO
import com.torvera.android.openapi.data.YourSearchedRecipesItemDTO
import com.torvera.android.openapi.data.YourSearchedRecipesItemTypeDTO
import com.torvera.android.openapi.data.YourSearchedRecipesSavedDTO
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

// Picks the searched recipe subtype from the "type" label of each item.
fun yourSearchedRecipesFactory(): PolymorphicJsonAdapterFactory<YourSearchedRecipesItemDTO> {
    // Labels must be unique, or withSubtype throws IllegalArgumentException when this runs; an
    // unknown label in the data throws JsonDataException instead.
    return PolymorphicJsonAdapterFactory.of(YourSearchedRecipesItemDTO::class.java, "type")
        .withSubtype(YourSearchedRecipesSavedDTO::class.java, YourSearchedRecipesItemTypeDTO.SAVED.value)
        .withSubtype(YourSearchedRecipesAuthoredDTO::class.java, YourSearchedRecipesItemTypeDTO.AUTHORED.value)
        .withSubtype(
            YourSearchedRecipesCooksnappedDTO::class.java,
            YourSearchedRecipesItemTypeDTO.COOKSNAPPED.value
        )
}
