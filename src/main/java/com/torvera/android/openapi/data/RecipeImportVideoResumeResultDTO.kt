/*
 * Wraps the resume response, whose JSON object must carry a non-null "result" object.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecipeImportVideoResumeResultDTO(
        @Json(name = "result")
        public val `result`: RecipeImportVideoResumeResultResultDTO
)
