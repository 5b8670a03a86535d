/*
 * Retrofit service for follows: paged follower and followee lists, the relationship with one user,
 * and follow or unfollow. followUser and unfollowUser share the users/{user_id}/follow path and
 * differ only by PUT versus DELETE. Both return FollowResultDTO.
 */
package app.openapi

import com.torvera.android.openapi.data.FollowResultDTO
import com.torvera.android.openapi.data.FollowsRelationshipResultDTO
import com.torvera.android.openapi.data.UsersWithFollowMetaDataResultDTO
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The follower and followee lists page by page and per_page, which default to null and are then
 * left out. userIds is a single String, so several ids must already be joined into it before the
 * call.
 */
interface FollowApi {

	/**
	 * get user followers
	 */
	@GET("users/{user_id}/followers")
	suspend fun getUserFollowers(
		@Path("user_id") userId: Int,
		@Query("page") page: Int? = null,
		@Query("per_page") perPage: Int? = null,
		@Query("user_ids") userIds: String? = null,
	): UsersWithFollowMetaDataResultDTO

	/**
	 * get user followees
	 */
	@GET("users/{user_id}/followees")
	suspend fun getUserFollowees(
		@Path("user_id") userId: Int,
		@Query("page") page: Int? = null,
		@Query("per_page") perPage: Int? = null,
		@Query("user_ids") userIds: String? = null,
	): UsersWithFollowMetaDataResultDTO

	/**
	 * get user follows relationships
	 */
	@GET("users/{user_id}/follow/relationship")
	suspend fun getFollowsRelationship(
		@Path("user_id") userId: Int,
	): FollowsRelationshipResultDTO

	/**
	 * follow a user
	 */
	@PUT("users/{user_id}/follow")
	suspend fun followUser(
		@Path("user_id") userId: Int,
	): FollowResultDTO

	/**
	 * unfollow a user
	 */
	@DELETE("users/{user_id}/follow")
	suspend fun unfollowUser(
		@Path("user_id") userId: Int,
	): FollowResultDTO
}
