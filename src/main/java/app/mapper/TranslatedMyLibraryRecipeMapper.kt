/*
 * Wraps a library recipe in a TranslatedMyLibraryRecipe whose id is the DTO id as a string.
 */
package app.mapper

import com.torvera.android.entity.TranslatedMyLibraryRecipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.openapi.data.LibraryRecipeDTO
import com.torvera.android.openapi.data.LibraryRecipesExtraDTO

class TranslatedMyLibraryRecipeMapper(
    private val translatablePreviewDetailsMapper: TranslatablePreviewDetailsMapper,
) {
    fun mapToTranslatedMyLibraryRecipe(
        dto: LibraryRecipeDTO,
        extraDto: LibraryRecipesExtraDTO,
    ): TranslatedMyLibraryRecipe {
        // The recipe and its extra data are passed unchanged to build the translatable preview
        // details.
        val recipe = translatablePreviewDetailsMapper.mapLibraryRecipe(dto, extraDto)
        return TranslatedMyLibraryRecipe(
            id = RecipeId(dto.id.toString()),
            translatablePreviewDetails = recipe,
        )
    }
}
