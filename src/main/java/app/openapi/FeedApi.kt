/*
 * Retrofit service for feed items: the guest feed, each user's suggested and network feeds, and a
 * call that records items as seen. All three reads return FeedItemsResultDTO and page with
 * cursors. The guest feed takes only after, while the user feeds also take before.
 */
package app.openapi

import com.torvera.android.openapi.data.FeedItemsResultDTO
import com.torvera.android.openapi.data.SeenFeedItemsDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * In getGuestFeedItems, feedItemTypes and after are non-null, so both are always sent. The user
 * feeds default every filter to null, and Retrofit omits null filters. markFeedItemsAsSeen returns
 * Unit, so only an exception signals failure.
 */
interface FeedApi {

	/**
	 * get guest feed items
	 */
	@GET("guest_feed_items")
	suspend fun getGuestFeedItems(
		@Query("feed_item_types") feedItemTypes: String,
		@Query("after") after: String,
		@Query("limit") limit: Int?,
	): FeedItemsResultDTO

	/**
	 * get suggested feed items
	 */
	@GET("users/{user_id}/suggested_feed_items")
	suspend fun getUserSuggestedFeedItems(
		@Path("user_id") userId: Int,
		@Query("feed_item_types") feedItemTypes: String? = null,
		@Query("after") after: String? = null,
		@Query("before") before: String? = null,
		@Query("limit") limit: Int? = null,
	): FeedItemsResultDTO

	/**
	 * get network feed items
	 */
	@GET("users/{user_id}/network_feed_items")
	suspend fun getUserNetworkFeedItems(
		@Path("user_id") userId: Int,
		@Query("feed_item_types") feedItemTypes: String? = null,
		@Query("after") after: String? = null,
		@Query("before") before: String? = null,
		@Query("limit") limit: Int? = null,
	): FeedItemsResultDTO

	/**
	 * mark feed items as seen
	 */
	@POST("users/{user_id}/seen_feed_items")
	suspend fun markFeedItemsAsSeen(
		@Path("user_id") userId: Int,
		@Body seenFeedItemsDTO: SeenFeedItemsDTO
	)
}
