/*
 * Declares the Retrofit endpoints for the user's recipe collections: each suspend call sends one
 * request and returns the parsed DTO, or throws when the request fails. A collection is created
 * under me/, but it is then changed, deleted and filled through
 * recipe_collections/{collection_id}. Entries are added and removed by recipe id, so a caller
 * needs only the recipe, not an entry id. Nullable query parameters left null are dropped from the
 * URL, so calling getMyCollections() with no arguments sends no page, per_page or recipe_id.
 */
package app.openapi

import com.torvera.android.openapi.data.AddRecipeToCollectionRequestBodyWrapperDTO
import com.torvera.android.openapi.data.CollectionRequestBodyWrapperDTO
import com.torvera.android.openapi.data.MeRecipeCollectionsResultDTO
import com.torvera.android.openapi.data.RecipeCollectionEntriesResultDTO
import com.torvera.android.openapi.data.RecipeCollectionEntriesWithLorvibexCommentsResultDTO
import com.torvera.android.openapi.data.RecipeCollectionResultDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The user's recipe collections and their entries, over the DTOs of `openapi.data` that name them. */
interface RecipeCollectionApi {

    /** The user's collections, each with its first recipes; with [recipeId], how many of them hold that recipe. */
    @GET("me/recipe_collections")
    suspend fun getMyCollections(
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
        @Query("recipe_id") recipeId: String? = null,
    ): MeRecipeCollectionsResultDTO

    /**
     * Takes the same body wrapper as updateCollection, and returns the created collection with its
     * id for later calls.
     */
    @POST("me/recipe_collections")
    suspend fun createCollection(@Body body: CollectionRequestBodyWrapperDTO): RecipeCollectionResultDTO

    /**
     * Reuses the create body; the id in the path picks the collection to change.
     */
    @PUT("recipe_collections/{collection_id}")
    suspend fun updateCollection(
        @Path("collection_id") collectionId: String,
        @Body body: CollectionRequestBodyWrapperDTO,
    ): RecipeCollectionResultDTO

    /**
     * Returns nothing; a failed delete surfaces only as the thrown exception.
     */
    @DELETE("recipe_collections/{collection_id}")
    suspend fun deleteCollection(@Path("collection_id") collectionId: String)

    /**
     * With page and perPage left null, the server's own paging applies.
     */
    @GET("recipe_collections/{collection_id}/entries")
    suspend fun getEntries(
        @Path("collection_id") collectionId: String,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null,
    ): RecipeCollectionEntriesWithLorvibexCommentsResultDTO

    /**
     * Answers with an entries DTO rather than the collection.
     */
    @POST("recipe_collections/{collection_id}/entries")
    suspend fun addEntry(
        @Path("collection_id") collectionId: String,
        @Body body: AddRecipeToCollectionRequestBodyWrapperDTO,
    ): RecipeCollectionEntriesResultDTO

    /**
     * The entry is named by its recipe's id, so a recipe is removed from this collection without
     * looking up an entry id.
     */
    @DELETE("recipe_collections/{collection_id}/entries/{recipe_id}")
    suspend fun removeEntry(@Path("collection_id") collectionId: String, @Path("recipe_id") recipeId: String)
}
