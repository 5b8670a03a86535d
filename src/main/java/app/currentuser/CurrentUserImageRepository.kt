/*
 * Changes the current user's profile picture on the server and stores the result locally. Both the
 * delete and the upload call the user image API with the user id converted to Int. Each then maps
 * whatever image the response carries and caches a copy of the given user holding that image, or
 * null when the response has none. The upload first resolves the image's URI to a local file and
 * sends nothing unless that file exists.
 */
package app.currentuser

import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.Image
import com.torvera.android.repository.currentuser.CurrentUserRepository
import app.mapper.ImageMapper
import app.openapi.UserImageApi
import java.io.File
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class CurrentUserImageRepository(
    private val currentUserRepository: CurrentUserRepository,
    private val imageMapper: ImageMapper,
    private val imageUploadApi: UserImageApi
) {

    suspend fun deleteUserImage(currentUser: CurrentUser) {
        val response = imageUploadApi.deleteUserImage(currentUser.userId.value.toInt())

        val user = currentUser.copy(
            image = response.result.image?.let {
                imageMapper.mapImage(dto = it)
            }
        )

        currentUserRepository.cacheUser(user)
    }

    suspend fun updateUserImage(
        currentUser: CurrentUser,
        image: Image
    ) {
        // Inside this block, this is the resolved File, or null when the image has no parsable
        // URI.
        with(image.parseUri()?.let { File(it.path) }) {
            if (this == null || !exists()) {
                // Thrown before any request is made; when no file could be resolved, the message
                // shows null in place of the name.
                throw FileNotFoundException("File (${this?.name}) does not exist")
            }

            // The part is sent under the name [image] with the file's own name and is declared as
            // image/jpeg whatever the file's actual format.
            val formData = MultipartBody.Part.createFormData(
                "[image]",
                name,
                asRequestBody("image/jpeg".toMediaType())
            )

            val response = imageUploadApi.updateUserImage(currentUser.userId.value.toInt(), formData)

            val user = currentUser.copy(
                image = response.result.image?.let {
                    imageMapper.mapImage(dto = it)
                }
            )

            currentUserRepository.cacheUser(user)
        }
    }
}
