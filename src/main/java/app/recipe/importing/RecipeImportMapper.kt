/*
 * Turns import API results into ImportSignature values and builds the multipart form body for an
 * upload. Image URLs are split into a base address plus query parameters used as form fields,
 * while video part URLs are kept whole with empty fields. A resumed video signature takes its
 * import id and chunk sizes from the locally stored task rather than from the response.
 */
package app.recipe.importing

import app.media.toAndroidUri
import com.torvera.android.entity.ids.RecipeImportId
import com.torvera.android.entity.imports.RecipeImportToVideoTask
import com.torvera.android.openapi.data.RecipeImportImageResultDTO
import com.torvera.android.openapi.data.RecipeImportVideoResultDTO
import com.torvera.android.openapi.data.RecipeImportVideoResumeResultDTO
import java.net.URI
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class RecipeImportMapper {
    fun toImageSignature(dto: RecipeImportImageResultDTO) = ImportSignature.ImageSignature(
        importId = RecipeImportId(dto.result.recipeImportId.toLong()),
        presignedUrls = dto.result.presignedUrls.toPresignedUrl()
    )

    fun toVideoSignature(dto: RecipeImportVideoResultDTO) = ImportSignature.VideoSignature(
        importId = RecipeImportId(dto.result.recipeImportId.toLong()),
        uploadMetadata = dto.result.uploads.map { upload ->
            ImportSignature.VideoSignature.UploadMetadata(
                uploadId = upload.uploadId,
                s3Key = upload.s3Key,
                maxChunkSize = upload.maxChunkSize,
                partNumberToPresignedUrls = upload.presignedUrls.map {
                    // The whole URL, query string included, is kept as the URL, so no separate
                    // form fields are needed.
                    it.partNumber to ImportSignature.PresignedUrl(url = it.presignedUrl.toString(), fields = emptyMap())
                }
            )
        }
    )

    /**
     * Throws IllegalStateException if any upload id in the response has no matching local upload
     * task, because its chunk size cannot be recovered.
     */
    fun toResumeVideoSignature(
        recipeImportToVideoTask: RecipeImportToVideoTask,
        dto: RecipeImportVideoResumeResultDTO
    ) = ImportSignature.ResumeVideoSignature(
        importId = recipeImportToVideoTask.recipeImportId,
        uploadMetadata = dto.result.uploads.map { upload ->
            ImportSignature.ResumeVideoSignature.ResumeUploadMetadata(
                uploadId = upload.uploadId,
                s3Key = upload.s3Key,
                // The chunk size is taken from the locally stored upload task with the same upload id
                maxChunkSize = recipeImportToVideoTask.uploadTasks.firstOrNull { it.recipeUploadId == upload.uploadId }?.maxChunkSize ?: error("Max chunk size missing"),
                completedParts = upload.completedParts,
                partNumberToPresignedUrls = upload.presignedUrls.map {
                    it.partNumber to ImportSignature.PresignedUrl(url = it.presignedUrl.toString(), fields = emptyMap())
                }
            )
        }
    )

    private fun List<URI>.toPresignedUrl() = map {
        val androidUri = it.toAndroidUri()
        val queryParams = androidUri.queryParameterNames.associateWith { key ->
            androidUri.getQueryParameter(key).orEmpty()
        }
        // Only scheme, authority (including any port) and path are kept; the query moves into
        // fields and any fragment is dropped.
        ImportSignature.PresignedUrl(url = "${androidUri.scheme}://${androidUri.authority}${androidUri.path}", fields = queryParams)
    }

    fun buildUploadRequest(
        presignedUrl: ImportSignature.PresignedUrl,
        bytes: ByteArray,
        fileName: String,
        mimeType: String
    ): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("Content-Type", mimeType)
        presignedUrl.fields.forEach { (key, value) ->
            builder.addFormDataPart(key, value)
        }

        // The file part is added after every other field because form-based S3 POST uploads ignore
        // fields that follow the file; a malformed mimeType yields a part without a content type.
        builder.addFormDataPart(
            name = "file",
            filename = fileName,
            body = bytes.toRequestBody(mimeType.toMediaTypeOrNull())
        )
        return builder.build()
    }
}
