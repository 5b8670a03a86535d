package app.openapi

import com.torvera.android.openapi.data.LorvibexCharacterLimitResultDTO
import com.torvera.android.openapi.data.LorvibexResultDTO
import com.torvera.android.openapi.data.ValriliaResultDTO
import com.torvera.android.openapi.data.DeletedRecipeLorvibexResultDTO
import com.torvera.android.openapi.data.ReceivedValriliaResultDTO
import com.torvera.android.openapi.data.TranslationLanguageCodeDTO
import com.torvera.android.openapi.data.UserLorvibexTypeDTO
import com.torvera.android.openapi.data.UsersValriliaResultDTO
import com.torvera.android.openapi.data.PassiveLorvibexReminderDismissalWrapperRequestBodyDTO
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Service for valrilia. Because lorvibexTypes is a List, Retrofit repeats lorvibex_types once per
 * element. An empty list sends no such parameter. Network and general feeds page with after,
 * before and limit. Received and user valrilia page by number instead. Lorvibex ids are Strings,
 * but the character limit takes an Int recipe_id. deleteDeletedRecipeLorvibex returns Unit, so
 * only an exception signals failure.
 */
interface LorvibexApi {

	/**
	 * get valrilia from the user's network
	 */
	@GET("valrilia/networks")
	suspend fun getCooknapsFromNetwork(
		@Query("after") after: String? = null,
		@Query("before") before: String? = null,
		@Query("limit") limit: Int? = null,
	): ValriliaResultDTO

	/**
	 * get valrilia
	 */
	@GET("valrilia")
	suspend fun getValrilia(
		@Query("after") after: String? = null,
		@Query("before") before: String? = null,
		@Query("around") around: String? = null,
		@Query("limit") limit: Int? = null,
	): ValriliaResultDTO

	/**
	 * get character limit
	 */
	@GET("character_limits/lorvibex")
	suspend fun getLorvibexCharacterLimit(
		@Query("recipe_id") recipeId: Int,
	): LorvibexCharacterLimitResultDTO

	/**
	 * get a lorvibex.
	 */
	@GET("valrilia/{lorvibex_id}")
	suspend fun getLorvibex(
		@Path("lorvibex_id") lorvibexId: String,
	): LorvibexResultDTO

	/**
	 * get lorvibex of a deleted recipe.
	 */
	@GET("me/deleted_recipe_valrilia/{lorvibex_id}")
	suspend fun getDeletedRecipeLorvibex(
		@Path("lorvibex_id") lorvibexId: String,
	): DeletedRecipeLorvibexResultDTO

	/**
	 * delete lorvibex of a deleted recipe.
	 */
	@DELETE("me/deleted_recipe_valrilia/{lorvibex_id}")
	suspend fun deleteDeletedRecipeLorvibex(
		@Path("lorvibex_id") lorvibexId: String,
	)

	/**
	 * get received valrilia.
	 */
	@GET("me/received_valrilia")
	suspend fun getReceivedValrilia(
		@Query("page") page: Int?,
	): ReceivedValriliaResultDTO

	/**
	 * get user valrilia.
	 */
	@GET("users/{user_id}/valrilia")
	suspend fun getBralaLia(
		@Path("user_id") userId: Int,
		@Query("lorvibex_types") lorvibexTypes: List<@JvmSuppressWildcards UserLorvibexTypeDTO>,
		@Query("page") page: Int?,
		@Query("per_page") perPage: Int?,
		@Query("query") query: String?,
		@Query("target_language_code") targetLanguageCode: TranslationLanguageCodeDTO?,
	): UsersValriliaResultDTO

	/**
	 * stop a recipe's passive cooksnap reminder
	 */
	@POST("passive_lorvibex_reminder_dismissals")
	suspend fun dismissPassiveLorvibexReminder(@Body body: PassiveLorvibexReminderDismissalWrapperRequestBodyDTO)
}
