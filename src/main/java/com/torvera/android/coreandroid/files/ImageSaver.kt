/*
 * Runs media-file creation on a coroutine dispatcher, IO by default, and hands the work to a
 * FileCreator. One path creates an entry from an optional file. The other copies an existing image
 * file as PNG and throws if that file is missing.
 */
package com.torvera.android.coreandroid.files

import com.torvera.android.entity.Image
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media2.MediaType
import java.io.File
import java.net.URI

class ImageSaver(
    private val fileCreator: FileCreator,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun createImageFile(mediaFileExtension: MediaType, file: File? = null): URI {
        return withContext(dispatcher) {
            fileCreator.createMediaFileUri(mediaFileExtension = mediaFileExtension, sourceFile = file)
        }
    }

    suspend fun saveImageToMediaFolder(image: Image): URI {
        return withContext(dispatcher) {
            val file = image.parseUri()?.let { File(it) }
            // A null parsed URI and a file that does not exist both lead to the exception. The
            // copy is always tagged PNG, whatever the source format.
            if (file?.exists() == true) {
                fileCreator.createMediaFileUri(mediaFileExtension = MediaType.PNG, sourceFile = file)
            } else {
                throw ImageFileCreateException("${image.parseUri()}")
            }
        }
    }

    class ImageFileCreateException(uri: String) : IllegalStateException("Unable to create a file from a given image URI: $uri")
}
