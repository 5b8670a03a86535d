/*
 * Fetches pages of feed items for the current user from the feed API and maps each response to an
 * Extra-wrapped FeedItem list. The public methods differ only in which item types they request,
 * which endpoint they call and what limit they pass. Each request encodes its types as one
 * comma-separated string through the shared Moshi adapter.
 */
package app.feed3

import api.moshi.OpenApiMoshi
import app.mapper.FeedItemsResultMapper
import app.openapi.FeedApi
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.Extra
import com.torvera.android.entity.feed.FeedItem
import com.torvera.android.openapi.data.FeedItemTypeDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository

class FeedRepository(
    private val feedItemsResultMapper: FeedItemsResultMapper,
    private val feedApi: FeedApi,
    private val currentUserRepository: CurrentUserRepository,
    private val feedsItemTypesProvider: FeedItemTypesProvider
) {
    /**
     * Each type is serialized by Moshi and stripped of its JSON quotes, so the API gets bare names
     * joined by commas, in list order. The !! on currentUserId throws if no user is set.
     */
    private suspend fun getFeedItems(
        cursor: Cursor.After,
        feedItemTypeList: List<FeedItemTypeDTO>,
        limit: Int? = null
    ): Extra<List<FeedItem>> = feedApi.getUserSuggestedFeedItems(
        currentUserRepository.currentUserId!!.value.toInt(),
        feedItemTypes = feedItemTypeList.joinToString(",") { enumItem ->
            OpenApiMoshi.moshi.adapter(FeedItemTypeDTO::class.java)
                .toJson(enumItem).replace("\"", "")
        },
        cursor.value,
        limit = limit
    ).run(feedItemsResultMapper::toFeedItems)

    /**
     * Requests only USER_PUBLISHED_RECIPE items, with the caller's limit.
     */
    suspend fun getUserPublishedRecipes(cursor: Cursor.After, limit: Int?): Extra<List<FeedItem>> =
        getFeedItems(
            cursor,
            listOf(FeedItemTypeDTO.USER_PUBLISHED_RECIPE),
            limit
        )

    /**
     * Uses the provider's default types and passes no limit.
     */
    suspend fun getFeedItems(cursor: Cursor.After): Extra<List<FeedItem>> =
        getFeedItems(cursor, feedsItemTypesProvider.getDefaultFeedItemTypes())

    /**
     * Unlike getFeedItems, this calls the network endpoint with getFeedItemTypes instead of the
     * defaults, and with a fixed limit of 10.
     */
    suspend fun getNetworkFeedItems(cursor: Cursor.After): Extra<List<FeedItem>> =
        feedApi.getUserNetworkFeedItems(
            currentUserRepository.currentUserId!!.value.toInt(),
            feedsItemTypesProvider.getFeedItemTypes().joinToString(",") { enumItem ->
                OpenApiMoshi.moshi.adapter(FeedItemTypeDTO::class.java)
                    .toJson(enumItem).replace("\"", "")
            },
            cursor.value,
            limit = 10
        ).run(feedItemsResultMapper::toFeedItems)
}
