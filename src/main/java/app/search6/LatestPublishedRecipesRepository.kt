package app.search6

import app.mapper.LatestPublishedRecipesMapper
import app.openapi.FeedApi
import com.torvera.android.entity.search.latestpublished.LatestPublishedRecipes
import com.torvera.android.openapi.data.FeedItemTypeDTO

class LatestPublishedRecipesRepository constructor(
private val latestPublishedRecipesMapper: LatestPublishedRecipesMapper, private val feedApi: FeedApi
) {
    suspend fun getLatestPublishedRecipes(
        page: String?,
        limit: Int
    ): LatestPublishedRecipes {
        // Only user-published recipe items are requested. The page and limit values, including a
        // null page, pass to the API unchanged.
        val feedItemType = FeedItemTypeDTO.USER_PUBLISHED_RECIPE.value
        val latestPublishedRecipesDTO = feedApi.getGuestFeedItems(feedItemType, page, limit)
        return latestPublishedRecipesMapper.mapLatestPublishedRecipes(latestPublishedRecipesDTO)
    }
}
