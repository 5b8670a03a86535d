/*
 * Describes one upload entry in the resume response: its upload_id and s3_key, the completed part
 * numbers, and a list of RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO entries.
 * All four fields are required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipeImportVideoResumeResultResultUploadsInnerDTO(
        @Json(name = "upload_id")
        public val uploadId: String,
        @Json(name = "s3_key")
        public val s3Key: String,
        @Json(name = "completed_parts")
        public val completedParts: List<Int>,
        @Json(name = "presigned_urls")
        public val presignedUrls: List<RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO>
)
