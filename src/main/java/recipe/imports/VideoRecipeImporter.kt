/*
 * Uploads a list of local video URIs as chunked multipart uploads and returns the import id the
 * repository assigns. It first collects each file's size, asks the repository for per-video upload
 * metadata holding a presigned URL per part, and passes the resulting task to the ready callback
 * before any bytes are sent. Each part is then read from a freshly opened stream at its offset
 * into a reused buffer and uploaded, and its ETag is kept. A missing ETag fails the import;
 * otherwise the repository is notified, the completion callback runs and cached files are deleted.
 * Each failure path tracks a start event with a failure reason before throwing.
 */
package recipe.imports

import analytics.Analytics
import android.content.Context
import android.net.Uri
import com.torvera.android.entity.ids.RecipeImportId
import com.torvera.android.entity.imports.RecipeImportToVideoTask
import com.torvera.mobile.kmp.RecipeCreationMenuLog
import app.recipe.importing.RecipeImportRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.UriUtils2
import app.coroutines.suspendRunCatching
import kotlin.math.min

class VideoRecipeImporter(
    private val recipeImportRepository: RecipeImportRepository,
    private val analytics: Analytics,
    private val uriUtils: UriUtils2,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun importVideos(
        context: Context,
        videos: List<Uri>,
        onRecipeImportToVideoTaskReady: suspend (RecipeImportToVideoTask) -> Unit,
        onRecipeImportToVideoTaskCompleted: suspend (RecipeImportId) -> Unit,
    ): RecipeImportId = withContext(ioDispatcher) {
        // Sizes are gathered for every video before anything is requested, so one unreadable or
        // oversized file aborts the import with no import id.
        val videoWithFileSizes = videos.map { videoUri ->
            val fileSize = uriUtils.getFileSize(videoUri)
            if (fileSize == null) {
                analytics.track(
                    RecipeCreationMenuLog.videoToRecipeStart(
                        recipeImportId = null,
                        totalVideos = videos.size,
                        failureReason = RecipeCreationMenuLog.VideoToRecipeStart.FailureReason.EXPORT_FAILED,
                    ),
                )
                throw IllegalStateException("Failed to get file size for URI: ${videoUri}")
            }

            // Chunk sizes and the buffer are Int-sized, so files larger than Int.MAX_VALUE bytes
            // are rejected here.
            if (fileSize > Int.MAX_VALUE.toLong()) {
                analytics.track(
                    RecipeCreationMenuLog.videoToRecipeStart(
                        recipeImportId = null,
                        totalVideos = videos.size,
                        failureReason = RecipeCreationMenuLog.VideoToRecipeStart.FailureReason.EXPORT_FAILED,
                    ),
                )
                throw IllegalStateException("Selected video file is too large (exceeded 2GB) for URI: ${videoUri}")
            }

            videoUri to fileSize
        }

        // Sizes go in the same order as videos, and the metadata list is later paired with videos
        // by index, so each returned entry must match the video at the same position.
        val signature = recipeImportRepository.signatureVideos(videoWithFileSizes.map { it.second })
        if (signature == null) {
            analytics.track(
                RecipeCreationMenuLog.videoToRecipeStart(
                    recipeImportId = null,
                    totalVideos = videos.size,
                    failureReason = RecipeCreationMenuLog.VideoToRecipeStart.FailureReason.EXPORT_FAILED,
                ),
            )
            throw IllegalStateException("Failed to get S3 presigned URLs")
        }

        analytics.track(
            RecipeCreationMenuLog.videoToRecipeStart(
                recipeImportId = signature.importId.value,
                totalVideos = videos.size,
                failureReason = null,
            ),
        )

        // totalParts is the number of presigned URLs, which is also how many chunks the loop below
        // reads for that video.
        onRecipeImportToVideoTaskReady(
            RecipeImportToVideoTask(
                recipeImportId = signature.importId,
                uris = videos.map { it.toString() },
                uploadTasks = signature.uploadMetadata.map { uploadMetadata ->
                    RecipeImportToVideoTask.RecipeImportToVideoUploadTask(
                        recipeUploadId = uploadMetadata.uploadId,
                        maxChunkSize = uploadMetadata.maxChunkSize,
                        s3Key = uploadMetadata.s3Key,
                        totalParts = uploadMetadata.partNumberToPresignedUrls.size,
                    )
                },
            ),
        )

        val partNumberToUriWithETag = signature.uploadMetadata.mapIndexed { index, uploadMetadata ->
            val videoWithFileSize = videoWithFileSizes[index]
            val videoUri = videoWithFileSize.first
            val fileSize = videoWithFileSize.second

            val mimeType = uriUtils.getMimeType(videoUri)
            if (mimeType == null) {
                analytics.track(
                    RecipeCreationMenuLog.videoToRecipeStart(
                        recipeImportId = signature.importId.value,
                        totalVideos = videos.size,
                        failureReason = RecipeCreationMenuLog.VideoToRecipeStart.FailureReason.EXPORT_FAILED,
                    ),
                )
                throw IllegalStateException("Mime type is null for URI: $videoUri")
            }

            // One buffer per video, sized to the largest part, is refilled for each part of that
            // video in turn.
            val uriInputStreamBuffer = ByteArray(uploadMetadata.maxChunkSize)
            val partNumberToUriWithETag = uploadMetadata.partNumberToPresignedUrls.mapIndexed { index, partNumberAndPresignedUrl ->
                val partNumber = partNumberAndPresignedUrl.first
                val presignedUrl = partNumberAndPresignedUrl.second
                // Example: maxChunkSize 5,000,000 and fileSize 12,000,000 give index 2 a
                // readPosition of 10,000,000 and a chunkSize of min(5,000,000, 2,000,000) =
                // 2,000,000.
                val readPosition = index.toLong() * uploadMetadata.maxChunkSize
                val chunkSize = min(uploadMetadata.maxChunkSize.toLong(), fileSize - readPosition).toInt()
                // A new stream is opened for every part and skipped from the start to that part's
                // offset; use closes it even when a read throws.
                context.contentResolver.openInputStream(videoUri).use { inputStream ->
                    if (inputStream == null) {
                        analytics.track(
                            RecipeCreationMenuLog.videoToRecipeStart(
                                recipeImportId = signature.importId.value,
                                totalVideos = videos.size,
                                failureReason = RecipeCreationMenuLog.VideoToRecipeStart.FailureReason.EXPORT_FAILED,
                            ),
                        )
                        throw IllegalStateException("Failed to read chunk from URI: $videoUri")
                    }

                    var skipped = 0L
                    while (skipped < readPosition) {
                        // skip may return 0 without being at the end, so a single read decides
                        // whether to count one byte or treat the stream as exhausted.
                        val n = inputStream.skip(readPosition - skipped)
                        if (n > 0) {
                            skipped += n
                        } else if (inputStream.read() >= 0) {
                            skipped += 1
                        } else {
                            throw IllegalStateException("Failed to read chunk from URI: $videoUri")
                        }
                    }
                    var filled = 0
                    // read can return fewer bytes than asked, so this loops until the chunk is
                    // full and throws if the stream ends first.
                    while (filled < chunkSize) {
                        val n = inputStream.read(uriInputStreamBuffer, filled, chunkSize - filled)
                        if (n < 0) throw IllegalStateException("Failed to read chunk from URI: $videoUri")
                        filled += n
                    }
                }
                // A full-size chunk sends the buffer itself, while a shorter last chunk is copied
                // to exactly chunkSize bytes so stale bytes from an earlier part are not sent.
                val eTag = recipeImportRepository.uploadVideo(
                    presignedUrl = presignedUrl,
                    bytes = if (chunkSize == uriInputStreamBuffer.size) uriInputStreamBuffer else uriInputStreamBuffer.copyOf(chunkSize),
                    mimeType = mimeType,
                )
                // A null ETag is stored rather than thrown, so the remaining parts still upload
                // and the failure is detected after the loop.
                partNumber to presignedUrl.copy(eTag = eTag)
            }
            uploadMetadata.copy(partNumberToPresignedUrls = partNumberToUriWithETag)
        }

        // Any single part without an ETag, in any video, fails the whole import.
        val hasFailure = partNumberToUriWithETag.any { uploadMetadata ->
            uploadMetadata.partNumberToPresignedUrls.any { it.second.eTag == null }
        }
        if (hasFailure) {
            analytics.track(
                RecipeCreationMenuLog.videoToRecipeStart(
                    recipeImportId = signature.importId.value,
                    totalVideos = videos.size,
                    failureReason = RecipeCreationMenuLog.VideoToRecipeStart.FailureReason.IMPORT_FAILED,
                ),
            )
            throw IllegalArgumentException("Some video parts failed to upload.")
        }

        // The server receives the metadata for all videos with every part's ETag filled in.
        recipeImportRepository.notifyVideoUploadCompleted(signature.importId, partNumberToUriWithETag)

        // The completion callback and cache cleanup run after the server is notified; any failure
        // in them is rethrown.
        suspendRunCatching {
            onRecipeImportToVideoTaskCompleted(signature.importId)
            // Cached files are deleted only after the completion callback returns, so a throwing
            // callback leaves them in place.
            uriUtils.deleteCachedFiles(videoWithFileSizes.map { it.first })
        }.getOrThrow()

        signature.importId
    }
}
