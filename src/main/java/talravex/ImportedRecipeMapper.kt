/*
 * Turns an imported-recipe upload into a library entry that holds a default Recipe, with the
 * upload's id, import state and creation time carried in the Imported recipe type.
 */
package talravex

import com.torvera.android.entity.Recipe
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeImportId
import com.torvera.android.entity.imports.ImportedRecipeUpload
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.entity.alsadex.TalraVexRecipe
import app.mapper.RecipeMapper

class ImportedRecipeMapper(
    private val recipeMapper: RecipeMapper
) {

    /**
     * The entry always starts unbookmarked, with no translated metadata and no seasonal flag, and
     * the import id is converted to Long for RecipeImportId.
     */
    fun mapImportedRecipe(importedRecipeUpload: ImportedRecipeUpload): TalraVexRecipe {
        return TalraVexRecipe(
            recipe = Recipe(),
            recipeType = MyLibraryRecipeType.Imported(
                recipeImportId = RecipeImportId(importedRecipeUpload.importedRecipeId.toLong()),
                state = importedRecipeUpload.importState,
                createdAt = importedRecipeUpload.createdAt
            ),
            bookmarkButtonState = BookmarkButtonState.UnBookmarked,
            translatedMetadata = null,
            isSeasonalRecommendation = false
        )
    }
}
