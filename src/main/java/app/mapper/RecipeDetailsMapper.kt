/*
 * Combines a recipe DTO with its contextual extra block into RecipeDetails. Both public methods
 * build the same fields from the extra: bookmark and go-to flags, reaction items, thumbnails of
 * reacters and mutual followings, and optional translated metadata. They differ only in whether
 * the recipe goes through mapRecipe or mapTranslatedRecipe.
 */
package app.mapper

import com.torvera.android.entity.RecipeDetails
import com.torvera.android.openapi.data.BaseRecipeWithContextualMetadataResultExtraDTO
import com.torvera.android.openapi.data.RecipeDTO
import com.torvera.android.openapi.data.TranslatedRecipeDTO

class RecipeDetailsMapper(
    private val recipeMapper: RecipeMapper,
    private val reactionsMapper: ReactionsMapper,
    private val userThumbnailMapper: UserThumbnailMapper,
    private val translatedMetadataMapper: TranslatedMetadataMapper,
) {

    /**
     * The predicate given to toReactionItems marks a reaction item as the current user's when it
     * equals any entry of currentUserReactions. translatedMetadata stays null when the extra has
     * none.
     */
    fun mapRecipeDetails(
        recipe: RecipeDTO,
        extra: BaseRecipeWithContextualMetadataResultExtraDTO
    ) = RecipeDetails(
        recipe = recipeMapper.mapRecipe(recipe),
        isBookmarked = extra.bookmarked,
        isGoToRecipe = extra.goto,
        reactions = reactionsMapper.toReactionItems(extra.reactionCounts) { reactionItem ->
            extra.currentUserReactions.any { reaction -> reaction == reactionItem }
        },
        relevantReacters = extra.relevantReacters.map { dto ->
            userThumbnailMapper.mapToUserThumbnail(dto)
        },
        relevantMutualFollowings = extra.relevantMutualFollowings.map { dto ->
            userThumbnailMapper.mapToUserThumbnail(dto)
        },
        mutualFollowingsCount = extra.mutualFollowingsCount,
        translatedMetadata = extra.translatedMetadata?.let { dto ->
            translatedMetadataMapper.map(dto)
        }
    )

    /**
     * Every field but the recipe is built exactly as in mapRecipeDetails with no shared helper, so
     * a change to the extra handling must be made in both methods.
     */
    fun mapTranslatedRecipeDetails(
        recipe: TranslatedRecipeDTO,
        extra: BaseRecipeWithContextualMetadataResultExtraDTO
    ) = RecipeDetails(
        recipe = recipeMapper.mapTranslatedRecipe(recipe),
        isBookmarked = extra.bookmarked,
        isGoToRecipe = extra.goto,
        reactions = reactionsMapper.toReactionItems(extra.reactionCounts) { reactionItem ->
            extra.currentUserReactions.any { reaction -> reaction == reactionItem }
        },
        relevantReacters = extra.relevantReacters.map { dto ->
            userThumbnailMapper.mapToUserThumbnail(dto)
        },
        relevantMutualFollowings = extra.relevantMutualFollowings.map { dto ->
            userThumbnailMapper.mapToUserThumbnail(dto)
        },
        mutualFollowingsCount = extra.mutualFollowingsCount,
        translatedMetadata = extra.translatedMetadata?.let { dto ->
            translatedMetadataMapper.map(dto)
        }
    )
}
