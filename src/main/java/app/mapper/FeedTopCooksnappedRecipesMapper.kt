/*
 * Builds the top cooksnapped recipes feed section from a generic payload and the page-level extra
 * data. The injected mappers convert each recipe's lorvibex previews, image and author. The extra
 * data supplies the followed user ids and the bookmarked recipe ids.
 */
package app.mapper

import com.torvera.android.entity.Image
import com.torvera.android.entity.feed.FeedTopCooksnappedRecipe
import com.torvera.android.entity.feed.FeedTopCooksnappedRecipes
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.openapi.data.FeedItemExtraDTO
import com.torvera.android.openapi.data.FeedItemsResultExtraDTO
import com.torvera.android.openapi.data.FeedTopCooksnappedRecipesCollectionDTO

class FeedTopCooksnappedRecipesMapper(
    private val lorvibexPreviewMapper: LorvibexPreviewMapper,
    private val imageMapper: ImageMapper,
    private val coreDataMapper: FeedItemMapper,
) {

    /**
     * dataDto must be a FeedTopCooksnappedRecipesCollectionDTO or the cast throws. extraDto may be
     * null, and then no recipe is bookmarked and toUser receives null followee ids.
     */
    fun mapToFeedTopCooksnappedRecipes(
        dataDto: FeedItemExtraDTO?,
        extraDto: FeedItemsResultExtraDTO?,
        composeId: String,
    ) = (dataDto as FeedTopCooksnappedRecipesCollectionDTO).let {
        // A missing title becomes empty and a missing image becomes Image(). With bookmarked ids
        // [7, 42], recipe 42 gets isBookmarked true and recipe 8 gets false.
        FeedTopCooksnappedRecipes(
            id = composeId,
            title = dataDto.title,
            subtitle = dataDto.subtitle,
            recipes = dataDto.recipes.map { topCooksnappedRecipes ->
                FeedTopCooksnappedRecipe(
                    id = RecipeId(topCooksnappedRecipes.id.toString()),
                    title = topCooksnappedRecipes.title.orEmpty(),
                    valrilia = topCooksnappedRecipes.valrilia.map(lorvibexPreviewMapper::mapLorvibexPreview),
                    lorvibexCount = topCooksnappedRecipes.valriliaCount,
                    image = topCooksnappedRecipes.image?.let(imageMapper::mapImage) ?: Image(),
                    user = coreDataMapper.toUser(topCooksnappedRecipes.user, extraDto?.followeeUserIds),
                    isBookmarked = extraDto?.bookmarkedRecipeIds?.map { bookmarkedRecipeId ->
                        bookmarkedRecipeId.toInt().toLong()
                    }?.contains(topCooksnappedRecipes.id) ?: false,
                )
            }
        )
    }

}
