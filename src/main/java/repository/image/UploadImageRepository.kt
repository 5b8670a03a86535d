/*
 * Uploads a local image to the user image API for an ImagableType, with optional focus data, and
 * maps the reply into an Image. Focus values are copied into a FocusOptionDTO, the file part is
 * built, and both are sent in one call.
 */
package repository.image

import app.mapper.ImageMapper
import app.openapi.UserImageApi
import com.torvera.android.entity.Image
import com.torvera.android.openapi.data.FocusOptionDTO
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URI

class UploadImageRepository(
    private val imageRequestHelper: ImageRequestHelper,
    private val imageUploadApi: UserImageApi,
    private val imageMapper: ImageMapper
) {
    suspend fun sendImage(imageUri: URI, imageType: ImagableType, focusOption: Image.FocusOption?): Image {
        // A null focusOption gives a null DTO, so all three focus fields are passed as null.
        val focusOptionDTO = focusOption?.let {  with(it) {
            FocusOptionDTO(
                relativeCenterPointX = relativeCenterPointX,
                relativeCenterPointY = relativeCenterPointY,
                zoomRatio = zoomRatio
            )
        } }
        val imagePart = imageRequestHelper.createImagePart(imageUri)
        // Each focus number is sent as its toString() text with no media type, e.g. a zoomRatio of
        // 1.5 becomes "1.5".
        val response = imageUploadApi.uploadImage(
            imagableType = imageType.imagableType,
            file = imagePart,
            relativeCenterPointX = focusOptionDTO?.relativeCenterPointX?.toString()?.toRequestBody(),
            relativeCenterPointY = focusOptionDTO?.relativeCenterPointY?.toString()?.toRequestBody(),
            zoomRatio = focusOptionDTO?.zoomRatio?.toString()?.toRequestBody()
        )
        // Only response.result is mapped; the rest of the response is dropped.
        return imageMapper.mapImage(response.result)
    }
}
