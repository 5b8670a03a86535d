/*
 * Retrofit service for multipart image uploads, either to an imagable_type collection with
 * optional focus values or as a user's image. It also deletes that user image.
 */
package app.openapi

import com.torvera.android.openapi.data.ImageUploadResultDTO
import com.torvera.android.openapi.data.UserResultDTO
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.POST

/**
 * In uploadImage, each focus part is nullable, and Retrofit skips a null part. So none, some or
 * all focus fields may be sent. The file and image parts carry their own names and headers in
 * MultipartBody.Part.
 */
interface UserImageApi {

	/**
	 * image upload with focus options
	 */
	@Multipart
	@POST("{imagable_type}/images")
	suspend fun uploadImage(
		@Path("imagable_type") imagableType: String,
		@Part file: MultipartBody.Part,
		@Part("focus_option[relative_center_point_x]") relativeCenterPointX: RequestBody?,
		@Part("focus_option[relative_center_point_y]") relativeCenterPointY: RequestBody?,
		@Part("focus_option[zoom_ratio]") zoomRatio: RequestBody?,
	): ImageUploadResultDTO

	/**
	 * user_image upload
	 */
	@Multipart
	@PUT("users/{user_id}/image")
	suspend fun updateUserImage(
		@Path("user_id") userId: Int,
		@Part image: MultipartBody.Part,
	): UserResultDTO

	/**
	 * user_image delete
	 */
	@DELETE("users/{user_id}/image")
	suspend fun deleteUserImage(
		@Path("user_id") userId: Int,
	): UserResultDTO

}
