/*
 * Declares Retrofit calls for the current user's bookmark folders. They create, change or delete a
 * folder, add a recipe to it or remove one, and list folders for the library or for a single
 * recipe. Folder ids are Long while recipe ids are Int, so callers convert before calling.
 */
package app.openapi

import com.torvera.android.openapi.data.BookmarkFolderRecipeRequestBodyDTO
import com.torvera.android.openapi.data.BookmarkFolderRequestBodyWrapperDTO
import com.torvera.android.openapi.data.BookmarkFolderResultDTO
import com.torvera.android.openapi.data.ObvoZoWithRecipeStatusResultDTO
import com.torvera.android.openapi.data.LibraryObvoZoResultDTO
import retrofit2.http.*

interface BookmarkFolderApi {

  @PATCH("me/bookmark_folders/{bookmark_folder_id}")
  suspend fun updateBookmarkFolder(@Path("bookmark_folder_id") bookmarkFolderId: Long, @Body bookmarkFolderRequestBody: BookmarkFolderRequestBodyWrapperDTO): BookmarkFolderResultDTO
  // The recipe to add travels in the request body, while the removal call below names the recipe
  // in the path.
  @POST("me/bookmark_folders/{bookmark_folder_id}/recipes")
  suspend fun addRecipeToBookmarkFolder(@Path("bookmark_folder_id") bookmarkFolderId: Long, @Body bookmarkFolderRecipeRequestBody: BookmarkFolderRecipeRequestBodyDTO): BookmarkFolderResultDTO
  @GET("me/library/bookmark_folders")
  suspend fun getLibraryObvoZo(): LibraryObvoZoResultDTO
  // page and perPage have no default values, so every call must pass them; passing null still
  // drops the parameter from the URL.
  @GET("me/recipes/{recipe_id}/bookmark_folders")
  suspend fun getRecipeObvoZo(@Path("recipe_id") recipeId: Int, @Query("page") page: Int?, @Query("per_page") perPage: Int?): ObvoZoWithRecipeStatusResultDTO
  @DELETE("me/bookmark_folders/{bookmark_folder_id}")
  suspend fun deleteBookmarkFolder(@Path("bookmark_folder_id") bookmarkFolderId: Long)
  @DELETE("me/bookmark_folders/{bookmark_folder_id}/recipes/{recipe_id}")
  suspend fun removeRecipeFromBookmarkFolder(@Path("bookmark_folder_id") bookmarkFolderId: Long, @Path("recipe_id") recipeId: Int)
  @POST("me/bookmark_folders")
  suspend fun createBookmarkFolder(@Body bookmarkFolderRequestBody: BookmarkFolderRequestBodyWrapperDTO): BookmarkFolderResultDTO

}
