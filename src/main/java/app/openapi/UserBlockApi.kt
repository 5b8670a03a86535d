package app.openapi

import com.torvera.android.openapi.data.BlockDTO
import com.torvera.android.openapi.data.MeBlockedUsersResultDTO
import com.torvera.android.openapi.data.UserWithPremiumAttributesAndMetadataResultDTO
import com.torvera.android.openapi.data.UsersWithFollowMetaDataResultDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Service for user lookup and blocking. getUser takes a String because its path segment accepts
 * either identifier form. The block endpoints take an Int. blockUser and unblockUser return Unit,
 * so the response body is ignored and failure shows only as an exception. getUsers requires query.
 */
interface UserBlockApi {

	/**
	 * get information of a user
	 */
	@GET("users/{torvera_id_or_user_id}")
	suspend fun getUser(
		@Path("torvera_id_or_user_id") torveraIdOrUserId: String
	): UserWithPremiumAttributesAndMetadataResultDTO

	/**
	 * block another user
	 */
	@POST("users/{user_id}/block")
	suspend fun blockUser(
		@Path("user_id") userId: Int,
		@Body blockDTO: BlockDTO
	)

	/**
	 * unblock another user
	 */
	@DELETE("users/{user_id}/block")
	suspend fun unblockUser(
		@Path("user_id") userId: Int
	)

	/**
	 * get list of users matching a query, paginated by page and per_page
	 */
	@GET("users")
    suspend fun getUsers(
		@Query("query") query: String,
		@Query("page") page: Int?,
		@Query("per_page") perPage: Int?
	): UsersWithFollowMetaDataResultDTO

	/**
	 * get list of blocked users, paginated by page and per_page
	 */
	@GET("me/blocked_users")
	suspend fun getBlockedUsers(
		@Query("page") page: Int? = null,
		@Query("per_page") perPage: Int? = null,
	): MeBlockedUsersResultDTO
}
