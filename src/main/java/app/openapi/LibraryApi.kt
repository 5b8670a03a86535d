/*
 * Retrofit endpoints for the user's recipe library: one marks a recipe as cooked, and the other
 * fetches a filtered, paged list of library recipes.
 */
package app.openapi

import com.torvera.android.openapi.data.LibraryRecipesResultDTO
import com.torvera.android.openapi.data.LibrarySortOrderDTO
import com.torvera.android.openapi.data.TranslationLanguageCodeDTO
import params.CommaSeparatedList
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface LibraryApi {

    /**
     * Returns Unit, so any response body is discarded, and a non-2xx status surfaces as an
     * exception from the suspend call.
     */
    @PATCH("me/library/recipes/{recipe_id}/cooked")
    suspend fun markRecipeCooked(
        @Path("recipe_id") recipeId: String
    )

    /**
     * The order and sources arguments are always sent, and each nullable query argument passed as
     * null is dropped from the URL.
     */
    @GET("me/library/recipes")
    suspend fun getLibraryRecipes(
        @Query("order") order: LibrarySortOrderDTO,
        @Query("sources") sources: CommaSeparatedList,
        @Query("bookmark_folder_id") bookmarkFolderId: Long?,
        @Query("query") query: String?,
        @Query("target_language_code") targetLanguageCode: TranslationLanguageCodeDTO?,
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): LibraryRecipesResultDTO
}
