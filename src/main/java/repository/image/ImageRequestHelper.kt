/*
 * Builds the multipart file part used when uploading an image from a local file URI.
 */
package repository.image

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URI

class ImageRequestHelper {
    fun createImagePart(imageUri: URI): MultipartBody.Part {
        // Only the URI's path is used, so its scheme and host are ignored; a missing file surfaces
        // as a read failure when the body is written.
        val file = File(imageUri.path)
        // The field name is "[file]" and the media type is always image/jpeg, whatever the file's
        // real format.
        return MultipartBody.Part.createFormData(
            name = "[file]",
            filename = file.name,
            body = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        )
    }
}
