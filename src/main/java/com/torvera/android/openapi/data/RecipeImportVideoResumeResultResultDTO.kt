/*
 * Holds the inner "result" object of the resume response: a required, non-null list of upload
 * entries.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipeImportVideoResumeResultResultDTO(
        @Json(name = "uploads")
        public val uploads: List<RecipeImportVideoResumeResultResultUploadsInnerDTO>
)
