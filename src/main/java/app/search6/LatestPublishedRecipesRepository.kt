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
        // Only user-published recipe items are requested. A null page (the first) is sent as an
        // empty cursor, since the API always sends it.
        val feedItemType = FeedItemTypeDTO.USER_PUBLISHED_RECIPE.value
        val latestPublishedRecipesDTO = feedApi.getGuestFeedItems(feedItemType, page.orEmpty(), limit)
        return latestPublishedRecipesMapper.mapLatestPublishedRecipes(latestPublishedRecipesDTO)
    }
}
