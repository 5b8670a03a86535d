/*
 * Makes JPEG copies of images and cache copies of videos, and cleans them up later. The resize,
 * rotate, crop and remote-save calls load their source through Coil's image loader with disk
 * caching off. Each compresses the decoded bitmap to a JPEG file and returns that file or a file
 * Uri. On a caught failure it reports to the logger and returns null. Rotate, crop and move call
 * createImageDirectories first, so their output lands in images/temp or images/edited. Resize and
 * remote save write straight into cacheDir, and deletion only touches files under the images or
 * videos folders.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size as ComposeSize
import androidx.compose.ui.geometry.center
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.uri.toFile
import coil3.imageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.size.Scale
import coil3.size.Size
import coil3.toBitmap
import coil3.transform.Transformation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import java.util.UUID

/**
 * Every suspend method does its blocking work inside withContext(dispatcher), so callers may start
 * it from the main thread. getFileSize and getMimeType are not suspend and run on the caller's
 * thread.
 */
class UriUtils2(
    private val context: Context,
    private val logger: MessageErrorListener,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Creating images/temp also creates images through mkdirs, and a false result for an existing
     * folder is ignored.
     */
    private fun createImageDirectories() {
        val imagesDir = getImagesDirectory()
        imagesDir.mkdirs()

        val tempDir = getTempDirectory()
        tempDir.mkdirs()

        val editedDir = getEditedFolder()
        editedDir.mkdirs()
    }

    private fun createVideoDirectory() {
        val videosDir = getVideosDirectory()
        videosDir.mkdirs()
    }

    /**
     * EDITED_DIR_NAME holds a separator, so this resolves to cacheDir/images/edited rather than a
     * single folder name.
     */
    private fun getEditedFolder(): File {
        return File(context.cacheDir.absolutePath, EDITED_DIR_NAME)
    }

    private fun getImagesDirectory(): File {
        return File(context.cacheDir.absolutePath, "images")
    }

    private fun getTempDirectory(): File {
        return File(context.cacheDir.absolutePath, TEMP_DIR_NAME)
    }

    private fun getVideosDirectory(): File {
        return File(context.cacheDir.absolutePath, "videos")
    }

    /**
     * Only these four types pass, so a null type from getMimeType(context) is rejected.
     */
    private fun Uri.isSupportedMimeType(): Boolean {
        return when (getMimeType(context)) {
            "image/jpeg",
            "image/png",
            "image/heic",
            "image/heif" -> true
            else -> false
        }
    }

    /**
     * Scale.FIT with a square size makes the decoded image fit inside maxImageSize on both sides
     * while keeping its aspect ratio. With the default of 1500, a 4000×3000 photo comes out at
     * 1500×1125.
     */
    private suspend fun Uri.resizeImageToFile(maxImageSize: Int): File? {
        return withContext(dispatcher) {
            suspendRunCatching {
                if (!isSupportedMimeType()) {
                    logger.onError(IllegalArgumentException("This file type is not supported: $this"))
                    return@suspendRunCatching null
                }
                // The UUID name sits in the cache root, outside images and videos, so neither
                // clearImageCache nor deleteCachedFile removes it.
                val outputFile = File(context.cacheDir, "${UUID.randomUUID()}.jpg")

                val imageLoader = context.imageLoader
                val request = ImageRequest.Builder(context)
                    .data(this@resizeImageToFile)
                    .size(maxImageSize)
                    .scale(Scale.FIT)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .build()

                // If Coil yields no image, the let block is skipped and the chain evaluates to
                // null, which becomes the result. The output file is never opened in that case.
                imageLoader.execute(request).image?.toBitmap()?.also { image ->
                    FileOutputStream(outputFile).use { os ->
                        image.compress(Bitmap.CompressFormat.JPEG, 90, os)
                    }
                }?.let {
                    return@suspendRunCatching outputFile
                }
            }.onFailure { error ->
                logger.onError(error)
            }.getOrNull()
        }
    }

    suspend fun resizeToFile(uri: URI, maxImageSize: Int = 1500): File? {
        return uri.toAndroidUri().resizeImageToFile(maxImageSize)
    }

    /**
     * createTempFile gives each call a unique name in images/temp and creates the file at once. If
     * no image is decoded, that empty file stays there until clearImageCache runs.
     */
    suspend fun Uri.rotateImage(degrees: Float): Uri? {
        return withContext(dispatcher) {
            suspendRunCatching {
                if (!isSupportedMimeType()) {
                    logger.onError(IllegalArgumentException("This file type is not supported: $this"))
                    return@suspendRunCatching null
                }
                createImageDirectories()

                val tempDir = getTempDirectory()
                val outputFile = File.createTempFile("rotate_image_", ".jpg", tempDir)

                val request = ImageRequest.Builder(context)
                    .data(this@rotateImage)
                    .rotateBitmap(degrees)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .build()

                context.imageLoader.execute(request).image?.toBitmap()?.also { image ->
                    outputFile.outputStream().use { os ->
                        image.compress(Bitmap.CompressFormat.JPEG, 100, os)
                    }
                }?.let {
                    return@suspendRunCatching Uri.fromFile(outputFile)
                }
            }.onFailure { error ->
                logger.onError(error)
            }.getOrNull()
        }
    }

    /**
     * There is no type check here, so any source the image loader can fetch is accepted. The
     * result is saved at quality 100 under a UUID name in the cache root.
     */
    suspend fun Uri.saveRemoteImageToFile(): Uri? {
        return withContext(dispatcher) {
            suspendRunCatching {
                val outputFile = File(context.cacheDir, "${UUID.randomUUID()}.jpg")

                val imageLoader = context.imageLoader
                val request = ImageRequest.Builder(context)
                    .data(this@saveRemoteImageToFile)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .build()

                imageLoader.execute(request).image?.toBitmap()?.also { image ->
                    FileOutputStream(outputFile).use { os ->
                        image.compress(Bitmap.CompressFormat.JPEG, 100, os)
                    }
                }?.let {
                    return@suspendRunCatching Uri.fromFile(outputFile)
                }
            }.onFailure { error ->
                logger.onError(error)
            }.getOrNull()
        }
    }

    suspend fun Uri.centerCropImage(
        focusPoint: Offset,
        zoomFactor: Float,
    ): Uri? {
        // require runs before withContext and outside suspendRunCatching, so a bad zoomFactor
        // throws to the caller instead of being logged. It also keeps finalSize at or below the
        // shorter side, so the coerceIn upper bounds below never fall under zero.
        require(zoomFactor >= 1f) { "zoomFactor must be >= 1.0f" }
        return withContext(dispatcher) {
            suspendRunCatching {
                if (!isSupportedMimeType()) {
                    logger.onError(IllegalArgumentException("This file type is not supported: $this"))
                    return@suspendRunCatching null
                }
                createImageDirectories()

                val tempDir = getTempDirectory()
                val outputFile = File.createTempFile("crop_image_", ".jpg", tempDir)

                val transformation = object : Transformation() {
                    // The key holds every crop parameter, so memory-cache entries for different
                    // crops of the same Uri stay apart. Only the disk cache is disabled.
                    override val cacheKey = "CropImage_${focusPoint.x}_${focusPoint.y}_${zoomFactor}"

                    // Crops a square around the focus point, shrunk by the zoom factor and kept inside the image
                    override suspend fun transform(
                        input: Bitmap,
                        size: Size,
                    ): Bitmap {
                        // focusPoint is an offset from the bitmap centre, in decoded pixels. For a
                        // 4000×3000 input with focusPoint (500, -200) and zoom 2, the centre is
                        // (2000, 1500) and the focus is (2500, 1300). finalSize is 3000/2 = 1500,
                        // so the top-left is (1750, 550), giving a 1500×1500 square.
                        val imageSize =
                            ComposeSize(width = input.width.toFloat(), height = input.height.toFloat())
                        var focusOffset = imageSize.center + focusPoint
                        val finalSize = imageSize.minDimension / zoomFactor
                        focusOffset =
                            Offset(
                                x = (focusOffset.x - (finalSize / 2)).coerceIn(0F, imageSize.width - finalSize),
                                y = (focusOffset.y - (finalSize / 2)).coerceIn(0F, imageSize.height - finalSize),
                            )
                        // Truncating both the origin and the side keeps origin plus side within
                        // the bitmap, because each coerced origin is at most the dimension minus
                        // finalSize.
                        return Bitmap.createBitmap(
                            input,
                            focusOffset.x.toInt(),
                            focusOffset.y.toInt(),
                            finalSize.toInt(),
                            finalSize.toInt(),
                        )
                    }
                }
                val request = ImageRequest.Builder(context)
                    .data(this@centerCropImage)
                    .transformations(transformation)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .build()

                context.imageLoader.execute(request).image?.toBitmap()?.also { image ->
                    outputFile.outputStream().use { os ->
                        image.compress(Bitmap.CompressFormat.JPEG, 100, os)
                    }
                }?.let {
                    return@suspendRunCatching Uri.fromFile(outputFile)
                }
            }.onFailure { error ->
                logger.onError(error)
            }.getOrNull()
        }
    }

    /**
     * Deletes the temporary image folder and everything in it.
     */
    suspend fun clearImageCache() {
        // Only images/temp is removed; images/edited and files in the cache root stay. Caught
        // failures and a partial deleteRecursively are neither logged nor reported.
        withContext(dispatcher) {
            suspendRunCatching {
                val tempDir = getTempDirectory()
                if (tempDir.exists()) {
                    tempDir.deleteRecursively()
                }
            }
        }
    }

    /**
     * The list lives outside the catching block so onFailure can still reach the files made before
     * an exception.
     */
    suspend fun copySelectedVideosToCache(uris: List<Uri>): List<Uri> {
        val createdFiles = mutableListOf<File>()
        return withContext(dispatcher) {
            suspendRunCatching {
                createVideoDirectory()
                val outputFolder = getVideosDirectory()

                uris.map { uri ->
                    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "mp4"
                    val outputFile = File.createTempFile("video_", ".$extension", outputFolder).also { createdFiles.add(it) }
                    // When openInputStream returns null, the empty temp file is kept and its Uri
                    // is still returned.
                    context.contentResolver.openInputStream(uri)?.use { inputStream ->
                        outputFile.outputStream().use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                    Uri.fromFile(outputFile)
                }
            }.onFailure {
                // This is all or nothing: any exception deletes every copy made in this call and
                // yields an empty list, with nothing logged.
                createdFiles.forEach { it.delete() }
            }.getOrElse {
                emptyList()
            }
        }
    }

    /**
     * Uris are deleted one at a time. deleteCachedFile catches its own errors, so one failure does
     * not stop the rest.
     */
    suspend fun deleteCachedFiles(uris: List<Uri>) {
        uris.forEach { uri ->
            deleteCachedFile(uri)
        }
    }

    private suspend fun deleteCachedFile(uri: Uri) {
        withContext(dispatcher) {
            suspendRunCatching {
                val fileToDelete = uri.toFile()
                // Do not delete the file if it isn't in cache
                val cacheDirPath = context.cacheDir.canonicalPath
                // Canonical paths resolve ".." segments and symbolic links, so a Uri such as
                // cache/images/../other fails the check. The trailing separator keeps a sibling
                // like cache/imagesX from matching.
                val fileToDeletePath = fileToDelete.canonicalPath
                // These are prefix checks on the canonical path. images/temp and
                // images/edited pass the images check. Files written straight into cacheDir, such
                // as those from resizeToFile, match neither check and are kept.
                if (!fileToDeletePath.startsWith("$cacheDirPath${File.separator}images${File.separator}") &&
                    !fileToDeletePath.startsWith("$cacheDirPath${File.separator}videos${File.separator}")
                ) {
                    logger.onError(SecurityException("Attempted to delete a file outside of the cache directory: ${uri.path}"))
                    return@suspendRunCatching
                }
                // The boolean result is ignored, so an already missing file passes silently.
                fileToDelete.delete()
            }.onFailure { error ->
                logger.onError(error)
            }
        }
    }

    fun getFileSize(uri: Uri): Long? {
        return when (uri.scheme) {
            "file" -> {
                uri.path?.let { path ->
                    val file = File(path)
                    if (file.exists()) {
                        file.length()
                    } else {
                        null
                    }
                }
            }
            else -> {
                // A null cursor or an empty result gives null. getColumnIndexOrThrow throws
                // IllegalArgumentException when SIZE is absent, and nothing here catches it.
                context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE))
                    } else {
                        null
                    }
                }
            }
        }
    }

    fun getMimeType(uri: Uri): String? {
        return when (uri.scheme) {
            "file" -> {
                // The type comes from the file-name extension alone; the contents are not read.
                uri.path?.let { path ->
                    val extension = File(path).extension
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
            }
            else -> {
                context.contentResolver.getType(uri)
            }
        }
    }

    suspend fun Uri.moveImageToEditedFolder(): Uri? {
        return withContext(dispatcher) {
            suspendRunCatching {
                if (!this@moveImageToEditedFolder.isSupportedMimeType()) {
                    logger.onError(IllegalArgumentException("This file type is not supported: $this"))
                    return@suspendRunCatching null
                }
                createImageDirectories()
                val editedFolder = getEditedFolder()
                val sourceFile = this@moveImageToEditedFolder.toFile()
                val destinationFile = File(editedFolder, sourceFile.name)
                // This moves rather than copies, so the source file is gone afterwards. The
                // destination keeps the source name, and if images/edited already holds that name,
                // Files.move throws FileAlreadyExistsException, which is logged and gives null.
                java.nio.file.Files.move(sourceFile.toPath(), destinationFile.toPath())

                Uri.fromFile(destinationFile)
            }.onFailure { error ->
                logger.onError(error)
            }.getOrNull()
        }
    }

    companion object {
        /**
         * The separator makes both names nested paths under images, which deleteCachedFile's
         * images prefix check also covers.
         */
        private val TEMP_DIR_NAME = "images${File.separator}temp"
        private val EDITED_DIR_NAME = "images${File.separator}edited"
    }
}
