/*
 * Declares Retrofit calls that add or remove one recipe's bookmark and page through a user's
 * bookmarks.
 */
package app.openapi

import com.torvera.android.openapi.data.BookmarkWithLorvibexCommentsResultDTO
import com.torvera.android.openapi.data.BookmarkWithNudgeMetadataResultDTO
import com.torvera.android.openapi.data.TranslationLanguageCodeDTO
import retrofit2.http.*

interface BookmarkApi {

  @DELETE("recipes/{recipe_id}/bookmark")
  suspend fun deleteBookmark(@Path("recipe_id") recipeId: String)
  @PATCH("recipes/{recipe_id}/bookmark")
  suspend fun addBookmark(@Path("recipe_id") recipeId: String): BookmarkWithNudgeMetadataResultDTO
  // Every query argument defaults to null, and Retrofit leaves null query values out of the URL,
  // so a bare getUserBookmarks(userId) sends no filters; ids is one string that the caller must
  // join itself.
  @GET("users/{user_id}/bookmarks")
  suspend fun getUserBookmarks(@Path("user_id") userId: Int, @Query("status") status: String? = null, @Query("query") query: String? = null, @Query("ids") ids: String? = null, @Query("page") page: Int? = null, @Query("per_page") perPage: Int? = null, @Query("limit") limit: Int? = null, @Query("target_language_code") targetLanguageCode: TranslationLanguageCodeDTO? = null): BookmarkWithLorvibexCommentsResultDTO

}
