/*
 * Resumes an interrupted multipart video upload for a recipe import and returns that import's id.
 * The method first gets every file's size. It then asks the repository for each file's remaining
 * part numbers, their presigned URLs and a maximum chunk size. Each part is read from the content
 * resolver at its byte offset and uploaded, and the returned ETag is stored on its URL. Once every
 * part has an ETag, the repository is notified and the caller's callback and cache cleanup run.
 * Each failure path logs a start event with a reason before throwing.
 */
package recipe.imports

import android.content.Context
import android.net.Uri
import analytics.Analytics
import app.coroutines.suspendRunCatching
import app.media.UriUtils2
import app.recipe.importing.RecipeImportRepository
import com.torvera.android.entity.ids.RecipeImportId
import com.torvera.android.entity.imports.RecipeImportToVideoTask
import com.torvera.mobile.kmp.RecipeCreationMenuLog.Companion.videoToRecipeStart
import com.torvera.mobile.kmp.RecipeCreationMenuLog.VideoToRecipeStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case responsible for resuming recipe imports from local Android videos.
 */
class ResumeVideoImportUseCase(
    private val recipeImportRepository: RecipeImportRepository,
    private val analytics: Analytics,
    private val uriUtils: UriUtils2,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * The whole body runs on ioDispatcher, so the stream reads and uploads stay off the caller's
     * thread.
     */
    suspend fun importFromVideo(
        context: Context,
        recipeImportToVideoTask: RecipeImportToVideoTask,
        uris: List<Uri>,
        onRecipeImportToVideoTaskCompleted: suspend () -> Unit,
    ) = withContext(ioDispatcher) {
        // Sizes are collected before any repository call, so an unreadable or oversized file
        // aborts before resume data is requested.
        val uriToSize = uris.map {
            val size = uriUtils.getFileSize(it) ?: run {
                analytics.log(
                    videoToRecipeStart(
                        recipeImportId = recipeImportToVideoTask.recipeImportId.value,
                        totalVideos = uris.size,
                        failureReason = VideoToRecipeStart.FailureReason.EXPORT_FAILED,
                    )
                )

                throw IllegalStateException("Failed to get file size for URI: $it")
            }
            // The limit is 2,147,483,647 bytes, because each part size is later converted to Int.
            if (size > Int.MAX_VALUE) {
                analytics.log(
                    videoToRecipeStart(
                        recipeImportId = recipeImportToVideoTask.recipeImportId.value,
                        totalVideos = uris.size,
                        failureReason = VideoToRecipeStart.FailureReason.EXPORT_FAILED,
                    )
                )

                throw IllegalStateException("Selected video file is too large (exceeded 2GB) for URI: $it")
            }
            it to size
        }

        // A null result means no resume data could be obtained, and nothing has been uploaded at
        // that point.
        val s3Resumes = recipeImportRepository.resumeRecipeImportVideosUpload(
            oldTask = recipeImportToVideoTask
        ) ?: run {
            analytics.log(
                videoToRecipeStart(
                    recipeImportId = recipeImportToVideoTask.recipeImportId.value,
                    totalVideos = uris.size,
                    failureReason = VideoToRecipeStart.FailureReason.EXPORT_FAILED,
                )
            )

            throw IllegalStateException("Failed to get resume S3 presigned URLs")
        }

        // The success start event is logged once resume data exists, before any bytes are sent.
        analytics.log(
            videoToRecipeStart(
                recipeImportId = recipeImportToVideoTask.recipeImportId.value,
                totalVideos = uris.size,
                failureReason = null,
            )
        )

        // Resume entries are paired with URIs by index, so uploadMetadata must follow the order of
        // uris. An extra entry makes uriToSize[urisIndex] throw IndexOutOfBoundsException.
        val filesWithUploadedChunks = s3Resumes.uploadMetadata.mapIndexed { urisIndex, s3Resume ->
            val (uri, size) = uriToSize[urisIndex]
            val mimeType = uriUtils.getMimeType(uri) ?: run {
                analytics.log(
                    videoToRecipeStart(
                        recipeImportId = recipeImportToVideoTask.recipeImportId.value,
                        totalVideos = uris.size,
                        failureReason = VideoToRecipeStart.FailureReason.EXPORT_FAILED,
                    )
                )

                throw IllegalStateException("Mime type is null for URI: $uri")
            }
            // One buffer per file is reused across all of its parts and sized to the largest
            // possible part.
            val byteArray = ByteArray(s3Resume.maxChunkSize)
            val partNumberToEtag = s3Resume.partNumberToPresignedUrls.map { (partNumber, url) ->
                // Byte offset of this part inside the file
                val startRead = s3Resume.maxChunkSize.toLong() * (partNumber - 1)
                // For example, with maxChunkSize 5,000,000 and a 12,000,000-byte file, part 3
                // starts at 10,000,000 and gets min(5,000,000, 2,000,000) = 2,000,000 bytes. This
                // local size shadows the file size.
                val size = minOf(s3Resume.maxChunkSize.toLong(), size - startRead).toInt()
                // A new stream is opened for every part because a stream only moves forward, so
                // each part skips from the start of the file.
                val inputStream = context.contentResolver.openInputStream(uri) ?: run {
                    analytics.log(
                        videoToRecipeStart(
                            recipeImportId = recipeImportToVideoTask.recipeImportId.value,
                            totalVideos = uris.size,
                            failureReason = VideoToRecipeStart.FailureReason.EXPORT_FAILED,
                        )
                    )

                    throw IllegalStateException("Failed to read chunk from URI: $uri")
                }

                inputStream.use {
                    var skipped = 0L
                    // skip may return 0 without reaching the end, so reading one byte tells a
                    // stalled skip apart from end of file.
                    while (skipped < startRead) {
                        val skippedNow = it.skip(startRead - skipped)
                        if (skippedNow > 0) {
                            skipped += skippedNow
                        } else if (it.read() != -1) {
                            skipped++
                        } else {
                            throw IllegalStateException("Failed to reach chunk offset for URI: $uri")
                        }
                    }
                    var read = 0
                    // read can return fewer bytes than requested, so it loops until the part is
                    // full or the stream ends early.
                    while (read < size) {
                        val readNow = it.read(byteArray, read, size - read)
                        if (readNow == -1) throw IllegalStateException("Failed to read chunk from URI: $uri")
                        read += readNow
                    }
                }

                // copyOf(size) trims the buffer so a short final part does not send leftover bytes
                // from the previous part.
                val etag = recipeImportRepository.uploadVideo(url, byteArray.copyOf(size), mimeType)
                partNumber to url.copy(eTag = etag)
            }

            s3Resume.copy(partNumberToPresignedUrls = partNumberToEtag)
        }

        // A part whose upload returned a null ETag keeps eTag null, which fails this check.
        val haveAllVideoChunksUploaded = filesWithUploadedChunks.all { s3Resume ->
            s3Resume.partNumberToPresignedUrls.all { (_, s3Url) -> s3Url.eTag != null }
        }

        if (!haveAllVideoChunksUploaded) {
            analytics.log(
                videoToRecipeStart(
                    recipeImportId = recipeImportToVideoTask.recipeImportId.value,
                    totalVideos = uris.size,
                    failureReason = VideoToRecipeStart.FailureReason.IMPORT_FAILED,
                )
            )
            throw IllegalArgumentException("Some video parts failed to upload.")
        }

        // The notice carries each file's parts together with their ETags.
        recipeImportRepository.notifyResumeVideoUploadCompleted(
            importId = recipeImportToVideoTask.recipeImportId,
            uploads = filesWithUploadedChunks
        )

        // The callback and the cache deletion run after the completion notice; a failure in them
        // is rethrown.
        suspendRunCatching {
            onRecipeImportToVideoTaskCompleted()
            uriUtils.deleteCachedFiles(uris = uriToSize.map { it.first })
        }.getOrThrow()

        // This id is the value returned by withContext and so by importFromVideo.
        recipeImportToVideoTask.recipeImportId
    }
}
