package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "result" key is required and, being non-null, must not be JSON null.
 */
@JsonClass(generateAdapter = true)
data class PremiumProvenRecipesResultDTO(
    @Json(name = "result")
    val result: ProvenRecipesDTO
)
