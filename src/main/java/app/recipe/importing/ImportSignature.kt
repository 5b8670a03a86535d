/*
 * Holds the upload instructions issued for a recipe import, in one of three shapes: a new
 * multipart video upload, a resumed video upload, or an image upload. Video shapes pair each part
 * number with its URL, and the resume shape also lists the parts already completed.
 */
package app.recipe.importing

import com.torvera.android.entity.ids.RecipeImportId

sealed class ImportSignature {
    data class VideoSignature(
        val importId: RecipeImportId,
        val uploadMetadata: List<UploadMetadata>,
    ) : ImportSignature() {
        data class UploadMetadata(
            val uploadId: String,
            val s3Key: String,
            val maxChunkSize: Int,
            val partNumberToPresignedUrls: List<Pair<Int, PresignedUrl>>,
        )
    }

    data class ResumeVideoSignature(
        val importId: RecipeImportId,
        val uploadMetadata: List<ResumeUploadMetadata>,
    ) : ImportSignature() {
        data class ResumeUploadMetadata(
            val uploadId: String,
            val s3Key: String,
            val maxChunkSize: Int,
            val completedParts: List<Int>,
            val partNumberToPresignedUrls: List<Pair<Int, PresignedUrl>>,
        )
    }

    data class ImageSignature(
        val importId: RecipeImportId,
        val presignedUrls: List<PresignedUrl>
    ) : ImportSignature()

    /**
     * The fields are extra form values sent with the upload; eTag defaults to null.
     */
    data class PresignedUrl(
        val url: String,
        val eTag: String? = null,
        val fields: Map<String, String>
    )
}
