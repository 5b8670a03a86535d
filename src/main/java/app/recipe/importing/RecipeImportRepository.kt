/*
 * Wraps the recipe-import API, direct uploads to presigned URLs and several JSON lists kept in
 * preferences. An import first asks the API for a signature (image or video), then uploads bytes
 * to the returned presigned URLs, then reports completion; for videos the completion carries each
 * part number with the ETag returned by its PUT. Video tasks are stored as workerId-task pairs so
 * an interrupted upload can later be resumed, and a failed resume deletes the stored task. Network
 * methods log failures and return null, false or Unit instead of throwing, while the preference
 * methods run outside suspendRunCatching, so decode or store errors reach the caller.
 */
package app.recipe.importing

import app.coroutines.suspendRunCatching
import app.recipe.importing.ImportSignature.ImageSignature
import app.recipe.importing.ImportSignature.PresignedUrl
import app.recipe.importing.ImportSignature.ResumeVideoSignature
import app.recipe.importing.ImportSignature.ResumeVideoSignature.ResumeUploadMetadata
import app.recipe.importing.ImportSignature.VideoSignature
import app.recipe.importing.ImportSignature.VideoSignature.UploadMetadata
import app.crash.report.MessageErrorListener
import app.openapi.RecipeImportApi
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import com.torvera.android.entity.ids.RecipeImportId
import com.torvera.android.entity.imports.ImportedRecipeUpload
import com.torvera.android.entity.imports.RecipeImportToVideoTask
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.openapi.data.RecipeImportVideoCompleteRequestBodyDTO
import com.torvera.android.openapi.data.RecipeImportVideoCompleteRequestBodyUploadsInnerDTO
import com.torvera.android.openapi.data.RecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTO
import com.torvera.android.openapi.data.RecipeImportVideoResumeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeImportVideoResumeRequestBodyUploadsInnerDTO
import com.torvera.android.openapi.data.GarsaFenImagesRequestBodyDTO
import com.torvera.android.openapi.data.GarsaFenTextsRequestBodyDTO
import com.torvera.android.openapi.data.GarsaFenVideosRequestBodyDTO
import kotlinx.datetime.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every suspend method switches to ioDispatcher, which defaults to Dispatchers.IO, so both the
 * blocking OkHttp calls and the preference reads and writes run there; the picker-marker methods
 * are plain functions and run on the caller's thread.
 */
class RecipeImportRepository(
    private val api: RecipeImportApi,
    private val okHttpClient: OkHttpClient,
    private val recipeImportSignatureMapper: RecipeImportMapper,
    private val logger: MessageErrorListener,
    private val preferences: PreferencesStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun importFromText(text: String): RecipeImportId? =
        withContext(ioDispatcher) {
            suspendRunCatching {
                // The API returns the id in a form that is converted with toLong before wrapping;
                // any failure, including in the conversion, yields null.
                RecipeImportId(api.createTextImport(GarsaFenTextsRequestBodyDTO(text = text)).result.recipeImportId.toLong())
            }.onFailure {
                logger.onError(it)
            }.getOrNull()
        }

    suspend fun signatureImages(imageCount: Int): ImageSignature? = withContext(ioDispatcher) {
        suspendRunCatching {
            // imageCount is passed straight to the API; the mapper turns the response into an
            // ImageSignature whose presigned URLs are later used by uploadImage.
            api.createImageImport(GarsaFenImagesRequestBodyDTO(imageCount = imageCount))
                .let(recipeImportSignatureMapper::toImageSignature)
        }.onFailure {
            logger.onError(it)
        }.getOrNull()
    }

    /**
     * Failures are only logged and the Result is discarded, so a caller cannot tell whether the
     * server learned the upload finished.
     */
    suspend fun notifyImageUploadCompleted(importId: RecipeImportId): Unit = withContext(ioDispatcher) {
        suspendRunCatching {
            api.completeImageUpload(importId.toInt())
        }.onFailure {
            logger.onError(it)
        }
    }

    /**
     * videoSizes holds one byte size per video; the returned VideoSignature carries the upload
     * metadata later passed back to notifyVideoUploadCompleted.
     */
    suspend fun signatureVideos(videoSizes: List<Long>): VideoSignature? = withContext(ioDispatcher) {
        suspendRunCatching {
            api.createVideoImport(GarsaFenVideosRequestBodyDTO(videoSizes = videoSizes))
                .let(recipeImportSignatureMapper::toVideoSignature)
        }.onFailure {
            logger.onError(it)
        }.getOrNull()
    }

    suspend fun notifyVideoUploadCompleted(
        importId: RecipeImportId,
        uploads: List<UploadMetadata>
    ): Unit = withContext(ioDispatcher) {
        // Parts are sorted by part number before sending, so URLs collected out of order (for
        // example parts 3, 1, 2) go out as 1, 2, 3; a part whose eTag is still null is replaced
        // with an empty string rather than dropped.
        val requestBody = RecipeImportVideoCompleteRequestBodyDTO(
            uploads = uploads.map { metadata ->
                RecipeImportVideoCompleteRequestBodyUploadsInnerDTO(
                    uploadId = metadata.uploadId,
                    s3Key = metadata.s3Key,
                    parts = metadata.partNumberToPresignedUrls
                        .sortedBy { it.first }
                        .map { (partNum, presignedUrl) ->
                            RecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTO(
                                partNumber = partNum,
                                etag = presignedUrl.eTag ?: ""
                            )
                        }
                )
            }
        )
        // The request body is built outside suspendRunCatching, so an exception while mapping the
        // metadata escapes instead of being logged.
        suspendRunCatching {
            api.completeVideoUpload(
                recipeImportId = importId.toInt(),
                recipeImportVideoCompleteRequestBody = requestBody
            )
        }.onFailure {
            logger.onError(it)
        }
    }

    /**
     * Builds the same completion body as notifyVideoUploadCompleted, taking ResumeUploadMetadata
     * instead of UploadMetadata, and sends it to the same completeVideoUpload endpoint.
     */
    suspend fun notifyResumeVideoUploadCompleted(
        importId: RecipeImportId,
        uploads: List<ResumeUploadMetadata>
    ): Unit = withContext(ioDispatcher) {
        val requestBody = RecipeImportVideoCompleteRequestBodyDTO(
            uploads = uploads.map { metadata ->
                RecipeImportVideoCompleteRequestBodyUploadsInnerDTO(
                    uploadId = metadata.uploadId,
                    s3Key = metadata.s3Key,
                    parts = metadata.partNumberToPresignedUrls
                        .sortedBy { it.first }
                        .map { (partNum, presignedUrl) ->
                            RecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTO(
                                partNumber = partNum,
                                etag = presignedUrl.eTag ?: ""
                            )
                        }
                )
            }
        )
        suspendRunCatching {
            api.completeVideoUpload(
                recipeImportId = importId.toInt(),
                recipeImportVideoCompleteRequestBody = requestBody
            )
        }.onFailure {
            logger.onError(it)
        }
    }

    /**
     * Sends each stored upload's id, key and total part count to the resume endpoint; the mapper
     * combines the old task with the response to produce fresh presigned URLs for the parts.
     */
    suspend fun resumeRecipeImportVideosUpload(
        oldTask: RecipeImportToVideoTask
    ): ResumeVideoSignature? = withContext(ioDispatcher) {
        suspendRunCatching {
            val requestBody = RecipeImportVideoResumeRequestBodyDTO(
                uploads = oldTask.uploadTasks.map {
                    RecipeImportVideoResumeRequestBodyUploadsInnerDTO(
                        uploadId = it.recipeUploadId,
                        s3Key = it.s3Key,
                        totalParts = it.totalParts
                    )
                }
            )
            recipeImportSignatureMapper.toResumeVideoSignature(
                recipeImportToVideoTask = oldTask,
                dto = api.resumeVideoUpload(
                    recipeImportId = oldTask.recipeImportId.toInt(),
                    recipeImportVideoResumeRequestBody = requestBody
                )
            )
        }.onFailure {
            // A failed resume removes every stored task with this import id before logging, so a
            // later lookup by worker id returns null; an exception thrown by this delete itself is
            // not caught here.
            deleteRecipeImportToVideoTask(oldTask.recipeImportId)
            logger.onError(it)
        }.getOrNull()
    }

    suspend fun uploadImage(
        signature: PresignedUrl,
        imageBytes: ByteArray,
        fileName: String,
        mediaType: String
    ): Boolean = withContext(ioDispatcher) {
        suspendRunCatching {
            // The image body comes from the mapper using the signature's data and is sent with
            // POST, unlike videos, which PUT raw bytes.
            val body = recipeImportSignatureMapper.buildUploadRequest(signature, imageBytes, fileName, mediaType)
            val request = Request.Builder()
                .url(signature.url)
                .post(body)
                .build()
            // use closes the response; the result is only whether the status was 2xx, and the body
            // is never read.
            okHttpClient.newCall(request).execute().use { it.isSuccessful }
        }.onFailure {
            logger.onError(it)
        }.getOrDefault(false)
    }

    suspend fun uploadVideo(
        presignedUrl: PresignedUrl,
        bytes: ByteArray,
        mimeType: String
    ): String? = withContext(ioDispatcher) {
        suspendRunCatching {
            // An unrecognised mimeType gives a null media type, and the bytes are still sent.
            val body = bytes.toRequestBody(mimeType.toMediaTypeOrNull())
            val request = Request.Builder()
                .url(presignedUrl.url)
                .put(body)
                .build()
            // Returns the ETag only for a 2xx response; a success without an ETag header also
            // gives null, the same as a failure, so callers see both as failed.
            val response = okHttpClient.newCall(request).execute()
            // the ETag header value comes wrapped in double quotes
            response.use { if (it.isSuccessful) it.header("ETag")?.removeSurrounding("\"") else null }
        }.onFailure {
            logger.onError(it)
        }.getOrNull()
    }

    suspend fun getRecipeImportUploads(): List<ImportedRecipeUpload> = withContext(ioDispatcher) {
        // Decodes the whole stored list on every call; the result is newest first by createdAt,
        // and the methods that write this list back keep that order.
        val json = preferences.customPreference(PreferenceKey.RecipeImportUploads).get()
        Json.decodeFromString<List<ImportedRecipeUpload>>(json).sortedByDescending { it.createdAt }
    }

    suspend fun addRecipeImportToVideoTask(workerId: String, task: RecipeImportToVideoTask) = withContext(ioDispatcher) {
        val preference = preferences.customPreference(PreferenceKey.RecipeImportToVideoTasks)
        // The new pair is put in front of the existing list, so when a worker id is added twice,
        // getRecipeImportToVideoTaskByWorkerId finds the newer task.
        val current = Json.decodeFromString<List<Pair<String, RecipeImportToVideoTask>>>(preference.get())
        preference.set(Json.encodeToString(listOf(workerId to task) + current))
    }

    /**
     * Linear search over the decoded list; returns null when no pair has this worker id.
     */
    suspend fun getRecipeImportToVideoTaskByWorkerId(workerId: String): RecipeImportToVideoTask? = withContext(ioDispatcher) {
        Json.decodeFromString<List<Pair<String, RecipeImportToVideoTask>>>(
            preferences.customPreference(PreferenceKey.RecipeImportToVideoTasks).get()
        )
            .firstOrNull { it.first == workerId }
            ?.second
    }

    /**
     * Removes every pair whose task has this import id, whatever its worker id, and rewrites the
     * list even when nothing matched.
     */
    suspend fun deleteRecipeImportToVideoTask(recipeImportId: RecipeImportId) = withContext(ioDispatcher) {
        val pref = preferences.customPreference(PreferenceKey.RecipeImportToVideoTasks)
        val tasks = Json.decodeFromString<List<Pair<String, RecipeImportToVideoTask>>>(pref.get())
            .filterNot { it.second.recipeImportId == recipeImportId }
        pref.set(Json.encodeToString(tasks))
    }

    suspend fun deleteRecipeImportUpload(recipeImportId: RecipeImportId) = withContext(ioDispatcher) {
        // Matches by comparing the upload's importedRecipeId with the id converted toInt.
        val filtered = getRecipeImportUploads()
            .filterNot { it.importedRecipeId == recipeImportId.toInt() }
        preferences.customPreference(PreferenceKey.RecipeImportUploads).set(Json.encodeToString(filtered))
    }

    suspend fun updateRecipeImportUploadStatuses(importStatuses: List<MyLibraryRecipeType.Imported>) = withContext(ioDispatcher) {
        // An empty status list returns before any read or write, so the stored uploads and their
        // updatedAt values are left as they are.
        if (importStatuses.isEmpty()) return@withContext

        // Only uploads with a matching import id get the new state and an updatedAt of now; the rest are written back unchanged. If several statuses share an id,
        // the first one is used.
        val updatedUploads = getRecipeImportUploads().map { localUpload ->
            importStatuses.firstOrNull { it.recipeImportId.toInt() == localUpload.importedRecipeId }
                ?.let { importStatus ->
                    localUpload.copy(
                        importState = importStatus.state,
                        updatedAt = Clock.System.now()
                    )
                }
                ?: localUpload
        }

        // The whole list is rewritten, including unchanged uploads, in the newest-first order
        // produced by getRecipeImportUploads.
        preferences.customPreference(PreferenceKey.RecipeImportUploads)
            .set(Json.encodeToString(updatedUploads))
    }

    /**
     * Both markers are appended to one shared string preference; the contains check stops the same
     * marker from being appended twice.
     */
    fun markImagePickerFirstTime() {
        if (isImagePickerFirstTime()) return
        with(preferences.customPreference(PreferenceKey.RecipeCreationMenuDialogShown)) {
            set(get() + "recipe_creation_menu_image_picker_first_time")
        }
    }

    /**
     * Appends the video marker after any existing text, for example after the image marker if that
     * was set first.
     */
    fun markVideoPickerFirstTime() {
        if (isVideoPickerFirstTime()) return
        with(preferences.customPreference(PreferenceKey.RecipeCreationMenuDialogShown)) {
            set(get() + "recipe_creation_menu_video_picker_first_time")
        }
    }

    /**
     * Returns true once markImagePickerFirstTime has appended its marker, because this is a
     * substring check on the stored string.
     */
    fun isImagePickerFirstTime(): Boolean {
        return preferences
            .customPreference(PreferenceKey.RecipeCreationMenuDialogShown)
            .get()
            .contains("recipe_creation_menu_image_picker_first_time")
    }

    /**
     * Same substring check as isImagePickerFirstTime, using the video marker on the same
     * preference.
     */
    fun isVideoPickerFirstTime(): Boolean {
        return preferences
            .customPreference(PreferenceKey.RecipeCreationMenuDialogShown)
            .get()
            .contains("recipe_creation_menu_video_picker_first_time")
    }
}
