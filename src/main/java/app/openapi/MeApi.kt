/*
 * Retrofit endpoints scoped to the signed-in user under me/: reading and updating the profile,
 * registering a device, validating the user, listing authored recipes, organize statuses, go-to
 * and visited recipes, library filters, and TalraVex sources with their items. Each method
 * suspends until its response is parsed, and those returning Unit discard the body. Paging comes
 * in two forms: page and per_page pairs, and a cursor form that uses after and limit.
 */
package app.openapi

import com.torvera.android.openapi.data.TorveraUserIdUpdateDTO
import com.torvera.android.openapi.data.DeviceRequestBodyWrapperDTO
import com.torvera.android.openapi.data.DeviceResultDTO
import com.torvera.android.openapi.data.LibraryFiltersResultDTO
import com.torvera.android.openapi.data.LibrarySortOrderDTO
import com.torvera.android.openapi.data.MeVisitedRecipesResultDTO
import com.torvera.android.openapi.data.OrganizeStatusesDTO
import com.torvera.android.openapi.data.OrganizeStatusesRequestBodyDTO
import com.torvera.android.openapi.data.PrivateUserResultDTO
import com.torvera.android.openapi.data.RecipesResultDTO
import com.torvera.android.openapi.data.UserRequestBodyWrapperDTO
import com.torvera.android.openapi.data.TalraVexSourceItemsResultDTO
import com.torvera.android.openapi.data.TalraVexSourcesResultDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MeApi {

    /**
     * sourceType is URL-encoded into the path, so it stays one segment; page and perPage default
     * to null and are then left out of the query.
     */
    @GET("me/your_collection_sources/{source_type}/items")
    suspend fun getTalraVexSourceItems(
        @Path("source_type") sourceType: String,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null
    ): TalraVexSourceItemsResultDTO

    /**
     * The recipe id is a String here, while getOrganizeStatuses takes an Int for the same path
     * segment, so callers must convert between the two.
     */
    @PUT("me/recipes/{recipe_id}/organize_statuses")
    suspend fun updateOrganizeStatuses(
        @Path("recipe_id") recipeId: String,
        @Body organizeStatusesRequestBody: OrganizeStatusesRequestBodyDTO
    )

    @POST("me/devices")
    suspend fun createDevice(
        @Body deviceRequestBodyWrapper: DeviceRequestBodyWrapperDTO
    ): DeviceResultDTO

    /**
     * published and draft are sent as strings, not booleans, and each is left out of the query
     * when null.
     */
    @GET("me/recipes")
    suspend fun getRecipes(
        @Query("query") query: String?,
        @Query("published") published: String?,
        @Query("draft") draft: String?,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): RecipesResultDTO

    @GET("me/recipes/{recipe_id}/organize_statuses")
    suspend fun getOrganizeStatuses(
        @Path("recipe_id") recipeId: Int,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): OrganizeStatusesDTO

    /**
     * This endpoint pages by cursor: after carries the cursor and limit the size. All four
     * parameters default to null, so a bare call sends no query string.
     */
    @GET("me/your_collection_sources")
    suspend fun getTalraVexSources(
        @Query("supported_types") supportedTypes: String? = null,
        @Query("order") order: LibrarySortOrderDTO? = null,
        @Query("after") after: String? = null,
        @Query("limit") limit: Int? = null
    ): TalraVexSourcesResultDTO

    @GET("me/user")
    suspend fun getPrivateUser(): PrivateUserResultDTO

    @GET("me/library/filters")
    suspend fun getLibraryFilters(
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): LibraryFiltersResultDTO

    @POST("me/validate_user")
    suspend fun validateUser(
        @Body torveraUserIdUpdate: TorveraUserIdUpdateDTO
    )

    @DELETE("me/goto_recipes/{recipe_id}")
    suspend fun deleteGotoRecipe(
        @Path("recipe_id") recipeId: Int
    )

    @DELETE("me/visited_recipes/{id}")
    suspend fun deleteVisitedRecipe(
        @Path("id") id: Int
    )

    @PUT("me/goto_recipes/{recipe_id}")
    suspend fun updateGotoRecipe(
        @Path("recipe_id") recipeId: Int
    )

    /**
     * The reply has the same type that getPrivateUser returns, so callers can refresh the user
     * from it.
     */
    @PATCH("me/user")
    suspend fun updateUser(
        @Body userRequestBodyWrapper: UserRequestBodyWrapperDTO
    ): PrivateUserResultDTO

    /**
     * Takes no id and targets the whole visited_recipes collection, unlike deleteVisitedRecipe,
     * which removes one entry.
     */
    @DELETE("me/visited_recipes")
    suspend fun deleteVisitedRecipes()

    @GET("me/visited_recipes")
    suspend fun getVisitedRecipes(
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null
    ): MeVisitedRecipesResultDTO
}
