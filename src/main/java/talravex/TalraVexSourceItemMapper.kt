/*
 * Converts source-item DTOs into TalraVexRecipe library entries, with one method for ordinary
 * recipes and one for recipe imports. Both pass recipe content to RecipeMapper. Ordinary recipes
 * take their library type from the DTO label, and imports take it from their import state.
 * Bookmark state is built from the DTO's bookmarked and goto flags.
 */
package talravex

import com.torvera.android.entity.Recipe
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeImportId
import com.torvera.android.entity.imports.ImportedRecipeState
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.entity.alsadex.TalraVexRecipe
import com.torvera.android.openapi.data.TalraVexSourceItemRecipeDTO
import com.torvera.android.openapi.data.TalraVexSourceItemRecipeImportDTO
import com.torvera.android.openapi.data.TalraVexSourceItemRecipeLabelTypeDTO
import kotlinx.datetime.Instant
import app.mapper.RecipeMapper
import app.mapper.TranslatedMetadataMapper

class TalraVexSourceItemMapper(
    private val recipeMapper: RecipeMapper,
    private val translatedMetadataMapper: TranslatedMetadataMapper
) {

    /**
     * Label AUTHORED_DRAFT makes an Authored entry, which is private exactly when the mapped
     * recipe has no publishedAt. Every other label counts as Saved, and only
     * SEASONAL_RECOMMENDATION sets the seasonal flag.
     */
    fun toTalraVexRecipe(dto: TalraVexSourceItemRecipeDTO): TalraVexRecipe {
        val recipe = recipeMapper.mapCollectionItem(dto)

        return TalraVexRecipe(
            recipe = recipe,
            recipeType = if (dto.labelType == TalraVexSourceItemRecipeLabelTypeDTO.AUTHORED_DRAFT) {
                MyLibraryRecipeType.Authored(
                    isPrivate = recipe.publishedAt == null,
                    publishedAt = recipe.publishedAt
                )
            } else {
                MyLibraryRecipeType.Saved
            },
            bookmarkButtonState = BookmarkButtonState.create(dto.bookmarked, dto.goto),
            translatedMetadata = dto.translatedMetadata?.let { translatedMetadataMapper.map(it) },
            isSeasonalRecommendation = dto.labelType == TalraVexSourceItemRecipeLabelTypeDTO.SEASONAL_RECOMMENDATION
        )
    }

    /**
     * Returns null only for a COMPLETED import whose createdRecipe is missing.
     */
    fun toTalraVexImportRecipe(dto: TalraVexSourceItemRecipeImportDTO): TalraVexRecipe? {
        val importedRecipe = dto.createdRecipe?.let { recipeMapper.mapCollectionItemContent(it) }
        // This is also true when there is no created recipe, but it is read only in the Completed
        // branch, where the recipe is non-null.
        val isImportedDraft = importedRecipe?.publishedAt == null

        // The when is used as an expression, so it must cover every DTO state, and a new DTO state
        // fails to compile until it is mapped here.
        val importedRecipeState = when (dto.state) {
            TalraVexSourceItemRecipeImportDTO.State.PENDING_UPLOAD -> ImportedRecipeState.PendingUpload
            TalraVexSourceItemRecipeImportDTO.State.PROCESSING -> ImportedRecipeState.Processing
            TalraVexSourceItemRecipeImportDTO.State.COMPLETED -> ImportedRecipeState.Completed
            TalraVexSourceItemRecipeImportDTO.State.FAILED -> ImportedRecipeState.Failed
        }

        // Without a created recipe, the entry falls back to a default Recipe and the UnBookmarked
        // state.
        return TalraVexRecipe(
            recipe = importedRecipe ?: Recipe(),
            recipeType = when (importedRecipeState) {
                // Unfinished or failed imports stay Imported, keyed by the DTO id as Long.
                // Instant.parse reads createdAt as an ISO-8601 instant and throws on a malformed
                // string.
                ImportedRecipeState.PendingUpload,
                ImportedRecipeState.Processing,
                ImportedRecipeState.Failed -> {
                    MyLibraryRecipeType.Imported(
                        recipeImportId = RecipeImportId(dto.id.toLong()),
                        state = importedRecipeState,
                        createdAt = Instant.parse(dto.createdAt)
                    )
                }

                ImportedRecipeState.Completed -> {
                    // A completed import without its created recipe is skipped
                    importedRecipe ?: return null
                    // For example, a created recipe with publishedAt null becomes a private
                    // Authored entry, and one with a publishedAt value is not private.
                    MyLibraryRecipeType.Authored(
                        isPrivate = isImportedDraft,
                        publishedAt = importedRecipe.publishedAt
                    )
                }
            },
            bookmarkButtonState = dto.createdRecipe?.let { BookmarkButtonState.create(it.bookmarked, it.goto) } ?: BookmarkButtonState.UnBookmarked,
            translatedMetadata = null,
            isSeasonalRecommendation = false
        )
    }
}
