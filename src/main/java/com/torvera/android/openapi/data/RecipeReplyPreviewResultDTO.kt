/*
 * Wraps a recipe reply preview with reaction metadata; the JSON must contain both parts.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeReplyPreviewResultDTO(
    @Json(name = "result") val result: RecipeReplyPreviewDTO,
    @Json(name = "extra") val extra: ReactionExtraMetadataDTO,
)
