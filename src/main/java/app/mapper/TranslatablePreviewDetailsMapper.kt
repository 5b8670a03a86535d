/*
 * Pairs mapped recipes and lorvibex comments with translation details drawn from the
 * translatedRecipes map in each response's extra. Each public method first builds the content
 * through the recipe, library recipe or comment mapper. It then picks the lookup key: the recipe's
 * own id for recipes, or the commented item's id for lorvibex. findTranslatedDescription and
 * hasTranslationChanged look that key up to give the translated title and whether the source and
 * target languages differ. mapLorvibex routes a lorvibex by its runtime subtype.
 */
package app.mapper

import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.translation.TranslatablePreviewDetails
import com.torvera.android.entity.translation.TranslatedRecipePreview
import com.torvera.android.openapi.data.LibraryRecipeDTO
import com.torvera.android.openapi.data.LibraryRecipesExtraDTO
import com.torvera.android.openapi.data.OffsetPaginationWithTranslatedRecipesExtraDTO
import com.torvera.android.openapi.data.RecipeDTO
import com.torvera.android.openapi.data.TranslatedRecipePreviewDTO
import com.torvera.android.openapi.data.UserLorvibexCommentDTO
import com.torvera.android.openapi.data.UserLorvibexDTO
import com.torvera.android.openapi.data.UserLorvibexDeletedRecipeLorvibexDTO
import com.torvera.android.openapi.data.UsersValriliaResultExtraDTO

class TranslatablePreviewDetailsMapper(
    private val recipeMapper: RecipeMapper,
    private val commentMapper: CommentMapper,
    private val imageMapper: ImageMapper,
    private val libraryRecipeMapper: LibraryRecipeMapper,
) {
    /**
     * A null map becomes empty, so lookups on it simply miss instead of needing null checks.
     */
    private fun mapTranslatedRecipes(translatedRecipes: Map<String, TranslatedRecipePreviewDTO>?): Map<String, TranslatedRecipePreview> {
        return translatedRecipes?.mapValues { (_, value) ->
            mapTranslatedPreview(value)
        } ?: emptyMap()
    }

    /**
     * Only the id, title and the two language codes are carried over.
     */
    private fun mapTranslatedPreview(dto: TranslatedRecipePreviewDTO) = TranslatedRecipePreview(
        id = RecipeId(dto.id.toString()),
        title = dto.title,
        sourceLanguageCode = dto.sourceLanguageCode,
        targetLanguageCode = dto.targetLanguageCode,
    )

    /**
     * The translation is looked up by the commented item's id, not by the lorvibex's own id.
     */
    private fun mapLorvibexComment(lorvibex: UserLorvibexCommentDTO, extraDTO: UsersValriliaResultExtraDTO): TranslatablePreviewDetails {
        // The extra also goes to the comment mapper, alongside the translation lookups below.
        val comment = commentMapper.toLorvibexComment(lorvibex, extraDTO)
        val translatedRecipes = extraDTO.translatedRecipes
        val commentableId = comment.commentable.id

        return TranslatablePreviewDetails(
            translatableContent = comment,
            translatedTitle = findTranslatedDescription(recipeId = commentableId, translatedRecipes = translatedRecipes),
            isTranslatedRecipe = hasTranslationChanged(recipeId = commentableId, translatedRecipes = translatedRecipes)
        )
    }

    /**
     * The comment is built without the extra, unlike the comment case, but the translation is
     * still looked up by the commentable id.
     */
    private fun mapDeletedRecipeLorvibex(lorvibex: UserLorvibexDeletedRecipeLorvibexDTO, extraDTO: UsersValriliaResultExtraDTO): TranslatablePreviewDetails {
        val comment = commentMapper.toDeletedLorvibexComment(lorvibex)
        val translatedRecipes = extraDTO.translatedRecipes
        val commentableId = comment.commentable.id

        return TranslatablePreviewDetails(
            translatableContent = comment,
            translatedTitle = findTranslatedDescription(recipeId = commentableId, translatedRecipes = translatedRecipes),
            isTranslatedRecipe = hasTranslationChanged(recipeId = commentableId, translatedRecipes = translatedRecipes)
        )
    }

    /**
     * Compares the source and target codes of the entry under recipeId. en to ja gives true, and
     * en to en gives false. A missing entry compares null against null, which gives false.
     */
    private fun hasTranslationChanged(recipeId: String, translatedRecipes: Map<String, TranslatedRecipePreviewDTO>?): Boolean {
        val translatedPreviews = mapTranslatedRecipes(translatedRecipes)
        return translatedPreviews[recipeId]?.sourceLanguageCode != translatedPreviews[recipeId]?.targetLanguageCode
    }

    /**
     * Returns the translated title under recipeId, or an empty string when the map is null or
     * holds no entry for the id.
     */
    private fun findTranslatedDescription(recipeId: String, translatedRecipes: Map<String, TranslatedRecipePreviewDTO>?): String {
        return mapTranslatedRecipes(translatedRecipes)[recipeId]?.title.orEmpty()
    }

    /**
     * The library recipe mapper also receives the extra, and the translation key is the DTO's id
     * as a string.
     */
    fun mapLibraryRecipe(libraryRecipeDTO: LibraryRecipeDTO, extraDTO: LibraryRecipesExtraDTO): TranslatablePreviewDetails {
        val recipe = libraryRecipeMapper.mapLibraryRecipe(libraryRecipeDTO, extraDTO)
        val translatedRecipes = extraDTO.translatedRecipes
        val recipeId = libraryRecipeDTO.id.toString()

        return TranslatablePreviewDetails(
            translatableContent = recipe,
            translatedTitle = findTranslatedDescription(recipeId = recipeId, translatedRecipes = translatedRecipes),
            isTranslatedRecipe = hasTranslationChanged(recipeId = recipeId, translatedRecipes = translatedRecipes)
        )
    }

    /**
     * Uses the same lookup as library recipes, keyed by the recipe DTO's id as a string, with
     * content from the plain recipe mapper.
     */
    fun mapRecipe(recipeDto: RecipeDTO, extraDTO: OffsetPaginationWithTranslatedRecipesExtraDTO): TranslatablePreviewDetails {
        val translatedRecipes = extraDTO.translatedRecipes
        val recipeId = recipeDto.id.toString()

        return TranslatablePreviewDetails(
            translatableContent = recipeMapper.mapRecipe(recipeDto),
            translatedTitle = findTranslatedDescription(recipeId = recipeId, translatedRecipes = translatedRecipes),
            isTranslatedRecipe = hasTranslationChanged(recipeId = recipeId, translatedRecipes = translatedRecipes)
        )
    }

    /**
     * Only comment valrilia and deleted-recipe valrilia are handled. Any other subtype throws
     * IllegalArgumentException.
     */
    fun mapLorvibex(it: UserLorvibexDTO, extraDTO: UsersValriliaResultExtraDTO): TranslatablePreviewDetails {
        return when (it) {
            is UserLorvibexCommentDTO -> mapLorvibexComment(it, extraDTO)
            is UserLorvibexDeletedRecipeLorvibexDTO -> mapDeletedRecipeLorvibex(it, extraDTO)
            else -> throw IllegalArgumentException("Unknown type while mapping UserLorvibexDTO. Type: $it")
        }
    }
}
