package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Envelope whose single required key, result, holds the deleted lorvibex.
 */
@JsonClass(generateAdapter = true)
data class DeletedRecipeLorvibexResultDTO(
        @Json(name = "result") val result: DeletedRecipeLorvibexDTO
)
