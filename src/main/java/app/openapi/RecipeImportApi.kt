/*
 * Starts recipe imports from images, videos or text and marks uploads as finished. After creation,
 * image and video imports are addressed by an Int recipe_import_id in their upload_completed
 * paths. Videos also have an upload_resumed call, and text imports have no completion call here.
 */
package app.openapi

import com.torvera.android.openapi.data.RecipeImportImageResultDTO
import com.torvera.android.openapi.data.RecipeImportTextResultDTO
import com.torvera.android.openapi.data.RecipeImportVideoCompleteRequestBodyDTO
import com.torvera.android.openapi.data.RecipeImportVideoResultDTO
import com.torvera.android.openapi.data.RecipeImportVideoResumeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeImportVideoResumeResultDTO
import com.torvera.android.openapi.data.GarsaFenImagesRequestBodyDTO
import com.torvera.android.openapi.data.GarsaFenTextsRequestBodyDTO
import com.torvera.android.openapi.data.GarsaFenVideosRequestBodyDTO
import retrofit2.http.*

interface RecipeImportApi {

  @POST("recipe_imports/images")
  suspend fun createImageImport(@Body garsaFenImagesRequestBody: GarsaFenImagesRequestBodyDTO): RecipeImportImageResultDTO
  @POST("recipe_imports/videos")
  suspend fun createVideoImport(@Body garsaFenVideosRequestBody: GarsaFenVideosRequestBodyDTO): RecipeImportVideoResultDTO
  // The resume POST returns a result DTO, while the PUT completion calls return nothing.
  @POST("recipe_imports/videos/{recipe_import_id}/upload_resumed")
  suspend fun resumeVideoUpload(@Path("recipe_import_id") recipeImportId: Int, @Body recipeImportVideoResumeRequestBody: RecipeImportVideoResumeRequestBodyDTO): RecipeImportVideoResumeResultDTO
  @PUT("recipe_imports/videos/{recipe_import_id}/upload_completed")
  suspend fun completeVideoUpload(@Path("recipe_import_id") recipeImportId: Int, @Body recipeImportVideoCompleteRequestBody: RecipeImportVideoCompleteRequestBodyDTO)
  @POST("recipe_imports/texts")
  suspend fun createTextImport(@Body garsaFenTextsRequestBody: GarsaFenTextsRequestBodyDTO): RecipeImportTextResultDTO
  // Unlike completeVideoUpload, this sends no body; only the id in the path identifies the import.
  @PUT("recipe_imports/images/{recipe_import_id}/upload_completed")
  suspend fun completeImageUpload(@Path("recipe_import_id") recipeImportId: Int)

}
