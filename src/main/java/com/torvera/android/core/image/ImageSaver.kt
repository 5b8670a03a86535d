/*
 * Both suspend functions hand their work to FileCreator.createMediaFileUri inside withContext on
 * the injected dispatcher, which is Dispatchers.IO by default, so the file work runs off the
 * caller's thread and tests can pass another dispatcher.
 */
package com.torvera.android.core.image

import com.torvera.android.core.files.FileCreator
import com.torvera.android.entity.Image
import java.io.File
import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaFileType

class ImageSaver(
    private val fileCreator: FileCreator,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun createImageFile(mediaFileType: MediaFileType, file: File? = null): URI {
        return withContext(dispatcher) {
            fileCreator.createMediaFileUri(mediaFileType, file)
        }
    }

    /**
     * The image must have a URI that points at an existing file, and the media type passed on is
     * always PNG whatever the source file holds.
     */
    suspend fun saveImageToMediaFolder(image: Image): URI {
        return withContext(dispatcher) {
            val imageFile = image.uri?.let { File(it) }
            if (imageFile != null && imageFile.exists()) {
                val mediaFileType = MediaFileType.PNG
                fileCreator.createMediaFileUri(mediaFileType, imageFile)
            } else {
                // A null URI also lands here, and the message then ends in the text null.
                throw ImageFileCreateException(image.uri.toString())
            }
        }
    }

    class ImageFileCreateException(uri: String) : IllegalStateException("Unable to create a file from a given image URI: $uri")
}
