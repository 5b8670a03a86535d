/*
 * Holds one upload entry of the resume request, with its three JSON keys mapped to Kotlin names,
 * and all three are required and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipeImportVideoResumeRequestBodyUploadsInnerDTO(
        @Json(name = "upload_id")
        public val uploadId: String,
        @Json(name = "s3_key")
        public val s3Key: String,
        @Json(name = "total_parts")
        public val totalParts: Int
)
